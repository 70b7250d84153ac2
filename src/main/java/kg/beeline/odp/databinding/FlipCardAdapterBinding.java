/*
 * Binds flip_card_adapter, exposing its single NewFlipView child and the LinearLayout root. The
 * inflate methods create the tree, and bind makes one ID lookup. The only failures bind can report
 * are a missing flip_view, or a ClassCastException if the root is not a LinearLayout.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;
import kg.beeline.odp.ui.bonus.NewFlipView;

/**
 * Binds flip_card_adapter, rooted in a LinearLayout, with 1 child view looked up by ID.
 */
public final class FlipCardAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view carrying this ID in the layout must be a NewFlipView, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final NewFlipView flipView;

  private FlipCardAdapterBinding(@NonNull LinearLayout rootView, @NonNull NewFlipView flipView) {
    this.rootView = rootView;
    this.flipView = flipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Yields a root without parent-derived layout params, left unattached.
   */
  @NonNull
  public static FlipCardAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipCardAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flip_card_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipCardAdapterBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    missingId: {
      id = R.id.flip_view;
      NewFlipView flipView = ViewBindings.findChildViewById(rootView, id);
      if (flipView == null) {
        break missingId;
      }

      return new FlipCardAdapterBinding((LinearLayout) rootView, flipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
