/*
 * Turns a LinearLayout that holds a RecyclerView and a TextView into a binding object with those
 * two views as fields. inflate builds the tree and hands it to bind. bind resolves recycler_view
 * and then text_choose, and constructs the binding only when both are present; otherwise it throws
 * with the resource name of the first missing id.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class BsOrozoCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textChoose;

  private BsOrozoCityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textChoose) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textChoose = textChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsOrozoCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsOrozoCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the call returns the inflated root. parent only lends layout
    // params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.bs_orozo_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsOrozoCityBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      // Snake-case ids map to camel-case fields: recycler_view becomes recyclerView and
      // text_choose becomes textChoose.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_choose;
      TextView textChoose = ViewBindings.findChildViewById(rootView, id);
      if (textChoose == null) {
        break missingId;
      }

      return new BsOrozoCityBinding((LinearLayout) rootView, recyclerView, textChoose);
    }
    // If recycler_view is present but text_choose is not, id still holds R.id.text_choose here,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
