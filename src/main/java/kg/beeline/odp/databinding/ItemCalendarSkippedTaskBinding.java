/*
 * Binds the item_calendar_skipped_task layout, a ConstraintLayout root, to its one required child,
 * the iv_gift image view. Its structure matches ItemCalendarDoneTaskBinding: inflate builds the
 * layout and calls bind. bind throws a NullPointerException naming iv_gift if that child is
 * missing.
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

public final class ItemCalendarSkippedTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGift;

  private ItemCalendarSkippedTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGift) {
    this.rootView = rootView;
    this.ivGift = ivGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarSkippedTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarSkippedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below; passing true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_calendar_skipped_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarSkippedTaskBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is searched, so a break leaves id equal to iv_gift for the message.
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemCalendarSkippedTaskBinding((ConstraintLayout) rootView, ivGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
