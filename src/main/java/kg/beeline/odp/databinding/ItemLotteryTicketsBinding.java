/*
 * Binds the two text views of item_lottery_tickets to final fields. inflate creates the layout and
 * calls bind. bind looks up ticket_number and then date, throwing on the first one missing.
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

/**
 * Binds item_lottery_tickets, rooted in a LinearLayout, with 2 child views looked up by ID.
 */
public final class ItemLotteryTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketNumber;

  @NonNull
  public final TextView date;

  private ItemLotteryTicketsBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketNumber, @NonNull TextView date) {
    this.rootView = rootView;
    this.ticketNumber = ticketNumber;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so the inflater returns the root itself with the parent's layout
    // params. The addView below attaches it instead, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_lottery_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryTicketsBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // If ticket_number is found but date is not, the break leaves id at R.id.date, and the
    // resource name of date ends up in the message.
    missingId: {
      id = R.id.ticket_number;
      TextView ticketNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumber == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast only after both lookups
      // succeed.
      return new ItemLotteryTicketsBinding((LinearLayout) rootView, ticketNumber, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
