/*
 * Binds a layout whose root is a single ImageView, so there are no child lookups and bind only
 * checks and casts the given view.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kg.beeline.odp.R;

/**
 * Binding for R.layout.item_cart: a single image view, the root itself, for one cart slot.
 */
public final class ItemCartBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemCartBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    // No child is searched for, so this explicit check is the only guard against a null root
    // reaching the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not an ImageView throws a ClassCastException here.
    return new ItemCartBinding((ImageView) rootView);
  }
}
