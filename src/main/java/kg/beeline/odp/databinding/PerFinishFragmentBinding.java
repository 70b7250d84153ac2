/*
 * Binds per_finish_fragment: a LinearLayout root with a confirm MaterialButton and two TextViews,
 * exp and title. Inflate builds the hierarchy, attaches it only on request and hands it to bind.
 * bind resolves confirm, exp and title in that order and throws a NullPointerException naming the
 * first absent one; the private constructor runs only once all three are found.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

/**
 * Typed references to the views of the per_finish_fragment layout.
 */
public final class PerFinishFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final TextView exp;

  @NonNull
  public final TextView title;

  private PerFinishFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton confirm, @NonNull TextView exp, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.exp = exp;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerFinishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout attributes are not turned into layout
    // parameters at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerFinishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.per_finish_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerFinishFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.exp;
      TextView exp = ViewBindings.findChildViewById(rootView, id);
      if (exp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; other root types fail with
      // ClassCastException, which is distinct from the missing-view error below.
      return new PerFinishFragmentBinding((LinearLayout) rootView, confirm, exp, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
