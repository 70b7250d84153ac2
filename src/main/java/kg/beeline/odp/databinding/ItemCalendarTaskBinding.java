/*
 * Binds the item_calendar_task layout, a ConstraintLayout root, to the iv_gift image view and to
 * imageContainer, which is the root itself rather than a separate child. inflate builds the layout
 * and calls bind. bind throws a NullPointerException naming iv_gift if that view is absent.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItemCalendarTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through imageContainer or through getRoot affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageView ivGift;

  private ItemCalendarTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageContainer, @NonNull ImageView ivGift) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.ivGift = ivGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below attaches only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_calendar_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting the root, not by lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here, before iv_gift is searched.
      ConstraintLayout imageContainer = (ConstraintLayout) rootView;

      // The only id searched, so any break reports iv_gift.
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      return new ItemCalendarTaskBinding((ConstraintLayout) rootView, imageContainer, ivGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
