/*
 * Binds the activity_balance_pay_3 layout to typed, final references for its text fields, buttons,
 * status icon and containers, so callers can reach them without repeated lookups. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks up each required child by ID
 * in a fixed order and builds the holder through the private constructor. A missing child stops
 * bind with a NullPointerException naming that ID, so a holder is returned only when every view is
 * present. The contentContainer reference is the root view itself, not a separate child.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; every view reference is
 * final and is set once in the constructor.
 */
public final class ActivityBalancePay3Binding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, typed as ConstraintLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bill;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView commission;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final MaterialCardView contentCard;

  /**
   * Holds the same object as rootView: bind assigns the cast root here instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView date;

  @NonNull
  public final MaterialButton goMainScreen;

  @NonNull
  public final MaterialButton onMainScreen;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final LinearLayout refreshContainer;

  @NonNull
  public final MaterialButton refreshStatus;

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
  public final TextView title;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every looked-up reference has been checked
   * non-null.
   */
  private ActivityBalancePay3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView bill, @NonNull ImageView btnBack, @NonNull TextView commission,
      @NonNull ConstraintLayout constraintLayout3, @NonNull MaterialCardView contentCard,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView date,
      @NonNull MaterialButton goMainScreen, @NonNull MaterialButton onMainScreen,
      @NonNull TextView paymentMethod, @NonNull LinearLayout refreshContainer,
      @NonNull MaterialButton refreshStatus, @NonNull LinearLayout repeatPayment,
      @NonNull TextView requisite, @NonNull TextView serviceName, @NonNull LinearLayout shareBtn,
      @NonNull ImageView statusIcon, @NonNull TextView title, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.amount = amount;
    this.bill = bill;
    this.btnBack = btnBack;
    this.commission = commission;
    this.constraintLayout3 = constraintLayout3;
    this.contentCard = contentCard;
    this.contentContainer = contentContainer;
    this.date = date;
    this.goMainScreen = goMainScreen;
    this.onMainScreen = onMainScreen;
    this.paymentMethod = paymentMethod;
    this.refreshContainer = refreshContainer;
    this.refreshStatus = refreshStatus;
    this.repeatPayment = repeatPayment;
    this.requisite = requisite;
    this.serviceName = serviceName;
    this.shareBtn = shareBtn;
    this.statusIcon = statusIcon;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBalancePay3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root receives layout parameters that suit it.
   * attachToRoot is always false, so the inflater returns the layout root rather than the parent,
   * and attaching is then done here with addView.
   */
  @NonNull
  public static ActivityBalancePay3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_balance_pay_3, parent, false);
    // A true attachToParent with a null parent calls addView on null and throws
    // NullPointerException, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required descendant of rootView in declaration order with
   * ViewBindings.findChildViewById. That call searches only the children of rootView and their
   * subtrees, never rootView itself. The first lookup that returns null jumps out of the labelled
   * block with id still holding that view's ID, and the code after the block turns it into the
   * error message.
   */
  @NonNull
  public static ActivityBalancePay3Binding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and identifies the missing
    // view.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bill;
      TextView bill = ViewBindings.findChildViewById(rootView, id);
      if (bill == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.commission;
      TextView commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.content_card;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      // Cast rather than looked up; if the root is not a ConstraintLayout this throws
      // ClassCastException before the remaining lookups run.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.go_main_screen;
      MaterialButton goMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (goMainScreen == null) {
        break missingId;
      }

      id = R.id.on_main_screen;
      MaterialButton onMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (onMainScreen == null) {
        break missingId;
      }

      id = R.id.payment_method;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.refresh_container;
      LinearLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.refresh_status;
      MaterialButton refreshStatus = ViewBindings.findChildViewById(rootView, id);
      if (refreshStatus == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field.
      return new ActivityBalancePay3Binding((ConstraintLayout) rootView, amount, bill, btnBack,
          commission, constraintLayout3, contentCard, contentContainer, date, goMainScreen,
          onMainScreen, paymentMethod, refreshContainer, refreshStatus, repeatPayment, requisite,
          serviceName, shareBtn, statusIcon, title, tvTitle);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry; for
    // example, a missing bill view gives a message ending in id/bill.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
