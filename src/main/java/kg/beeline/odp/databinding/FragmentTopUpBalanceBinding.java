/*
 * Holds typed references to the views of the top-up balance layout, so callers can reach the
 * amount field, autofill options, card block, pay button and progress overlay without repeated
 * lookups. A caller gets an instance from inflate, which creates the layout and hands the new root
 * to bind, or calls bind directly on an existing view tree. bind checks each child in a fixed
 * order. It then either builds the instance through the private constructor or throws, naming the
 * first absent ID. Once built, the fields never change, and getRoot returns the CoordinatorLayout
 * that holds them all.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class FragmentTopUpBalanceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final LinearLayout amountBlock;

  @NonNull
  public final TextView autofill100;

  @NonNull
  public final TextView autofill400;

  @NonNull
  public final MaterialButton btnPay;

  @NonNull
  public final LinearLayout cardBlock;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView chooseCard;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final TextView phoneNumber;

  private FragmentTopUpBalanceBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText amount,
      @NonNull LinearLayout amountBlock, @NonNull TextView autofill100,
      @NonNull TextView autofill400, @NonNull MaterialButton btnPay,
      @NonNull LinearLayout cardBlock, @NonNull TextView cardName, @NonNull TextView cardNumber,
      @NonNull TextView chooseCard, @NonNull FrameLayout flProgress,
      @NonNull TextView phoneNumber) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountBlock = amountBlock;
    this.autofill100 = autofill100;
    this.autofill400 = autofill400;
    this.btnPay = btnPay;
    this.cardBlock = cardBlock;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.chooseCard = chooseCard;
    this.flProgress = flProgress;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopUpBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopUpBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, so the call returns the freshly inflated root
    // rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_top_up_balance, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent in that case throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopUpBalanceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path,
    // with id still holding the ID that failed.
    missingId: {
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_block;
      LinearLayout amountBlock = ViewBindings.findChildViewById(rootView, id);
      if (amountBlock == null) {
        break missingId;
      }

      id = R.id.autofill_100;
      TextView autofill100 = ViewBindings.findChildViewById(rootView, id);
      if (autofill100 == null) {
        break missingId;
      }

      id = R.id.autofill_400;
      TextView autofill400 = ViewBindings.findChildViewById(rootView, id);
      if (autofill400 == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      MaterialButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.card_block;
      LinearLayout cardBlock = ViewBindings.findChildViewById(rootView, id);
      if (cardBlock == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.choose_card;
      TextView chooseCard = ViewBindings.findChildViewById(rootView, id);
      if (chooseCard == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new FragmentTopUpBalanceBinding((CoordinatorLayout) rootView, amount, amountBlock,
          autofill100, autofill400, btnPay, cardBlock, cardName, cardNumber, chooseCard,
          flProgress, phoneNumber);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the absent
    // view, for example the amount field, rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
