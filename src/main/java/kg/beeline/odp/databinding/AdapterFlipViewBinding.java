/*
 * Holds typed references to the views of the adapter_flip_view layout, so callers can reach them
 * without repeated lookups. A binding is created only through bind, which both inflate overloads
 * call after inflating the layout. bind resolves each of the sixteen required child IDs in a fixed
 * order and calls the private constructor only when all of them are found. The resulting object is
 * immutable, and getRoot returns the same ConstraintLayout that was passed to bind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class AdapterFlipViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot to satisfy the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field below is non-null after construction, because bind throws before
   * reaching the constructor if any lookup returns null.
   */
  @NonNull
  public final MaterialCardView back;

  @NonNull
  public final TextView backBonus;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final MaterialCardView front;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView inside;

  @NonNull
  public final TextView insideTxt;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final TextView outside;

  @NonNull
  public final TextView outsideTxt;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final MaterialCardView success;

  @NonNull
  public final AppCompatTextView type;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it only
   * stores its arguments.
   */
  private AdapterFlipViewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView back,
      @NonNull TextView backBonus, @NonNull TextView bonus, @NonNull MaterialCardView front,
      @NonNull ImageView img, @NonNull TextView inside, @NonNull TextView insideTxt,
      @NonNull LinearLayout line1, @NonNull LinearLayout line2, @NonNull LinearLayout linear,
      @NonNull AppCompatTextView number, @NonNull TextView outside, @NonNull TextView outsideTxt,
      @NonNull ImageView plus, @NonNull MaterialCardView success,
      @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.back = back;
    this.backBonus = backBonus;
    this.bonus = bonus;
    this.front = front;
    this.img = img;
    this.inside = inside;
    this.insideTxt = insideTxt;
    this.line1 = line1;
    this.line2 = line2;
    this.linear = linear;
    this.number = number;
    this.outside = outside;
    this.outsideTxt = outsideTxt;
    this.plus = plus;
    this.success = success;
    this.type = type;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout params from a
   * container and the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static AdapterFlipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFlipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that LayoutInflater returns the inflated root rather than the parent, and
    // the parent serves only to build the root's layout params. When attaching is requested it is
    // done separately with addView, so the returned binding is the same either way.
    View root = inflater.inflate(R.layout.adapter_flip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout with each required ID somewhere below it;
   * otherwise the cast or the missing-ID check fails.
   */
  @NonNull
  public static AdapterFlipViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so a break out of this labeled block
    // leaves id naming the first view that was not found, and later lookups are skipped. For
    // example, if back and backBonus are found but bonus is not, the block exits with id equal to
    // R.id.bonus.
    missingId: {
      id = R.id.back;
      MaterialCardView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backBonus;
      TextView backBonus = ViewBindings.findChildViewById(rootView, id);
      if (backBonus == null) {
        break missingId;
      }

      id = R.id.bonus;
      TextView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.front;
      MaterialCardView front = ViewBindings.findChildViewById(rootView, id);
      if (front == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.inside;
      TextView inside = ViewBindings.findChildViewById(rootView, id);
      if (inside == null) {
        break missingId;
      }

      id = R.id.insideTxt;
      TextView insideTxt = ViewBindings.findChildViewById(rootView, id);
      if (insideTxt == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.outside;
      TextView outside = ViewBindings.findChildViewById(rootView, id);
      if (outside == null) {
        break missingId;
      }

      id = R.id.outsideTxt;
      TextView outsideTxt = ViewBindings.findChildViewById(rootView, id);
      if (outsideTxt == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.success;
      MaterialCardView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new AdapterFlipViewBinding((ConstraintLayout) rootView, back, backBonus, bonus, front,
          img, inside, insideTxt, line1, line2, linear, number, outside, outsideTxt, plus, success,
          type);
    }
    // Converts the numeric ID into its full resource name, so the message ends in something like
    // id/bonus rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
