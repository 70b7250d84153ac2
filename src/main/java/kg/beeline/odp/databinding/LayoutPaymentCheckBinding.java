/*
 * Binds the views of the layout_payment_check layout to typed, final fields so that callers can
 * fill in a payment receipt without repeated findViewById calls. A caller either inflates the
 * layout through one of the two inflate overloads, which both end in bind, or passes an already
 * inflated root straight to bind. bind looks up twenty-two child views in a fixed order and calls
 * the private constructor only when every one is found, so a constructed instance never holds a
 * null field. The first view that is not found stops the lookup, and bind throws a
 * NullPointerException naming that view's resource id.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import kg.beeline.odp.R;

/**
 * Every field is final and is set only by the private constructor, which only bind calls, so each
 * field refers to a view inside the tree returned by getRoot.
 */
public final class LayoutPaymentCheckBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout only after all child lookups succeed, so a
   * root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgBalanceLogo;

  @NonNull
  public final ShapeableImageView imgGradient;

  /**
   * Both dividers are looked up like the text views, so removing either divider from the layout
   * makes bind throw.
   */
  @NonNull
  public final MaterialDivider mdSum;

  @NonNull
  public final MaterialDivider mdTotal;

  @NonNull
  public final MaterialTextView tvCheckNumber;

  /**
   * Label and value views come in pairs for amount, date, fee, method, requisite, status and
   * recipient name. Each view in a pair is looked up separately in bind, so the layout must keep
   * both of them.
   */
  @NonNull
  public final MaterialTextView tvPaymentAmountLabel;

  @NonNull
  public final MaterialTextView tvPaymentAmountValue;

  @NonNull
  public final MaterialTextView tvPaymentDateLabel;

  @NonNull
  public final MaterialTextView tvPaymentDateValue;

  @NonNull
  public final MaterialTextView tvPaymentFeeLabel;

  @NonNull
  public final MaterialTextView tvPaymentFeeValue;

  @NonNull
  public final MaterialTextView tvPaymentMethodLabel;

  @NonNull
  public final MaterialTextView tvPaymentMethodValue;

  @NonNull
  public final MaterialTextView tvPaymentPurpose;

  @NonNull
  public final MaterialTextView tvPaymentPurposeDesc;

  @NonNull
  public final MaterialTextView tvPaymentRequisiteLabel;

  @NonNull
  public final MaterialTextView tvPaymentRequisiteValue;

  @NonNull
  public final MaterialTextView tvPaymentStatusLabel;

  @NonNull
  public final MaterialTextView tvPaymentStatusValue;

  @NonNull
  public final MaterialTextView tvRecipientFullNameLabel;

  @NonNull
  public final MaterialTextView tvRecipientFullNameValue;

  @NonNull
  public final MaterialTextView tvSum;

  @NonNull
  public final MaterialTextView tvSumTotal;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null. The constructor only stores references and does no lookups of its own.
   */
  private LayoutPaymentCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgBalanceLogo, @NonNull ShapeableImageView imgGradient,
      @NonNull MaterialDivider mdSum, @NonNull MaterialDivider mdTotal,
      @NonNull MaterialTextView tvCheckNumber, @NonNull MaterialTextView tvPaymentAmountLabel,
      @NonNull MaterialTextView tvPaymentAmountValue, @NonNull MaterialTextView tvPaymentDateLabel,
      @NonNull MaterialTextView tvPaymentDateValue, @NonNull MaterialTextView tvPaymentFeeLabel,
      @NonNull MaterialTextView tvPaymentFeeValue, @NonNull MaterialTextView tvPaymentMethodLabel,
      @NonNull MaterialTextView tvPaymentMethodValue, @NonNull MaterialTextView tvPaymentPurpose,
      @NonNull MaterialTextView tvPaymentPurposeDesc,
      @NonNull MaterialTextView tvPaymentRequisiteLabel,
      @NonNull MaterialTextView tvPaymentRequisiteValue,
      @NonNull MaterialTextView tvPaymentStatusLabel, @NonNull MaterialTextView tvPaymentStatusValue,
      @NonNull MaterialTextView tvRecipientFullNameLabel,
      @NonNull MaterialTextView tvRecipientFullNameValue, @NonNull MaterialTextView tvSum,
      @NonNull MaterialTextView tvSumTotal) {
    this.rootView = rootView;
    this.imgBalanceLogo = imgBalanceLogo;
    this.imgGradient = imgGradient;
    this.mdSum = mdSum;
    this.mdTotal = mdTotal;
    this.tvCheckNumber = tvCheckNumber;
    this.tvPaymentAmountLabel = tvPaymentAmountLabel;
    this.tvPaymentAmountValue = tvPaymentAmountValue;
    this.tvPaymentDateLabel = tvPaymentDateLabel;
    this.tvPaymentDateValue = tvPaymentDateValue;
    this.tvPaymentFeeLabel = tvPaymentFeeLabel;
    this.tvPaymentFeeValue = tvPaymentFeeValue;
    this.tvPaymentMethodLabel = tvPaymentMethodLabel;
    this.tvPaymentMethodValue = tvPaymentMethodValue;
    this.tvPaymentPurpose = tvPaymentPurpose;
    this.tvPaymentPurposeDesc = tvPaymentPurposeDesc;
    this.tvPaymentRequisiteLabel = tvPaymentRequisiteLabel;
    this.tvPaymentRequisiteValue = tvPaymentRequisiteValue;
    this.tvPaymentStatusLabel = tvPaymentStatusLabel;
    this.tvPaymentStatusValue = tvPaymentStatusValue;
    this.tvRecipientFullNameLabel = tvRecipientFullNameLabel;
    this.tvRecipientFullNameValue = tvRecipientFullNameValue;
    this.tvSum = tvSum;
    this.tvSumTotal = tvSumTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutPaymentCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. When parent is non-null it still supplies layout params for that root, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.layout_payment_check, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so passing attachToParent as true requires a
      // non-null parent.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentCheckBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a break leaves the labeled block, it still
    // names the first view that was not found, and the code after the block reports that id.
    int id;
    // Any break jumps past the return to the error path below. The block's last statement returns,
    // so control can only reach the code after the block through a break.
    missingId: {
      id = R.id.img_balance_logo;
      // findChildViewById returns null when no view under rootView has this id. Its generic result
      // is cast to the declared type at this assignment, so a view of another class under this id
      // throws ClassCastException instead.
      ShapeableImageView imgBalanceLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBalanceLogo == null) {
        break missingId;
      }

      id = R.id.img_gradient;
      ShapeableImageView imgGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgGradient == null) {
        break missingId;
      }

      id = R.id.md_sum;
      MaterialDivider mdSum = ViewBindings.findChildViewById(rootView, id);
      if (mdSum == null) {
        break missingId;
      }

      id = R.id.md_total;
      MaterialDivider mdTotal = ViewBindings.findChildViewById(rootView, id);
      if (mdTotal == null) {
        break missingId;
      }

      id = R.id.tv_check_number;
      MaterialTextView tvCheckNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckNumber == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount_label;
      MaterialTextView tvPaymentAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount_value;
      MaterialTextView tvPaymentAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_payment_date_label;
      MaterialTextView tvPaymentDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_payment_date_value;
      MaterialTextView tvPaymentDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDateValue == null) {
        break missingId;
      }

      id = R.id.tv_payment_fee_label;
      MaterialTextView tvPaymentFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_payment_fee_value;
      MaterialTextView tvPaymentFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentFeeValue == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_label;
      MaterialTextView tvPaymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.tv_payment_method_value;
      MaterialTextView tvPaymentMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodValue == null) {
        break missingId;
      }

      id = R.id.tv_payment_purpose;
      MaterialTextView tvPaymentPurpose = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentPurpose == null) {
        break missingId;
      }

      id = R.id.tv_payment_purpose_desc;
      MaterialTextView tvPaymentPurposeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentPurposeDesc == null) {
        break missingId;
      }

      id = R.id.tv_payment_requisite_label;
      MaterialTextView tvPaymentRequisiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentRequisiteLabel == null) {
        break missingId;
      }

      id = R.id.tv_payment_requisite_value;
      MaterialTextView tvPaymentRequisiteValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentRequisiteValue == null) {
        break missingId;
      }

      id = R.id.tv_payment_status_label;
      MaterialTextView tvPaymentStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_payment_status_value;
      MaterialTextView tvPaymentStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_recipient_full_name_label;
      MaterialTextView tvRecipientFullNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientFullNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_recipient_full_name_value;
      MaterialTextView tvRecipientFullNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientFullNameValue == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      MaterialTextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tv_sum_total;
      MaterialTextView tvSumTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSumTotal == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups have succeeded. Several neighbouring parameters
      // share a type, so a swapped argument would still compile, and the order here must match the
      // constructor's parameter list.
      return new LayoutPaymentCheckBinding((ConstraintLayout) rootView, imgBalanceLogo, imgGradient,
          mdSum, mdTotal, tvCheckNumber, tvPaymentAmountLabel, tvPaymentAmountValue,
          tvPaymentDateLabel, tvPaymentDateValue, tvPaymentFeeLabel, tvPaymentFeeValue,
          tvPaymentMethodLabel, tvPaymentMethodValue, tvPaymentPurpose, tvPaymentPurposeDesc,
          tvPaymentRequisiteLabel, tvPaymentRequisiteValue, tvPaymentStatusLabel,
          tvPaymentStatusValue, tvRecipientFullNameLabel, tvRecipientFullNameValue, tvSum,
          tvSumTotal);
    }
    // For example, if tv_payment_fee_label is absent, id still holds R.id.tv_payment_fee_label and
    // the message ends with its full resource name. Later views are not checked, so only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
