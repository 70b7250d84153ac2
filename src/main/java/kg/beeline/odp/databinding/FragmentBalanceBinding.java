/*
 * Binds the fragment_balance layout to typed references. inflate builds the view tree from that
 * resource and hands its root to bind. bind looks up twelve required child views by id and stores
 * them in public final fields alongside the LinearLayout root. Callers can either inflate through
 * this class or pass an already inflated root to bind; either way, an instance exists only once
 * every view was found, and otherwise bind throws for the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kg.beeline.odp.R;
import kg.beeline.widget.masked_edit_text.MaskedEditText;

public final class FragmentBalanceBinding implements ViewBinding {
  /**
   * Private root of the inflated tree, exposed through getRoot with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once by the constructor from a lookup that bind has already
   * checked against null, so none of them is null on a live binding.
   */
  @NonNull
  public final TextView currentTime;

  @NonNull
  public final MaskedEditText editPhone;

  @NonNull
  public final ImageView imageGoToPay;

  @NonNull
  public final ImageView imagePickContact;

  @NonNull
  public final CardView imgBtnTopup;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final FloatingActionButton qrFab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final TextView textBalanceCoins;

  private FragmentBalanceBinding(@NonNull LinearLayout rootView, @NonNull TextView currentTime,
      @NonNull MaskedEditText editPhone, @NonNull ImageView imageGoToPay,
      @NonNull ImageView imagePickContact, @NonNull CardView imgBtnTopup,
      @NonNull AppBarLayout mainAppbar, @NonNull CollapsingToolbarLayout mainCollapsing,
      @NonNull FloatingActionButton qrFab, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textBalance,
      @NonNull TextView textBalanceCoins) {
    this.rootView = rootView;
    this.currentTime = currentTime;
    this.editPhone = editPhone;
    this.imageGoToPay = imageGoToPay;
    this.imagePickContact = imagePickContact;
    this.imgBtnTopup = imgBtnTopup;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.qrFab = qrFab;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textBalance = textBalance;
    this.textBalanceCoins = textBalanceCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container; the
    // caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent's
    // type while returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_balance, parent, false);
    if (attachToParent) {
      // Attaching here instead of inside inflate keeps root pointing at the inflated view that
      // bind needs, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Lookups run in the fixed order below and each break leaves at the first view not found, so
    // later ids are never searched once one is missing.
    missingId: {
      id = R.id.current_time;
      // findChildViewById searches the views below rootView and returns null when none carries
      // this id.
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      MaskedEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.image_go_to_pay;
      ImageView imageGoToPay = ViewBindings.findChildViewById(rootView, id);
      if (imageGoToPay == null) {
        break missingId;
      }

      id = R.id.image_pick_contact;
      ImageView imagePickContact = ViewBindings.findChildViewById(rootView, id);
      if (imagePickContact == null) {
        break missingId;
      }

      id = R.id.img_btn_topup;
      CardView imgBtnTopup = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnTopup == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.qr_fab;
      FloatingActionButton qrFab = ViewBindings.findChildViewById(rootView, id);
      if (qrFab == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_balance;
      TextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.text_balance_coins;
      TextView textBalanceCoins = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceCoins == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type passed to bind
      // fails here with a ClassCastException.
      return new FragmentBalanceBinding((LinearLayout) rootView, currentTime, editPhone,
          imageGoToPay, imagePickContact, imgBtnTopup, mainAppbar, mainCollapsing, qrFab,
          recyclerView, swipeRefreshLayout, textBalance, textBalanceCoins);
    }
    // Reached only through a break. Example: if current_time is found but edit_phone is not, id
    // still holds R.id.edit_phone, and getResourceName turns it into a name of the form
    // package:id/edit_phone for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
