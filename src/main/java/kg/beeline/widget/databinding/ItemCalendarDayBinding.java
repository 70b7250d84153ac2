/*
 * Binds the per-day cell layout: a ConstraintLayout root holding a TextView and two plain overlay
 * Views. inflate creates the cell and passes its root to bind, which finds the three ids in turn
 * and throws a NullPointerException naming the first one that is absent.
 */
package kg.beeline.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.widget.R;

public final class ItemCalendarDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cellEndOverlay;

  @NonNull
  public final TextView cellLabel;

  @NonNull
  public final View cellStartOverlay;

  /**
   * The two overlays are both View, so passing them in swapped order compiles but swaps the
   * fields. bind passes end, label, start to match.
   */
  private ItemCalendarDayBinding(@NonNull ConstraintLayout rootView, @NonNull View cellEndOverlay,
      @NonNull TextView cellLabel, @NonNull View cellStartOverlay) {
    this.rootView = rootView;
    this.cellEndOverlay = cellEndOverlay;
    this.cellLabel = cellLabel;
    this.cellStartOverlay = cellStartOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, layout params come from it while the returned view stays the cell root.
    // Passing attachToParent false leaves adding the cell to the caller.
    View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cell_end_overlay;
      View cellEndOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOverlay == null) {
        break missingId;
      }

      id = R.id.cell_label;
      TextView cellLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellLabel == null) {
        break missingId;
      }

      id = R.id.cell_start_overlay;
      View cellStartOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cellStartOverlay == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null; the cast requires the cell root to
      // be a ConstraintLayout.
      return new ItemCalendarDayBinding((ConstraintLayout) rootView, cellEndOverlay, cellLabel,
          cellStartOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
