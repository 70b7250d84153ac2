/*
 * Holds typed references to the transaction history layout: the card block with its icon, name and
 * number, the delete-card and period-selection controls, the period label and the RecyclerView of
 * entries. inflate builds the layout and passes its root to bind; bind can also be called on a
 * view tree that already exists. bind resolves the nine child views in a fixed order and then
 * wraps them together with the ConstraintLayout root. The first lookup that returns null aborts
 * with an exception naming that ID. The fields are final, so one instance stays tied to one view
 * tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardBlock;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView deleteCard;

  @NonNull
  public final TextView period;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectPeriod;

  @NonNull
  public final TextView transactionsHistory;

  private FragmentTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardBlock, @NonNull ImageView cardIcon, @NonNull TextView cardName,
      @NonNull TextView cardNumber, @NonNull TextView deleteCard, @NonNull TextView period,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout selectPeriod,
      @NonNull TextView transactionsHistory) {
    this.rootView = rootView;
    this.cardBlock = cardBlock;
    this.cardIcon = cardIcon;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.deleteCard = deleteCard;
    this.period = period;
    this.recyclerView = recyclerView;
    this.selectPeriod = selectPeriod;
    this.transactionsHistory = transactionsHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given a parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the root take layout parameters from the parent
    // without being attached, so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_transaction_history, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each step first stores its ID in id, so when a break leaves the block the error path knows
    // which lookup failed.
    missingId: {
      id = R.id.card_block;
      ConstraintLayout cardBlock = ViewBindings.findChildViewById(rootView, id);
      if (cardBlock == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported: if both cardIcon and period are missing, only
      // cardIcon is named, because it is checked first.
      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.delete_card;
      TextView deleteCard = ViewBindings.findChildViewById(rootView, id);
      if (deleteCard == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_period;
      LinearLayout selectPeriod = ViewBindings.findChildViewById(rootView, id);
      if (selectPeriod == null) {
        break missingId;
      }

      id = R.id.transactions_history;
      TextView transactionsHistory = ViewBindings.findChildViewById(rootView, id);
      if (transactionsHistory == null) {
        break missingId;
      }

      return new FragmentTransactionHistoryBinding((ConstraintLayout) rootView, cardBlock,
          cardIcon, cardName, cardNumber, deleteCard, period, recyclerView, selectPeriod,
          transactionsHistory);
    }
    // Reached only by a break; converts the stored ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
