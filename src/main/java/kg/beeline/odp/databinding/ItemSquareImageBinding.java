/*
 * Wraps the square-image item layout, whose root is a single ImageView with no child views, so the
 * binding exposes only that root through getRoot(). Both inflate overloads end in bind, which
 * rejects a null view and casts the root.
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

public final class ItemSquareImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemSquareImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_square_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquareImageBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops getRoot() from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSquareImageBinding((ImageView) rootView);
  }
}
