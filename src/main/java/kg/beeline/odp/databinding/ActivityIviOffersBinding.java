/*
 * Holds typed references to the views of the activity_ivi_offers layout so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves eleven child views by ID and passes them, with the root cast to
 * LinearLayout, to the private constructor. The instance never changes afterwards, and getRoot
 * returns the same root view that inflate produced. A layout lacking any of the eleven IDs makes
 * bind throw instead of returning a partly filled binding.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

/**
 * Every public field is final and non-null once bind has returned, so callers can dereference them
 * without checks for as long as they hold the binding.
 */
public final class ActivityIviOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a card view rather than a button, unlike the other btn_click_view entries; bind
   * assigns the found view to this declared type, so the layout element must be a MaterialCardView
   * or a subclass.
   */
  @NonNull
  public final MaterialCardView btnClickViewService;

  @NonNull
  public final MaterialButton btnClickViewService2;

  @NonNull
  public final MaterialButton btnClickViewTariff490;

  @NonNull
  public final MaterialButton btnClickViewTariff590;

  @NonNull
  public final MaterialButton btnClickViewTariff980;

  @NonNull
  public final MaterialCardView clickViewTariff490;

  @NonNull
  public final MaterialCardView clickViewTariff590;

  @NonNull
  public final MaterialCardView clickViewTariff980;

  @NonNull
  public final ImageView imageLogout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityIviOffersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnClickViewService,
      @NonNull MaterialButton btnClickViewService2, @NonNull MaterialButton btnClickViewTariff490,
      @NonNull MaterialButton btnClickViewTariff590,
      @NonNull MaterialButton btnClickViewTariff980,
      @NonNull MaterialCardView clickViewTariff490,
      @NonNull MaterialCardView clickViewTariff590,
      @NonNull MaterialCardView clickViewTariff980, @NonNull ImageView imageLogout,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnClickViewService = btnClickViewService;
    this.btnClickViewService2 = btnClickViewService2;
    this.btnClickViewTariff490 = btnClickViewTariff490;
    this.btnClickViewTariff590 = btnClickViewTariff590;
    this.btnClickViewTariff980 = btnClickViewTariff980;
    this.clickViewTariff490 = clickViewTariff490;
    this.clickViewTariff590 = clickViewTariff590;
    this.clickViewTariff980 = clickViewTariff980;
    this.imageLogout = imageLogout;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIviOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIviOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater would otherwise return the
    // parent rather than the layout root, and bind needs the root; passing parent still lets the
    // root's layout parameters be built for that container.
    View root = inflater.inflate(R.layout.activity_ivi_offers, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIviOffersBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the ID of the first one missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several IDs are absent the exception names the
      // earliest; with only tariff590 and scroll_view missing, id still holds
      // R.id.btn_click_view_tariff590 when the break fires.
      id = R.id.btn_click_view_service;
      MaterialCardView btnClickViewService = ViewBindings.findChildViewById(rootView, id);
      if (btnClickViewService == null) {
        break missingId;
      }

      id = R.id.btn_click_view_service2;
      MaterialButton btnClickViewService2 = ViewBindings.findChildViewById(rootView, id);
      if (btnClickViewService2 == null) {
        break missingId;
      }

      id = R.id.btn_click_view_tariff490;
      MaterialButton btnClickViewTariff490 = ViewBindings.findChildViewById(rootView, id);
      if (btnClickViewTariff490 == null) {
        break missingId;
      }

      id = R.id.btn_click_view_tariff590;
      MaterialButton btnClickViewTariff590 = ViewBindings.findChildViewById(rootView, id);
      if (btnClickViewTariff590 == null) {
        break missingId;
      }

      id = R.id.btn_click_view_tariff980;
      MaterialButton btnClickViewTariff980 = ViewBindings.findChildViewById(rootView, id);
      if (btnClickViewTariff980 == null) {
        break missingId;
      }

      id = R.id.click_view_tariff490;
      MaterialCardView clickViewTariff490 = ViewBindings.findChildViewById(rootView, id);
      if (clickViewTariff490 == null) {
        break missingId;
      }

      id = R.id.click_view_tariff590;
      MaterialCardView clickViewTariff590 = ViewBindings.findChildViewById(rootView, id);
      if (clickViewTariff590 == null) {
        break missingId;
      }

      id = R.id.click_view_tariff980;
      MaterialCardView clickViewTariff980 = ViewBindings.findChildViewById(rootView, id);
      if (clickViewTariff980 == null) {
        break missingId;
      }

      id = R.id.image_logout;
      ImageView imageLogout = ViewBindings.findChildViewById(rootView, id);
      if (imageLogout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ActivityIviOffersBinding((LinearLayout) rootView, btnClickViewService,
          btnClickViewService2, btnClickViewTariff490, btnClickViewTariff590,
          btnClickViewTariff980, clickViewTariff490, clickViewTariff590, clickViewTariff980,
          imageLogout, scrollView, swipeRefreshLayout);
    }
    // Reached only through a break, so id is the resource that failed; getResourceName turns it
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
