/*
 * Holds typed references to the views of the it_body_block layout, whose root is a
 * MaterialCardView. inflate inflates the layout and passes the root to bind, which looks up six
 * children by id, stops at the first missing one, and otherwise builds the holder. The card root
 * is exposed twice: getRoot returns the private rootView_, and the public rootView field holds the
 * same card.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class ItBodyBlockBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it apart from the public field rootView, which
   * refers to the same card.
   */
  @NonNull
  private final MaterialCardView rootView_;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final ImageView rightImg;

  /**
   * Filled by bind from the root itself, not by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Receives the card twice because bind passes the same root as both rootView and rootView2.
   */
  private ItBodyBlockBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageBackground, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutData, @NonNull ImageView rightImg,
      @NonNull MaterialCardView rootView2, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView_ = rootView;
    this.imageBackground = imageBackground;
    this.imageView = imageView;
    this.layoutData = layoutData;
    this.rightImg = rightImg;
    this.rootView = rootView2;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItBodyBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, parent only supplies layout params; attachToParent true adds the view
   * by hand and so needs a non-null parent.
   */
  @NonNull
  public static ItBodyBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_body_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItBodyBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup so that a break leaves it naming the missing view; the
    // earliest missing view in this order is the one reported.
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

      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      // Cast instead of looked up; a root of another class throws ClassCastException here, after
      // the four lookups above succeed.
      MaterialCardView rootView2 = (MaterialCardView) rootView;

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

      return new ItBodyBlockBinding((MaterialCardView) rootView, imageBackground, imageView,
          layoutData, rightImg, rootView2, textSubtitle, textTitle);
    }
    // Converts the id to its resource name for the message; the NullPointerException keeps a
    // partial holder from being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
