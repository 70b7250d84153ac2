/*
 * Wraps the superpowers counter item, a layout made of one TextView that is also the root. The
 * only way to reach that TextView is getRoot().
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kg.beeline.odp.R;

public final class ItemSuperpowersCounterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSuperpowersCounterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperpowersCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperpowersCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and attached by hand, so passing true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_superpowers_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperpowersCounterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new ItemSuperpowersCounterBinding((TextView) rootView);
  }
}
