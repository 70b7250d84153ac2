/*
 * Binds the bonus_service layout, whose root is a MaterialCardView. inflate creates the view tree
 * and can add it to a parent before calling bind. bind finds the bonus, button, divider, img,
 * subTitle, title and type views by ID, in that order. If any is absent it throws
 * NullPointerException with that view's resource name. Otherwise it casts the root to
 * MaterialCardView, which getRoot then returns typed as such.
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
import kg.beeline.odp.utils.HtmlTextView;

public final class BonusServiceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final MaterialButton button;

  /**
   * Plain View type, so any view class with R.id.divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView img;

  @NonNull
  public final HtmlTextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  /**
   * bonus, title and type are all TextViews passed by position, so an argument-order mismatch with
   * bind would not be caught at compile time.
   */
  private BonusServiceBinding(@NonNull MaterialCardView rootView, @NonNull TextView bonus,
      @NonNull MaterialButton button, @NonNull View divider, @NonNull ImageView img,
      @NonNull HtmlTextView subTitle, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.bonus = bonus;
    this.button = button;
    this.divider = divider;
    this.img = img;
    this.subTitle = subTitle;
    this.title = title;
    this.type = type;
  }

  /**
   * Returns the card itself, so callers can reach MaterialCardView methods without casting.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflated card, not the parent, reaches bind. If attachToParent
   * is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static BonusServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bonus_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null, so a layout missing both title and type reports only title.
   */
  @NonNull
  public static BonusServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bonus;
      TextView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.subTitle;
      HtmlTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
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

      // The root cast happens only after all seven lookups pass; a root of another type then
      // throws ClassCastException.
      return new BonusServiceBinding((MaterialCardView) rootView, bonus, button, divider, img,
          subTitle, title, type);
    }
    // id still holds the last ID tried, which is the missing view that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
