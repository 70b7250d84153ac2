/*
 * Binds the item_calendar_day_of_week layout, a ConstraintLayout root, to its two required
 * children: the day_container CardView and the tv_day text view. inflate inflates the layout and
 * delegates to bind. bind looks the two ids up in that order and throws a NullPointerException
 * naming the first one missing.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItemCalendarDayOfWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id below the root, so it is a separate view from the ConstraintLayout root.
   */
  @NonNull
  public final CardView dayContainer;

  @NonNull
  public final TextView tvDay;

  private ItemCalendarDayOfWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView dayContainer, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.dayContainer = dayContainer;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches when asked and then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_calendar_day_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDayOfWeekBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so if day_container is missing the message names it and
    // tv_day is never searched.
    missingId: {
      id = R.id.day_container;
      CardView dayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCalendarDayOfWeekBinding((ConstraintLayout) rootView, dayContainer, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
