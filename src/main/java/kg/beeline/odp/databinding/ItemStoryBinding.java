/*
 * Wraps the story item layout, an ImageView root with no children. The root is exposed twice,
 * through getRoot() and through the public main field, and both hold the same object.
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

public final class ItemStoryBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView main;

  private ItemStoryBinding(@NonNull ImageView rootView, @NonNull ImageView main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_story, parent, false);
    // The inflater was told not to attach, so attaching happens here; it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the view named main, so no lookup by id is needed; a root that is not an
    // ImageView throws ClassCastException here.
    ImageView main = (ImageView) rootView;

    return new ItemStoryBinding((ImageView) rootView, main);
  }
}
