/*
 * Binds the fragment_lottery_tickets layout: a ConstraintLayout root with a back image, a nested
 * ConstraintLayout, a RecyclerView and a title text view. inflate creates the tree and hands its
 * root to bind. bind resolves the four children by id under that root and returns a holder only if
 * every one is found; otherwise it throws with the name of the first missing id.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentLotteryTicketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * This is a second ConstraintLayout inside the root, not the root itself, which is held
   * privately and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout tickets;

  @NonNull
  public final RecyclerView ticketsRv;

  @NonNull
  public final TextView title;

  private FragmentLotteryTicketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ConstraintLayout tickets,
      @NonNull RecyclerView ticketsRv, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tickets = tickets;
    this.ticketsRv = ticketsRv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotteryTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotteryTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, with the parent used only for
    // layout parameters. A true flag then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_lottery_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryTicketsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. For example, if tickets and
    // tickets_rv are both missing, id holds R.id.tickets at the break and the message names it.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tickets;
      ConstraintLayout tickets = ViewBindings.findChildViewById(rootView, id);
      if (tickets == null) {
        break missingId;
      }

      id = R.id.tickets_rv;
      RecyclerView ticketsRv = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes rootView is the ConstraintLayout root of this layout; another view throws
      // ClassCastException here.
      return new FragmentLotteryTicketsBinding((ConstraintLayout) rootView, btnBack, tickets,
          ticketsRv, title);
    }
    // Only a break reaches this line, so id names the view that was not found, and getResourceName
    // converts it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
