/*
 * Binds the custom_bonuskana_anchor layout, whose root is a CardView containing the images anchor
 * and iv_gift and the texts anchor_label and anchor_title. inflate builds the tree and passes its
 * root to bind. bind checks the four child ids in order and throws on the first one that is
 * absent. The root card is stored twice, as rootView for getRoot and as the public powersAnchor
 * field.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class CustomBonuskanaAnchorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView anchor;

  @NonNull
  public final TextView anchorLabel;

  @NonNull
  public final TextView anchorTitle;

  @NonNull
  public final ImageView ivGift;

  /**
   * Refers to the same object as rootView; bind makes no lookup for it, so it can never be the
   * cause of a missing-view error.
   */
  @NonNull
  public final CardView powersAnchor;

  private CustomBonuskanaAnchorBinding(@NonNull CardView rootView, @NonNull ImageView anchor,
      @NonNull TextView anchorLabel, @NonNull TextView anchorTitle, @NonNull ImageView ivGift,
      @NonNull CardView powersAnchor) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.anchorLabel = anchorLabel;
    this.anchorTitle = anchorTitle;
    this.ivGift = ivGift;
    this.powersAnchor = powersAnchor;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBonuskanaAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBonuskanaAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the CardView itself, which bind needs because it
    // casts that root to CardView.
    View root = inflater.inflate(R.layout.custom_bonuskana_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBonuskanaAnchorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the four children are looked up by id; the root is not searched, since
      // findChildViewById looks below rootView.
      id = R.id.anchor;
      ImageView anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.anchor_label;
      TextView anchorLabel = ViewBindings.findChildViewById(rootView, id);
      if (anchorLabel == null) {
        break missingId;
      }

      id = R.id.anchor_title;
      TextView anchorTitle = ViewBindings.findChildViewById(rootView, id);
      if (anchorTitle == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      // The root card itself is exposed as powersAnchor.
      CardView powersAnchor = (CardView) rootView;

      // Both CardView casts apply to the same object, so a root of another type throws
      // ClassCastException before the constructor is reached.
      return new CustomBonuskanaAnchorBinding((CardView) rootView, anchor, anchorLabel, anchorTitle,
          ivGift, powersAnchor);
    }
    // Example: if anchor is present but anchor_label is not, id equals R.id.anchor_label and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
