/*
 * Gives typed access to the views of the fragment_card_options layout, rooted in a
 * CoordinatorLayout. Either inflate overload creates the layout and passes the root to bind, which
 * finds eight required child views by id and gives them to the private constructor. Construction
 * happens only after every lookup succeeds; a missing view makes bind throw with that view's
 * resource name.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentCardOptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ConstraintLayout autoPaymentsBlock;

  @NonNull
  public final TextView autoPaymentsText;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView enableAutoPayments;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutCards;

  @NonNull
  public final LinearLayout topUpBalanceBlock;

  private FragmentCardOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView amount, @NonNull ConstraintLayout autoPaymentsBlock,
      @NonNull TextView autoPaymentsText, @NonNull TextView change,
      @NonNull TextView enableAutoPayments, @NonNull ImageView icon,
      @NonNull LinearLayout layoutCards, @NonNull LinearLayout topUpBalanceBlock) {
    this.rootView = rootView;
    this.amount = amount;
    this.autoPaymentsBlock = autoPaymentsBlock;
    this.autoPaymentsText = autoPaymentsText;
    this.change = change;
    this.enableAutoPayments = enableAutoPayments;
    this.icon = icon;
    this.layoutCards = layoutCards;
    this.topUpBalanceBlock = topUpBalanceBlock;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root; it is the view a fragment would hand back as its
    // content.
    return rootView;
  }

  @NonNull
  public static FragmentCardOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true; the manual addView below keeps the
    // return value the layout root, while passing parent still lets the inflater build matching
    // layout params.
    View root = inflater.inflate(R.layout.fragment_card_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every search so that a break leaves it on the view that failed; with the
    // fixed order below, a layout missing both icon and change reports change, since it is checked
    // first.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.auto_payments_block;
      ConstraintLayout autoPaymentsBlock = ViewBindings.findChildViewById(rootView, id);
      if (autoPaymentsBlock == null) {
        break missingId;
      }

      id = R.id.auto_payments_text;
      TextView autoPaymentsText = ViewBindings.findChildViewById(rootView, id);
      if (autoPaymentsText == null) {
        break missingId;
      }

      id = R.id.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.enable_auto_payments;
      TextView enableAutoPayments = ViewBindings.findChildViewById(rootView, id);
      if (enableAutoPayments == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_cards;
      LinearLayout layoutCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutCards == null) {
        break missingId;
      }

      id = R.id.top_up_balance_block;
      LinearLayout topUpBalanceBlock = ViewBindings.findChildViewById(rootView, id);
      if (topUpBalanceBlock == null) {
        break missingId;
      }

      // All eight views were found; the cast requires the layout's root element to be a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new FragmentCardOptionsBinding((CoordinatorLayout) rootView, amount,
          autoPaymentsBlock, autoPaymentsText, change, enableAutoPayments, icon, layoutCards,
          topUpBalanceBlock);
    }
    // Converts the id left by the break into its package:type/entry resource name for the message,
    // for example kg.beeline.odp:id/amount when amount is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
