/*
 * Binds the tariff_adapter layout, rooted at a ConstraintLayout, to typed fields for a card, a
 * confirm button, text views, two plain dividers, an image and a table. The inflate overloads
 * create the tree, optionally add it to a parent, and hand it to bind. bind resolves nine children
 * in declaration order and builds the instance only when every one is present; otherwise it throws
 * a NullPointerException naming the first absent ID. Each inflated tree needs its own binding,
 * since the fields point into that tree only.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class TariffAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final TextView cost;

  /**
   * Typed only as View, so any widget class with this ID passes the lookup without a
   * ClassCastException.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView image;

  /**
   * Only the table itself is bound; any rows inside it have no fields and must be reached through
   * this reference.
   */
  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  private TariffAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull MaterialButton confirm, @NonNull TextView cost,
      @NonNull View divider, @NonNull View divider2, @NonNull ImageView image,
      @NonNull TableLayout tableLayout, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.confirm = confirm;
    this.cost = cost;
    this.divider = divider;
    this.divider2 = divider2;
    this.image = image;
    this.tableLayout = tableLayout;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params; attachment is left to the addView below.
    View root = inflater.inflate(R.layout.tariff_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block runs top to bottom and exits early on the first null. For example, if cost is
    // absent, id holds R.id.cost when the break fires, and the later checks for divider through
    // type never run.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      // The cast to TableLayout happens on assignment, so a different widget with this ID raises
      // ClassCastException rather than the missing-view exception.
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Only reached once all nine lookups succeeded; the root is cast here, so a root of another
      // class fails at this point.
      return new TariffAdapterBinding((ConstraintLayout) rootView, cardView, confirm, cost, divider,
          divider2, image, tableLayout, title, type);
    }
    // getResourceName converts the stored int ID into its entry name, so the message reads as the
    // resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
