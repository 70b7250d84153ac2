/*
 * Holds the finsih_fragment views: a gobackhome MaterialButton and two TextViews, text and text2,
 * under a LinearLayout root. bind checks them in that order and either returns the binding or
 * throws a NullPointerException with the first missing ID. Both inflate methods send a new tree
 * through the same bind.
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
 * Typed references to the views of the finsih_fragment layout.
 */
public final class FinsihFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton gobackhome;

  @NonNull
  public final TextView text;

  /**
   * A separate view from text, found under its own ID. Both are TextViews, so the compiler does
   * not catch the two being mixed up.
   */
  @NonNull
  public final TextView text2;

  private FinsihFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton gobackhome, @NonNull TextView text, @NonNull TextView text2) {
    this.rootView = rootView;
    this.gobackhome = gobackhome;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinsihFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; attaching is done with addView. This way bind runs on the
   * inflated root itself and not on the parent that an attaching inflate call would return.
   */
  @NonNull
  public static FinsihFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.finsih_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinsihFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gobackhome;
      MaterialButton gobackhome = ViewBindings.findChildViewById(rootView, id);
      if (gobackhome == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new FinsihFragmentBinding((LinearLayout) rootView, gobackhome, text, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
