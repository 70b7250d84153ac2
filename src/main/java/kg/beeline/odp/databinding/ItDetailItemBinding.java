/*
 * Wraps the it_detail_item layout, whose root is a LinearLayout, and keeps a typed reference to
 * its divider view and five text views. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up every child by ID and builds the binding only when all six are
 * found; otherwise it throws, naming the first ID that failed. Callers then read the public final
 * fields to fill in the item.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View layoutDivider;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textSubtitle2;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, and only after it has confirmed that each child view exists, so every
   * field is non-null.
   */
  private ItDetailItemBinding(@NonNull LinearLayout rootView, @NonNull View layoutDivider,
      @NonNull TextView textAmount, @NonNull TextView textPrice, @NonNull TextView textSubtitle,
      @NonNull TextView textSubtitle2, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.layoutDivider = layoutDivider;
    this.textAmount = textAmount;
    this.textPrice = textPrice;
    this.textSubtitle = textSubtitle;
    this.textSubtitle2 = textSubtitle2;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static ItDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching through inflate would make it return
    // the parent instead of the new root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.it_detail_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      View layoutDivider = ViewBindings.findChildViewById(rootView, R.id.layout_divider);
      if (layoutDivider == null) {
        id = R.id.layout_divider;
        break missingId;
      }

      TextView textAmount = ViewBindings.findChildViewById(rootView, R.id.text_amount);
      if (textAmount == null) {
        id = R.id.text_amount;
        break missingId;
      }

      TextView textPrice = ViewBindings.findChildViewById(rootView, R.id.text_price);
      if (textPrice == null) {
        id = R.id.text_price;
        break missingId;
      }

      TextView textSubtitle = ViewBindings.findChildViewById(rootView, R.id.text_subtitle);
      if (textSubtitle == null) {
        id = R.id.text_subtitle;
        break missingId;
      }

      TextView textSubtitle2 = ViewBindings.findChildViewById(rootView, R.id.text_subtitle_2);
      if (textSubtitle2 == null) {
        id = R.id.text_subtitle_2;
        break missingId;
      }

      TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
      if (textTitle == null) {
        id = R.id.text_title;
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItDetailItemBinding((LinearLayout) rootView, layoutDivider, textAmount, textPrice,
          textSubtitle, textSubtitle2, textTitle);
    }
    // Turns the numeric ID back into its resource name in package:type/name form. For example, a
    // missing text_price ends the message with id/text_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
