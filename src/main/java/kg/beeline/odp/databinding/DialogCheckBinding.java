/*
 * Turns the dialog_check view tree into one object holding fourteen typed child references: nine
 * text views, two image views and three nested LinearLayouts. Both inflate overloads end in bind.
 * bind looks the children up by ID in alphabetical order of their IDs and throws, naming the first
 * missing one, before any instance exists. Each bind call performs a fresh set of lookups, and the
 * resulting fields never change.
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

import kg.beeline.odp.R;

/**
 * Holds the root plus the fourteen children. All fields are final and set once by the private
 * constructor, so a binding can only be obtained through bind or inflate.
 */
public final class DialogCheckBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * actionButtons, repeatPayment and shareBtn are typed as LinearLayout, so the views under those
   * IDs must be LinearLayouts. A view of another class under one of those IDs fails with
   * ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView bill;

  @NonNull
  public final TextView commission;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView destination;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final LinearLayout repeatPayment;

  @NonNull
  public final TextView requisite;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance passes through the lookups in bind. The argument order matches the
   * field order.
   */
  private DialogCheckBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionButtons,
      @NonNull TextView amount,
      @NonNull ImageView backBtn,
      @NonNull TextView bill,
      @NonNull TextView commission,
      @NonNull TextView date,
      @NonNull TextView destination,
      @NonNull TextView paymentMethod,
      @NonNull LinearLayout repeatPayment,
      @NonNull TextView requisite,
      @NonNull TextView serviceName,
      @NonNull LinearLayout shareBtn,
      @NonNull ImageView statusIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.amount = amount;
    this.backBtn = backBtn;
    this.bill = bill;
    this.commission = commission;
    this.date = date;
    this.destination = destination;
    this.paymentMethod = paymentMethod;
    this.repeatPayment = repeatPayment;
    this.requisite = requisite;
    this.serviceName = serviceName;
    this.shareBtn = shareBtn;
    this.statusIcon = statusIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. The attachToParent flag is honoured by the
    // addView call below instead of by the inflater.
    View root = inflater.inflate(R.layout.dialog_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckBinding bind(@NonNull View rootView) {
    int id;
    // All fourteen lookups share one labeled block, and the first null breaks out with id still
    // set to that lookup's ID. For example, if payment_method is missing, the seven earlier
    // lookups succeed, id is R.id.payment_method at the break, and repeat_payment onward are never
    // tried.
    missingId: {
      id = R.id.action_buttons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bill;
      TextView bill = ViewBindings.findChildViewById(rootView, id);
      if (bill == null) {
        break missingId;
      }

      id = R.id.commission;
      TextView commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.payment_method;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.repeat_payment;
      LinearLayout repeatPayment = ViewBindings.findChildViewById(rootView, id);
      if (repeatPayment == null) {
        break missingId;
      }

      id = R.id.requisite;
      TextView requisite = ViewBindings.findChildViewById(rootView, id);
      if (requisite == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.share_btn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with every reference non-null. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new DialogCheckBinding((LinearLayout) rootView, actionButtons, amount, backBtn, bill, commission, date, destination, paymentMethod, repeatPayment, requisite, serviceName, shareBtn, statusIcon, tvTitle);
    }
    // The message carries the full resource name of the failed ID, which points to the exact view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
