/*
 * Binds the item_transaction layout, a LinearLayout row with five text views for a transaction's
 * amount, date, number, time and type. The inflate overloads delegate to bind. bind finds each
 * text view by id in that order and builds the binding from them and the cast root. A missing view
 * causes a NullPointerException naming its resource id instead of a partly filled binding.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItemTransactionBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type, so callers can use LinearLayout methods
   * without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTransaction;

  @NonNull
  public final TextView dateTransaction;

  @NonNull
  public final TextView numberTransaction;

  @NonNull
  public final TextView timeTransaction;

  @NonNull
  public final TextView typeTransaction;

  private ItemTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountTransaction, @NonNull TextView dateTransaction,
      @NonNull TextView numberTransaction, @NonNull TextView timeTransaction,
      @NonNull TextView typeTransaction) {
    this.rootView = rootView;
    this.amountTransaction = amountTransaction;
    this.dateTransaction = dateTransaction;
    this.numberTransaction = numberTransaction;
    this.timeTransaction = timeTransaction;
    this.typeTransaction = typeTransaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the row itself. Attaching, if asked for, is done with
    // addView below.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each lookup assigns id before searching. When, for example, the timeTransaction search
    // returns null, the break leaves id set to R.id.timeTransaction, and typeTransaction is never
    // searched.
    missingId: {
      id = R.id.amountTransaction;
      TextView amountTransaction = ViewBindings.findChildViewById(rootView, id);
      if (amountTransaction == null) {
        break missingId;
      }

      id = R.id.dateTransaction;
      TextView dateTransaction = ViewBindings.findChildViewById(rootView, id);
      if (dateTransaction == null) {
        break missingId;
      }

      id = R.id.numberTransaction;
      TextView numberTransaction = ViewBindings.findChildViewById(rootView, id);
      if (numberTransaction == null) {
        break missingId;
      }

      id = R.id.timeTransaction;
      TextView timeTransaction = ViewBindings.findChildViewById(rootView, id);
      if (timeTransaction == null) {
        break missingId;
      }

      id = R.id.typeTransaction;
      TextView typeTransaction = ViewBindings.findChildViewById(rootView, id);
      if (typeTransaction == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root type throws ClassCastException here.
      return new ItemTransactionBinding((LinearLayout) rootView, amountTransaction, dateTransaction,
          numberTransaction, timeTransaction, typeTransaction);
    }
    // Converts the int id at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
