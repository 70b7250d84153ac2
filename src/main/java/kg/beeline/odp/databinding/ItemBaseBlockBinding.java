/*
 * Wraps the item_base_block card: a CardView root holding a background image, a main image, a
 * right-side image, and title and subtitle texts. inflate creates the card and passes it to bind.
 * bind looks up the five children in a fixed order and builds the holder only if all exist,
 * otherwise throwing with the first missing ID. The same bind is reused by
 * ItemBodyBlockBinding.bind on a card included in another layout.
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

/**
 * Wraps item_base_block: one CMS block card with background, icons, title and subtitle.
 */
public final class ItemBaseBlockBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same CardView as the public rootView field below.
   */
  @NonNull
  private final CardView rootView_;

  /**
   * Public alias of the root card, so callers can reach it as a field as well as through getRoot.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private ItemBaseBlockBinding(@NonNull CardView rootView, @NonNull ImageView imageBackground,
      @NonNull ImageView imageView, @NonNull ImageView rightImg, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView_ = rootView;
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.imageView = imageView;
    this.rightImg = rightImg;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemBaseBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only lends layout params; attachment is done explicitly next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_base_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }
      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      // Unlike the child views, the root is not looked up by ID; the passed view itself is cast to
      // CardView and stored in both root fields.
      return new ItemBaseBlockBinding((CardView) rootView, imageBackground, imageView, rightImg,
          textSubtitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
