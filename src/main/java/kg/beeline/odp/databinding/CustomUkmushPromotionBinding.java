/*
 * Gives typed access to the custom_ukmush_promotion layout, whose ConstraintLayout root holds
 * seventeen children. They are an action button, a super-tariffs card, two dividers, four icons,
 * and nine text views for the title, the subtitle, the promotion status, and the subscription
 * status, account and duration with their labels. Callers either inflate the layout or pass an
 * existing root to bind, and every path ends in bind. bind resolves the children in a fixed order
 * and stops at the first one missing, so a binding exists only when all seventeen were found. The
 * fields are final and public, so callers read the views directly but cannot replace them.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class CustomUkmushPromotionBinding implements ViewBinding {
  /**
   * Root kept private; callers reach it through getRoot, which returns it as a ConstraintLayout
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  /**
   * findChildViewById is generic, so if the view with this id is of another class, bind throws
   * ClassCastException at the assignment rather than a missing-view error.
   */
  @NonNull
  public final MaterialCardView btnSuperTariffs;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView icAttention;

  @NonNull
  public final ImageView icChevron;

  @NonNull
  public final ImageView icImage;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountLabel;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvPromotionStatus;

  @NonNull
  public final TextView tvSubscriptionLabel;

  @NonNull
  public final TextView tvSubscriptionStatus;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind is the only caller, and it passes all seventeen views only after each lookup has
   * succeeded.
   */
  private CustomUkmushPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAction, @NonNull MaterialCardView btnSuperTariffs, @NonNull View divider,
      @NonNull View divider2, @NonNull ImageView icAttention, @NonNull ImageView icChevron,
      @NonNull ImageView icImage, @NonNull ImageView icInfo, @NonNull TextView tvAccount,
      @NonNull TextView tvAccountLabel, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationLabel, @NonNull TextView tvPromotionStatus,
      @NonNull TextView tvSubscriptionLabel, @NonNull TextView tvSubscriptionStatus,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnSuperTariffs = btnSuperTariffs;
    this.divider = divider;
    this.divider2 = divider2;
    this.icAttention = icAttention;
    this.icChevron = icChevron;
    this.icImage = icImage;
    this.icInfo = icInfo;
    this.tvAccount = tvAccount;
    this.tvAccountLabel = tvAccountLabel;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvPromotionStatus = tvPromotionStatus;
    this.tvSubscriptionLabel = tvSubscriptionLabel;
    this.tvSubscriptionStatus = tvSubscriptionStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUkmushPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUkmushPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and passed to bind;
    // the parent is only used to build layout params.
    View root = inflater.inflate(R.layout.custom_ukmush_promotion, parent, false);
    // When this is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomUkmushPromotionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step below has the same shape: set id, look the view up, break on null; only reaching
    // the return at the end yields a binding.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_super_tariffs;
      MaterialCardView btnSuperTariffs = ViewBindings.findChildViewById(rootView, id);
      if (btnSuperTariffs == null) {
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

      id = R.id.ic_attention;
      ImageView icAttention = ViewBindings.findChildViewById(rootView, id);
      if (icAttention == null) {
        break missingId;
      }

      id = R.id.ic_chevron;
      ImageView icChevron = ViewBindings.findChildViewById(rootView, id);
      if (icChevron == null) {
        break missingId;
      }

      id = R.id.ic_image;
      ImageView icImage = ViewBindings.findChildViewById(rootView, id);
      if (icImage == null) {
        break missingId;
      }

      id = R.id.ic_info;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_label;
      TextView tvAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_label;
      TextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tv_promotion_status;
      TextView tvPromotionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionStatus == null) {
        break missingId;
      }

      id = R.id.tv_subscription_label;
      TextView tvSubscriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionLabel == null) {
        break missingId;
      }

      id = R.id.tv_subscription_status;
      TextView tvSubscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of a different class throws
      // ClassCastException here even after all seventeen children were found.
      return new CustomUkmushPromotionBinding((ConstraintLayout) rootView, btnAction,
          btnSuperTariffs, divider, divider2, icAttention, icChevron, icImage, icInfo, tvAccount,
          tvAccountLabel, tvDuration, tvDurationLabel, tvPromotionStatus, tvSubscriptionLabel,
          tvSubscriptionStatus, tvSubtitle, tvTitle);
    }
    // Example: if only tv_title is absent, sixteen lookups succeed, the last one breaks with id
    // set to R.id.tv_title, and the message ends with that id's resource name. If both divider and
    // tv_title are absent, only divider is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with absent
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
