/*
 * Binds the pic_notification layout, whose root is a MaterialCardView, to final references for a
 * button, an image, three text views and a plain View. The inflate overloads build the tree and
 * delegate to bind. bind resolves the six IDs in declaration order and constructs the binding only
 * once every one is found. Otherwise it throws with the resource name of the first missing ID.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class PicNotificationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as plain View, so bind accepts any widget class under the view_read ID.
   */
  @NonNull
  public final View viewRead;

  private PicNotificationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton firstButton, @NonNull ImageView image,
      @NonNull TextView textContent, @NonNull TextView textDate, @NonNull TextView textTitle,
      @NonNull View viewRead) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.image = image;
    this.textContent = textContent;
    this.textDate = textDate;
    this.textTitle = textTitle;
    this.viewRead = viewRead;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PicNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the card take its layout params from parent
    // while still returning the card itself for bind.
    View root = inflater.inflate(R.layout.pic_notification, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.firstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_read;
      // findChildViewById searches the descendants of rootView by ID, so these views may sit at
      // any depth under the card, not only as direct children.
      View viewRead = ViewBindings.findChildViewById(rootView, id);
      if (viewRead == null) {
        break missingId;
      }

      return new PicNotificationBinding((MaterialCardView) rootView, firstButton, image,
          textContent, textDate, textTitle, viewRead);
    }
    // getResourceName turns the integer ID into its "package:type/entry" name, for example
    // kg.beeline.odp:id/view_read when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
