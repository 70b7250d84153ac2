/*
 * Gives typed access to the views of the custom_powers_anchor layout, whose root is a CardView
 * holding an anchor image, a gift image, a label, a title and a container for lightnings.
 * Inflation goes through bind, which looks up the five children by id in a fixed order and builds
 * the binding only when all are present. The root is exposed twice, through getRoot and through
 * the powersAnchor field, as the same object.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class CustomPowersAnchorBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout lightningsContainer;

  /**
   * Not looked up as a child; bind fills it with the root itself, so this field and getRoot refer
   * to the same CardView.
   */
  @NonNull
  public final CardView powersAnchor;

  private CustomPowersAnchorBinding(@NonNull CardView rootView, @NonNull ImageView anchor,
      @NonNull TextView anchorLabel, @NonNull TextView anchorTitle, @NonNull ImageView ivGift,
      @NonNull LinearLayout lightningsContainer, @NonNull CardView powersAnchor) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.anchorLabel = anchorLabel;
    this.anchorTitle = anchorTitle;
    this.ivGift = ivGift;
    this.lightningsContainer = lightningsContainer;
    this.powersAnchor = powersAnchor;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPowersAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPowersAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding to it happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_powers_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPowersAnchorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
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

      id = R.id.lightnings_container;
      LinearLayout lightningsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lightningsContainer == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than searched for; a root that is not a CardView
      // throws ClassCastException here, after all five lookups have succeeded.
      CardView powersAnchor = (CardView) rootView;

      return new CustomPowersAnchorBinding((CardView) rootView, anchor, anchorLabel, anchorTitle,
          ivGift, lightningsContainer, powersAnchor);
    }
    // Example: with anchor and anchor_label present but anchor_title absent, the break leaves id
    // at R.id.anchor_title and that resource's name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
