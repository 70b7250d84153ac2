/*
 * Resolves the twenty-six child views of the fragment_lottery layout into public final fields of
 * one holder whose root is a ConstraintLayout. The children include nested ConstraintLayout and
 * LinearLayout blocks, a SwipeRefreshLayout, a NestedScrollView, a RecyclerView, a material
 * progress indicator, an HtmlTextView and plain text views, images and buttons. inflate creates
 * the tree and delegates to bind. bind looks up every id from the root, aborts at the first
 * missing one with an exception naming it, and otherwise passes all twenty-six views to the
 * private constructor.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import kg.beeline.odp.R;
import kg.beeline.odp.utils.HtmlTextView;

public final class FragmentLotteryBinding implements ViewBinding {
  /**
   * This is the top view of the inflated tree. It is private and returned only by getRoot, while
   * every child view is a public final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount500;

  @NonNull
  public final Button btn;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final TextView disableBtn;

  /**
   * This is a nested ConstraintLayout distinct from the root, even though both have the same type;
   * the same holds for moneySpendBlock and reconnectBlock.
   */
  @NonNull
  public final ConstraintLayout headerBlock;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView lotteryHeader;

  @NonNull
  public final TextView mln;

  @NonNull
  public final ConstraintLayout moneySpendBlock;

  @NonNull
  public final LinearLayout participationBlock;

  /**
   * Typed as the project's HtmlTextView, so the view under participation_rules must be of that
   * class for bind to succeed.
   */
  @NonNull
  public final HtmlTextView participationRules;

  /**
   * This is the Material LinearProgressIndicator rather than the framework ProgressBar, and the
   * layout must declare that exact class.
   */
  @NonNull
  public final LinearProgressIndicator pbProgress;

  @NonNull
  public final ConstraintLayout reconnectBlock;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout serviceBlock;

  @NonNull
  public final TextView spent;

  @NonNull
  public final TextView spentSum;

  @NonNull
  public final TextView tariffPeriod;

  @NonNull
  public final TextView tariffPrice;

  @NonNull
  public final RecyclerView tariffRV;

  @NonNull
  public final TextView tariffTitle;

  @NonNull
  public final LinearLayout tariffsBlock;

  @NonNull
  public final LinearLayout ticketsBlock;

  @NonNull
  public final TextView ticketsCount;

  @NonNull
  public final TextView yourTickets;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after each
   * argument has been checked for null. The argument order at the end of bind must follow this
   * parameter list, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private FragmentLotteryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount500,
      @NonNull Button btn, @NonNull MaterialButton btnConnect, @NonNull TextView disableBtn,
      @NonNull ConstraintLayout headerBlock, @NonNull ImageView icon,
      @NonNull ImageView lotteryHeader, @NonNull TextView mln,
      @NonNull ConstraintLayout moneySpendBlock, @NonNull LinearLayout participationBlock,
      @NonNull HtmlTextView participationRules, @NonNull LinearProgressIndicator pbProgress,
      @NonNull ConstraintLayout reconnectBlock, @NonNull SwipeRefreshLayout refresher,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout serviceBlock,
      @NonNull TextView spent, @NonNull TextView spentSum, @NonNull TextView tariffPeriod,
      @NonNull TextView tariffPrice, @NonNull RecyclerView tariffRV, @NonNull TextView tariffTitle,
      @NonNull LinearLayout tariffsBlock, @NonNull LinearLayout ticketsBlock,
      @NonNull TextView ticketsCount, @NonNull TextView yourTickets) {
    this.rootView = rootView;
    this.amount500 = amount500;
    this.btn = btn;
    this.btnConnect = btnConnect;
    this.disableBtn = disableBtn;
    this.headerBlock = headerBlock;
    this.icon = icon;
    this.lotteryHeader = lotteryHeader;
    this.mln = mln;
    this.moneySpendBlock = moneySpendBlock;
    this.participationBlock = participationBlock;
    this.participationRules = participationRules;
    this.pbProgress = pbProgress;
    this.reconnectBlock = reconnectBlock;
    this.refresher = refresher;
    this.scrollView = scrollView;
    this.serviceBlock = serviceBlock;
    this.spent = spent;
    this.spentSum = spentSum;
    this.tariffPeriod = tariffPeriod;
    this.tariffPrice = tariffPrice;
    this.tariffRV = tariffRV;
    this.tariffTitle = tariffTitle;
    this.tariffsBlock = tariffsBlock;
    this.ticketsBlock = ticketsBlock;
    this.ticketsCount = ticketsCount;
    this.yourTickets = yourTickets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout root rather
    // than the parent, and the parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_lottery, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Twenty-six lookups run in field declaration order, and the first null ends the block. For
    // example, if both mln and spent are missing, id holds R.id.mln at the break, so the message
    // names mln and the later lookups never run.
    missingId: {
      id = R.id.amount_500;
      TextView amount500 = ViewBindings.findChildViewById(rootView, id);
      if (amount500 == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      MaterialButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.disable_btn;
      TextView disableBtn = ViewBindings.findChildViewById(rootView, id);
      if (disableBtn == null) {
        break missingId;
      }

      id = R.id.header_block;
      ConstraintLayout headerBlock = ViewBindings.findChildViewById(rootView, id);
      if (headerBlock == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lottery_header;
      ImageView lotteryHeader = ViewBindings.findChildViewById(rootView, id);
      if (lotteryHeader == null) {
        break missingId;
      }

      id = R.id.mln;
      TextView mln = ViewBindings.findChildViewById(rootView, id);
      if (mln == null) {
        break missingId;
      }

      id = R.id.money_spend_block;
      ConstraintLayout moneySpendBlock = ViewBindings.findChildViewById(rootView, id);
      if (moneySpendBlock == null) {
        break missingId;
      }

      id = R.id.participation_block;
      LinearLayout participationBlock = ViewBindings.findChildViewById(rootView, id);
      if (participationBlock == null) {
        break missingId;
      }

      id = R.id.participation_rules;
      // The result is cast to HtmlTextView when it is assigned. A view of another class under
      // participation_rules throws ClassCastException here instead of the missing-view exception.
      HtmlTextView participationRules = ViewBindings.findChildViewById(rootView, id);
      if (participationRules == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      LinearProgressIndicator pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.reconnect_block;
      ConstraintLayout reconnectBlock = ViewBindings.findChildViewById(rootView, id);
      if (reconnectBlock == null) {
        break missingId;
      }

      // The search runs below rootView rather than only over its direct children, so views nested
      // inside other children, such as those under refresher or scrollView, are still found from
      // the root.
      id = R.id.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.service_block;
      LinearLayout serviceBlock = ViewBindings.findChildViewById(rootView, id);
      if (serviceBlock == null) {
        break missingId;
      }

      id = R.id.spent;
      TextView spent = ViewBindings.findChildViewById(rootView, id);
      if (spent == null) {
        break missingId;
      }

      id = R.id.spent_sum;
      TextView spentSum = ViewBindings.findChildViewById(rootView, id);
      if (spentSum == null) {
        break missingId;
      }

      id = R.id.tariff_period;
      TextView tariffPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tariffPeriod == null) {
        break missingId;
      }

      id = R.id.tariff_price;
      TextView tariffPrice = ViewBindings.findChildViewById(rootView, id);
      if (tariffPrice == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the snake-case ids around it, and the field name
      // mirrors it.
      id = R.id.tariffRV;
      RecyclerView tariffRV = ViewBindings.findChildViewById(rootView, id);
      if (tariffRV == null) {
        break missingId;
      }

      id = R.id.tariff_title;
      TextView tariffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tariffTitle == null) {
        break missingId;
      }

      id = R.id.tariffs_block;
      LinearLayout tariffsBlock = ViewBindings.findChildViewById(rootView, id);
      if (tariffsBlock == null) {
        break missingId;
      }

      id = R.id.tickets_block;
      LinearLayout ticketsBlock = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBlock == null) {
        break missingId;
      }

      id = R.id.tickets_count;
      TextView ticketsCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCount == null) {
        break missingId;
      }

      id = R.id.your_tickets;
      TextView yourTickets = ViewBindings.findChildViewById(rootView, id);
      if (yourTickets == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout root. Binding a different view
      // throws ClassCastException after all twenty-six lookups have passed.
      return new FragmentLotteryBinding((ConstraintLayout) rootView, amount500, btn, btnConnect,
          disableBtn, headerBlock, icon, lotteryHeader, mln, moneySpendBlock, participationBlock,
          participationRules, pbProgress, reconnectBlock, refresher, scrollView, serviceBlock, spent,
          spentSum, tariffPeriod, tariffPrice, tariffRV, tariffTitle, tariffsBlock, ticketsBlock,
          ticketsCount, yourTickets);
    }
    // Runs only after a break, so id holds the lookup that returned null. getResourceName turns
    // that number into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
