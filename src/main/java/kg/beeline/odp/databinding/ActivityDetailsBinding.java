/*
 * Connects the activity_details layout to typed references for its views. Either inflate overload
 * loads the layout with the given LayoutInflater and passes the resulting root to bind, and bind
 * can also be called directly on a root inflated elsewhere. bind looks up each required child by
 * its R.id in a fixed order and builds an instance only when every lookup succeeds; otherwise it
 * throws, naming the first id not found. The instance then keeps the root and all child views in
 * final fields, so callers read views from the fields instead of searching the view tree again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;
import kg.beeline.widget.animated_pie.AnimatedPieView;

/**
 * Holds the views of one inflated activity_details tree; each instance is tied to the root it was
 * built from, so a new tree needs a fresh inflate or bind.
 */
public final class ActivityDetailsBinding implements ViewBinding {
  /**
   * The root of the tree; bind stores its argument here after casting it to LinearLayout, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appBarImageBack;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final LinearLayout balanceLine;

  @NonNull
  public final MaterialCardView cardChart;

  @NonNull
  public final MaterialCardView cardViewListDetails;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final LinearLayout incomingCallsLine;

  @NonNull
  public final LinearLayout incomingSmsLine;

  @NonNull
  public final LinearLayout internetLine;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutPickPeriod;

  @NonNull
  public final LinearLayout outgoingCallsLine;

  @NonNull
  public final LinearLayout outgoingSmsLine;

  @NonNull
  public final AnimatedPieView pie;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout tariffLine;

  @NonNull
  public final TextView textAmountBalance;

  @NonNull
  public final TextView textAmountCalls;

  @NonNull
  public final TextView textAmountFees;

  @NonNull
  public final TextView textAmountIncomingcalls;

  @NonNull
  public final TextView textAmountIncomingsms;

  @NonNull
  public final TextView textAmountInternet;

  @NonNull
  public final TextView textAmountSms;

  @NonNull
  public final TextView textPeriod;

  @NonNull
  public final TextView textPickPeriod;

  @NonNull
  public final TextView textRecharges;

  @NonNull
  public final TextView textSumBalance;

  @NonNull
  public final TextView textSumCalls;

  @NonNull
  public final TextView textSumFee;

  @NonNull
  public final TextView textSumIncomingcalls;

  @NonNull
  public final TextView textSumIncomingsms;

  @NonNull
  public final TextView textSumInternet;

  @NonNull
  public final TextView textSumSms;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final MaterialCardView topInfo;

  /**
   * Private so that bind is the only way to create an instance; it stores the references it
   * receives as they are and does no checks of its own, relying on bind to have found every view.
   */
  private ActivityDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView appBarImageBack,
      @NonNull TextView appBarTitle, @NonNull LinearLayout balanceLine,
      @NonNull MaterialCardView cardChart, @NonNull MaterialCardView cardViewListDetails,
      @NonNull ImageView imageFilter, @NonNull LinearLayout incomingCallsLine,
      @NonNull LinearLayout incomingSmsLine, @NonNull LinearLayout internetLine,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutEmpty,
      @NonNull LinearLayout layoutPickPeriod, @NonNull LinearLayout outgoingCallsLine,
      @NonNull LinearLayout outgoingSmsLine, @NonNull AnimatedPieView pie,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout tariffLine, @NonNull TextView textAmountBalance,
      @NonNull TextView textAmountCalls, @NonNull TextView textAmountFees,
      @NonNull TextView textAmountIncomingcalls, @NonNull TextView textAmountIncomingsms,
      @NonNull TextView textAmountInternet, @NonNull TextView textAmountSms,
      @NonNull TextView textPeriod, @NonNull TextView textPickPeriod,
      @NonNull TextView textRecharges, @NonNull TextView textSumBalance,
      @NonNull TextView textSumCalls, @NonNull TextView textSumFee,
      @NonNull TextView textSumIncomingcalls, @NonNull TextView textSumIncomingsms,
      @NonNull TextView textSumInternet, @NonNull TextView textSumSms, @NonNull TextView textTotal,
      @NonNull MaterialCardView topInfo) {
    this.rootView = rootView;
    this.appBarImageBack = appBarImageBack;
    this.appBarTitle = appBarTitle;
    this.balanceLine = balanceLine;
    this.cardChart = cardChart;
    this.cardViewListDetails = cardViewListDetails;
    this.imageFilter = imageFilter;
    this.incomingCallsLine = incomingCallsLine;
    this.incomingSmsLine = incomingSmsLine;
    this.internetLine = internetLine;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutPickPeriod = layoutPickPeriod;
    this.outgoingCallsLine = outgoingCallsLine;
    this.outgoingSmsLine = outgoingSmsLine;
    this.pie = pie;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tariffLine = tariffLine;
    this.textAmountBalance = textAmountBalance;
    this.textAmountCalls = textAmountCalls;
    this.textAmountFees = textAmountFees;
    this.textAmountIncomingcalls = textAmountIncomingcalls;
    this.textAmountIncomingsms = textAmountIncomingsms;
    this.textAmountInternet = textAmountInternet;
    this.textAmountSms = textAmountSms;
    this.textPeriod = textPeriod;
    this.textPickPeriod = textPickPeriod;
    this.textRecharges = textRecharges;
    this.textSumBalance = textSumBalance;
    this.textSumCalls = textSumCalls;
    this.textSumFee = textSumFee;
    this.textSumIncomingcalls = textSumIncomingcalls;
    this.textSumIncomingsms = textSumIncomingsms;
    this.textSumInternet = textSumInternet;
    this.textSumSms = textSumSms;
    this.textTotal = textTotal;
    this.topInfo = topInfo;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, with the ViewBinding return type
   * narrowed to that class so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching, so the returned root is
   * detached and the caller has to place getRoot into a window or container itself.
   */
  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, since with attachToParent true the
   * method calls parent.addView.
   */
  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view and makes it return the inflated
    // layout root rather than parent; a non-null parent is still used to build the root's layout
    // params from the XML.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    // Attaching is done here by hand after inflation, so with attachToParent true the root is
    // added to parent and bind still receives the layout root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required id makes bind throw here, so inflate either returns a fully
    // bound instance or fails.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all the required ids, but the root itself must be a
   * LinearLayout because of the cast before construction.
   */
  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure, so only one missing id is ever
      // reported; for example, if both app_bar_title and pie were absent, the exception would name
      // app_bar_title and pie would never be searched.
      id = R.id.app_bar_image_back;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches, which is what the null check after each lookup relies on.
      ImageView appBarImageBack = ViewBindings.findChildViewById(rootView, id);
      if (appBarImageBack == null) {
        break missingId;
      }

      id = R.id.app_bar_title;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.balance_line;
      LinearLayout balanceLine = ViewBindings.findChildViewById(rootView, id);
      if (balanceLine == null) {
        break missingId;
      }

      id = R.id.card_chart;
      MaterialCardView cardChart = ViewBindings.findChildViewById(rootView, id);
      if (cardChart == null) {
        break missingId;
      }

      id = R.id.card_view_list_details;
      MaterialCardView cardViewListDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardViewListDetails == null) {
        break missingId;
      }

      id = R.id.image_filter;
      ImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.incoming_calls_line;
      LinearLayout incomingCallsLine = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallsLine == null) {
        break missingId;
      }

      id = R.id.incoming_sms_line;
      LinearLayout incomingSmsLine = ViewBindings.findChildViewById(rootView, id);
      if (incomingSmsLine == null) {
        break missingId;
      }

      id = R.id.internet_line;
      LinearLayout internetLine = ViewBindings.findChildViewById(rootView, id);
      if (internetLine == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_pick_period;
      LinearLayout layoutPickPeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickPeriod == null) {
        break missingId;
      }

      id = R.id.outgoing_calls_line;
      LinearLayout outgoingCallsLine = ViewBindings.findChildViewById(rootView, id);
      if (outgoingCallsLine == null) {
        break missingId;
      }

      id = R.id.outgoing_sms_line;
      LinearLayout outgoingSmsLine = ViewBindings.findChildViewById(rootView, id);
      if (outgoingSmsLine == null) {
        break missingId;
      }

      // The custom AnimatedPieView is checked the same way as the platform views; a view with this
      // id but of another class would fail with ClassCastException at the assignment rather than
      // at the null check.
      id = R.id.pie;
      AnimatedPieView pie = ViewBindings.findChildViewById(rootView, id);
      if (pie == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tariff_line;
      LinearLayout tariffLine = ViewBindings.findChildViewById(rootView, id);
      if (tariffLine == null) {
        break missingId;
      }

      id = R.id.text_amount_balance;
      TextView textAmountBalance = ViewBindings.findChildViewById(rootView, id);
      if (textAmountBalance == null) {
        break missingId;
      }

      id = R.id.text_amount_calls;
      TextView textAmountCalls = ViewBindings.findChildViewById(rootView, id);
      if (textAmountCalls == null) {
        break missingId;
      }

      id = R.id.text_amount_fees;
      TextView textAmountFees = ViewBindings.findChildViewById(rootView, id);
      if (textAmountFees == null) {
        break missingId;
      }

      id = R.id.text_amount_incomingcalls;
      TextView textAmountIncomingcalls = ViewBindings.findChildViewById(rootView, id);
      if (textAmountIncomingcalls == null) {
        break missingId;
      }

      id = R.id.text_amount_incomingsms;
      TextView textAmountIncomingsms = ViewBindings.findChildViewById(rootView, id);
      if (textAmountIncomingsms == null) {
        break missingId;
      }

      id = R.id.text_amount_internet;
      TextView textAmountInternet = ViewBindings.findChildViewById(rootView, id);
      if (textAmountInternet == null) {
        break missingId;
      }

      id = R.id.text_amount_sms;
      TextView textAmountSms = ViewBindings.findChildViewById(rootView, id);
      if (textAmountSms == null) {
        break missingId;
      }

      id = R.id.text_period;
      TextView textPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textPeriod == null) {
        break missingId;
      }

      id = R.id.text_pick_period;
      TextView textPickPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textPickPeriod == null) {
        break missingId;
      }

      id = R.id.text_recharges;
      TextView textRecharges = ViewBindings.findChildViewById(rootView, id);
      if (textRecharges == null) {
        break missingId;
      }

      id = R.id.text_sum_balance;
      TextView textSumBalance = ViewBindings.findChildViewById(rootView, id);
      if (textSumBalance == null) {
        break missingId;
      }

      id = R.id.text_sum_calls;
      TextView textSumCalls = ViewBindings.findChildViewById(rootView, id);
      if (textSumCalls == null) {
        break missingId;
      }

      id = R.id.text_sum_fee;
      TextView textSumFee = ViewBindings.findChildViewById(rootView, id);
      if (textSumFee == null) {
        break missingId;
      }

      id = R.id.text_sum_incomingcalls;
      TextView textSumIncomingcalls = ViewBindings.findChildViewById(rootView, id);
      if (textSumIncomingcalls == null) {
        break missingId;
      }

      id = R.id.text_sum_incomingsms;
      TextView textSumIncomingsms = ViewBindings.findChildViewById(rootView, id);
      if (textSumIncomingsms == null) {
        break missingId;
      }

      id = R.id.text_sum_internet;
      TextView textSumInternet = ViewBindings.findChildViewById(rootView, id);
      if (textSumInternet == null) {
        break missingId;
      }

      id = R.id.text_sum_sms;
      TextView textSumSms = ViewBindings.findChildViewById(rootView, id);
      if (textSumSms == null) {
        break missingId;
      }

      id = R.id.text_total;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.topInfo;
      MaterialCardView topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast throws ClassCastException if the
      // layout's root element is not a LinearLayout.
      return new ActivityDetailsBinding((LinearLayout) rootView, appBarImageBack, appBarTitle,
          balanceLine, cardChart, cardViewListDetails, imageFilter, incomingCallsLine,
          incomingSmsLine, internetLine, layoutContent, layoutEmpty, layoutPickPeriod,
          outgoingCallsLine, outgoingSmsLine, pie, recyclerView, swipeRefreshLayout, tariffLine,
          textAmountBalance, textAmountCalls, textAmountFees, textAmountIncomingcalls,
          textAmountIncomingsms, textAmountInternet, textAmountSms, textPeriod, textPickPeriod,
          textRecharges, textSumBalance, textSumCalls, textSumFee, textSumIncomingcalls,
          textSumIncomingsms, textSumInternet, textSumSms, textTotal, topInfo);
    }
    // Reached only through break missingId, so id still holds the last id assigned, which is the
    // one whose lookup failed; getResourceName turns it into a readable package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so a mismatched layout
    // shows up at bind time instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
