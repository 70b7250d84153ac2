/*
 * Holds typed references to the views of the activity_balance_pay_2 layout. The inflate overloads
 * inflate that layout and delegate to bind, which looks up 16 required child ids in order and
 * stops at the first absent one, throwing a NullPointerException with its resource name. When all
 * are present it builds the instance through the private constructor, whose final fields then
 * point at those views, and getRoot returns the root LinearLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class ActivityBalancePay2Binding implements ViewBinding {
  /**
   * Root of the inflated layout; bind's cast requires it to be a LinearLayout, and getRoot returns
   * exactly this object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is assigned once in the constructor and is non-null, since bind constructs
   * only after every lookup has found its view.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView textAbonent;

  @NonNull
  public final TextView textAbonentLabel;

  @NonNull
  public final TextView textAgreement;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textCommission;

  @NonNull
  public final TextView textPaymentError;

  @NonNull
  public final TextView textPaymentStatus;

  @NonNull
  public final TextView textRequisite;

  @NonNull
  public final TextView textService;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this; the parameter order matches the order of the lookups there.
   */
  private ActivityBalancePay2Binding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton btnNext, @NonNull ImageView image,
      @NonNull Toolbar mainToolbar, @NonNull TextView textAbonent,
      @NonNull TextView textAbonentLabel, @NonNull TextView textAgreement,
      @NonNull TextView textAmount, @NonNull TextView textCommission,
      @NonNull TextView textPaymentError, @NonNull TextView textPaymentStatus,
      @NonNull TextView textRequisite, @NonNull TextView textService, @NonNull TextView textTitle,
      @NonNull TextView textTotal, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnNext = btnNext;
    this.image = image;
    this.mainToolbar = mainToolbar;
    this.textAbonent = textAbonent;
    this.textAbonentLabel = textAbonentLabel;
    this.textAgreement = textAgreement;
    this.textAmount = textAmount;
    this.textCommission = textCommission;
    this.textPaymentError = textPaymentError;
    this.textPaymentStatus = textPaymentStatus;
    this.textRequisite = textRequisite;
    this.textService = textService;
    this.textTitle = textTitle;
    this.textTotal = textTotal;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalancePay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; with false,
   * parent only supplies layout params during inflation.
   */
  @NonNull
  public static ActivityBalancePay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root is added at most once, by the addView below.
    View root = inflater.inflate(R.layout.activity_balance_pay_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose subtree contains all 16 ids, not only on a root
   * produced by inflate.
   */
  @NonNull
  public static ActivityBalancePay2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a break it names the missing view; a successful
    // pass returns from inside the block and never reaches the throw.
    missingId: {
      // Order matters only for reporting: if btn_next and text_total were both missing, the
      // message would name btn_next, because its check runs first.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.text_abonent;
      TextView textAbonent = ViewBindings.findChildViewById(rootView, id);
      if (textAbonent == null) {
        break missingId;
      }

      id = R.id.text_abonent_label;
      TextView textAbonentLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAbonentLabel == null) {
        break missingId;
      }

      id = R.id.text_agreement;
      TextView textAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textAgreement == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_commission;
      TextView textCommission = ViewBindings.findChildViewById(rootView, id);
      if (textCommission == null) {
        break missingId;
      }

      id = R.id.text_payment_error;
      TextView textPaymentError = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentError == null) {
        break missingId;
      }

      id = R.id.text_payment_status;
      TextView textPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentStatus == null) {
        break missingId;
      }

      id = R.id.text_requisite;
      TextView textRequisite = ViewBindings.findChildViewById(rootView, id);
      if (textRequisite == null) {
        break missingId;
      }

      id = R.id.text_service;
      TextView textService = ViewBindings.findChildViewById(rootView, id);
      if (textService == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when all 16
      // children were found.
      return new ActivityBalancePay2Binding((LinearLayout) rootView, appbar, btnNext, image,
          mainToolbar, textAbonent, textAbonentLabel, textAgreement, textAmount, textCommission,
          textPaymentError, textPaymentStatus, textRequisite, textService, textTitle, textTotal,
          toolbarTitle);
    }
    // The full resource name, ending for example in id/text_total, ends up in the exception
    // message so the missing layout id can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
