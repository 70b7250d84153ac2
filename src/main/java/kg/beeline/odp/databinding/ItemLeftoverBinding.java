/*
 * Binds one remaining-balance row: a title, the remaining amount text, an icon for unlimited
 * amounts, a progress bar and an expiry date. The inflate overloads create the row and hand its
 * root to bind. bind searches the five children in a fixed order, stops at the first one missing,
 * and throws with its name. A returned binding therefore holds every view.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binding for one remaining-units row: title, amount, unlimited icon, progress and expiry date.
 */
public final class ItemLeftoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expirationDate;

  /**
   * Found like the others; whether it is shown depends on the caller, not on this class.
   */
  @NonNull
  public final ImageView icUnlimited;

  @NonNull
  public final TextView leftoverTitle;

  /**
   * A ProgressBar whose range and value are left to the caller; this binding only provides the
   * reference.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView textLeftover;

  /**
   * Private, so instances come only from bind, with every argument already checked for null.
   */
  private ItemLeftoverBinding(@NonNull LinearLayout rootView, @NonNull TextView expirationDate,
      @NonNull ImageView icUnlimited, @NonNull TextView leftoverTitle,
      @NonNull ProgressBar pbProgress, @NonNull TextView textLeftover) {
    this.rootView = rootView;
    this.expirationDate = expirationDate;
    this.icUnlimited = icUnlimited;
    this.leftoverTitle = leftoverTitle;
    this.pbProgress = pbProgress;
    this.textLeftover = textLeftover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the row root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_leftover, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftoverBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before looking it up, so after a break it holds the failed ID. For
    // example, with pb_progress missing, the first three lookups pass and pb_progress is the name
    // reported. Reordering the steps changes which ID is named when several are missing.
    missingId: {
      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.ic_unlimited;
      ImageView icUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (icUnlimited == null) {
        break missingId;
      }

      id = R.id.leftover_title;
      TextView leftoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftoverTitle == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.text_leftover;
      TextView textLeftover = ViewBindings.findChildViewById(rootView, id);
      if (textLeftover == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; any other type throws a ClassCastException.
      return new ItemLeftoverBinding((LinearLayout) rootView, expirationDate, icUnlimited,
          leftoverTitle, pbProgress, textLeftover);
    }
    // getResourceName turns the integer ID into the readable name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
