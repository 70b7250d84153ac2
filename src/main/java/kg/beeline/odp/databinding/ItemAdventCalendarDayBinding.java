/*
 * Binds the item_advent_calendar_day layout, whose ConstraintLayout root holds a CardView,
 * dayContainer, and a TextView, tvDay. inflate creates the views, and bind looks both up by ID.
 * bind constructs the binding only when both views exist; otherwise it throws with the first
 * missing ID.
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

public final class ItemAdventCalendarDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView dayContainer;

  @NonNull
  public final TextView tvDay;

  /**
   * Reached only through bind, after both children have been found.
   */
  private ItemAdventCalendarDayBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAdventCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdventCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. Attaching, if
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_advent_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdventCalendarDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // day_container is checked first, so a layout missing both views reports day_container.
    missingId: {
      CardView dayContainer = ViewBindings.findChildViewById(rootView, R.id.day_container);
      if (dayContainer == null) {
        id = R.id.day_container;
        break missingId;
      }

      TextView tvDay = ViewBindings.findChildViewById(rootView, R.id.tv_day);
      if (tvDay == null) {
        id = R.id.tv_day;
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other type fails this cast with
      // ClassCastException.
      return new ItemAdventCalendarDayBinding((ConstraintLayout) rootView, dayContainer, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
