/*
 * Gives typed access to the views of the bonus_activity layout, so screen code reads fields
 * instead of looking views up by ID. inflate builds the view tree from R.layout.bonus_activity,
 * can add it to a parent, and then passes it to bind. bind resolves each child ID in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException that names it. The
 * root must be a CoordinatorLayout because bind casts it. That same object is stored both as
 * rootView, which getRoot returns, and as coordinator. All fields are final and set once, so a
 * binding that exists holds a non-null reference for every field.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;
import kg.beeline.odp.utils.HtmlTextView;

/**
 * Instances can be created only through bind, directly or by way of inflate, because the
 * constructor is private.
 */
public final class BonusActivityBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts it to CoordinatorLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView bonusServiceRv;

  @NonNull
  public final TextView bonusaccumulated;

  @NonNull
  public final TextView bonusamount;

  @NonNull
  public final TextView bonusamountunit;

  @NonNull
  public final ImageView bonusimg;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialButton connectService;

  @NonNull
  public final ConstraintLayout connectServiceCons;

  /**
   * Same object as rootView: bind casts rootView here instead of looking up an ID, so this field
   * and getRoot() refer to one view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView descriptionRv;

  @NonNull
  public final TextView exp;

  @NonNull
  public final MaterialButton gbButton;

  @NonNull
  public final ConstraintLayout gbCons;

  @NonNull
  public final RecyclerView gbRv;

  @NonNull
  public final HtmlTextView gbSubText;

  @NonNull
  public final HtmlTextView gbText;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialButton minButton;

  @NonNull
  public final ConstraintLayout minCons;

  @NonNull
  public final RecyclerView minRv;

  @NonNull
  public final HtmlTextView minSubText;

  @NonNull
  public final HtmlTextView minText;

  @NonNull
  public final ImageView right;

  /**
   * Found by R.id.root among the descendants. It is a ConstraintLayout, so it is a different
   * object from the CoordinatorLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout screen;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout serviceCons;

  @NonNull
  public final HtmlTextView serviceText;

  @NonNull
  public final TextView serviceText2;

  @NonNull
  public final ConstraintLayout showBonus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ConstraintLayout topScreen;

  /**
   * Typed as plain View, so any view class carrying R.id.view satisfies bind.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewEmpty;

  /**
   * Arguments are positional, and many share a type (several ConstraintLayouts, RecyclerViews,
   * HtmlTextViews and MaterialButtons). Reordering parameters here without matching bind's call
   * would still compile but would wire fields to the wrong views.
   */
  private BonusActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView back, @NonNull RecyclerView bonusServiceRv,
      @NonNull TextView bonusaccumulated, @NonNull TextView bonusamount,
      @NonNull TextView bonusamountunit, @NonNull ImageView bonusimg,
      @NonNull MaterialCardView cardView, @NonNull MaterialButton connectService,
      @NonNull ConstraintLayout connectServiceCons, @NonNull CoordinatorLayout coordinator,
      @NonNull RecyclerView descriptionRv, @NonNull TextView exp, @NonNull MaterialButton gbButton,
      @NonNull ConstraintLayout gbCons, @NonNull RecyclerView gbRv,
      @NonNull HtmlTextView gbSubText, @NonNull HtmlTextView gbText, @NonNull ImageView left,
      @NonNull ConstraintLayout main, @NonNull MaterialButton minButton,
      @NonNull ConstraintLayout minCons, @NonNull RecyclerView minRv,
      @NonNull HtmlTextView minSubText, @NonNull HtmlTextView minText, @NonNull ImageView right,
      @NonNull ConstraintLayout root, @NonNull ConstraintLayout screen,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout serviceCons,
      @NonNull HtmlTextView serviceText, @NonNull TextView serviceText2,
      @NonNull ConstraintLayout showBonus, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView toolbarTitle,
      @NonNull ConstraintLayout topScreen, @NonNull View view, @NonNull View viewEmpty) {
    // bind has already rejected every null before calling, so each reference is stored without
    // further checks.
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.bonusServiceRv = bonusServiceRv;
    this.bonusaccumulated = bonusaccumulated;
    this.bonusamount = bonusamount;
    this.bonusamountunit = bonusamountunit;
    this.bonusimg = bonusimg;
    this.cardView = cardView;
    this.connectService = connectService;
    this.connectServiceCons = connectServiceCons;
    this.coordinator = coordinator;
    this.descriptionRv = descriptionRv;
    this.exp = exp;
    this.gbButton = gbButton;
    this.gbCons = gbCons;
    this.gbRv = gbRv;
    this.gbSubText = gbSubText;
    this.gbText = gbText;
    this.left = left;
    this.main = main;
    this.minButton = minButton;
    this.minCons = minCons;
    this.minRv = minRv;
    this.minSubText = minSubText;
    this.minText = minText;
    this.right = right;
    this.root = root;
    this.screen = screen;
    this.scrollView = scrollView;
    this.serviceCons = serviceCons;
    this.serviceText = serviceText;
    this.serviceText2 = serviceText2;
    this.showBonus = showBonus;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.topScreen = topScreen;
    this.view = view;
    this.viewEmpty = viewEmpty;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use
   * coordinator-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot turn the XML root's layout_ attributes into layout
   * params, so the caller gets a detached tree with default params.
   */
  @NonNull
  public static BonusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static BonusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachToRoot. With true it would return the parent
    // instead of the inflated root, and bind would then search and cast the wrong view. The parent
    // is still passed so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.bonus_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws on the first missing ID, so later IDs are never checked and a layout missing several
   * views reports only one. For example, if every view before exp exists but R.id.exp does not, id
   * still holds R.id.exp at the break, and the message ends with id/exp.
   */
  @NonNull
  public static BonusActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_bar;
      // ViewBindings.findChildViewById searches the views below rootView, and the result is
      // assigned to the declared type without an explicit cast.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bonus_service_rv;
      RecyclerView bonusServiceRv = ViewBindings.findChildViewById(rootView, id);
      if (bonusServiceRv == null) {
        break missingId;
      }

      id = R.id.bonusaccumulated;
      TextView bonusaccumulated = ViewBindings.findChildViewById(rootView, id);
      if (bonusaccumulated == null) {
        break missingId;
      }

      id = R.id.bonusamount;
      TextView bonusamount = ViewBindings.findChildViewById(rootView, id);
      if (bonusamount == null) {
        break missingId;
      }

      id = R.id.bonusamountunit;
      TextView bonusamountunit = ViewBindings.findChildViewById(rootView, id);
      if (bonusamountunit == null) {
        break missingId;
      }

      id = R.id.bonusimg;
      ImageView bonusimg = ViewBindings.findChildViewById(rootView, id);
      if (bonusimg == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.connectService;
      MaterialButton connectService = ViewBindings.findChildViewById(rootView, id);
      if (connectService == null) {
        break missingId;
      }

      id = R.id.connectServiceCons;
      ConstraintLayout connectServiceCons = ViewBindings.findChildViewById(rootView, id);
      if (connectServiceCons == null) {
        break missingId;
      }

      // This cast runs only after the first ten lookups succeed. A rootView that is not a
      // CoordinatorLayout therefore fails here with ClassCastException rather than with the
      // missing-view exception.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.description_rv;
      RecyclerView descriptionRv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRv == null) {
        break missingId;
      }

      id = R.id.exp;
      TextView exp = ViewBindings.findChildViewById(rootView, id);
      if (exp == null) {
        break missingId;
      }

      id = R.id.gbButton;
      MaterialButton gbButton = ViewBindings.findChildViewById(rootView, id);
      if (gbButton == null) {
        break missingId;
      }

      id = R.id.gbCons;
      ConstraintLayout gbCons = ViewBindings.findChildViewById(rootView, id);
      if (gbCons == null) {
        break missingId;
      }

      id = R.id.gbRv;
      RecyclerView gbRv = ViewBindings.findChildViewById(rootView, id);
      if (gbRv == null) {
        break missingId;
      }

      id = R.id.gbSubText;
      HtmlTextView gbSubText = ViewBindings.findChildViewById(rootView, id);
      if (gbSubText == null) {
        break missingId;
      }

      id = R.id.gbText;
      HtmlTextView gbText = ViewBindings.findChildViewById(rootView, id);
      if (gbText == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.minButton;
      MaterialButton minButton = ViewBindings.findChildViewById(rootView, id);
      if (minButton == null) {
        break missingId;
      }

      id = R.id.minCons;
      ConstraintLayout minCons = ViewBindings.findChildViewById(rootView, id);
      if (minCons == null) {
        break missingId;
      }

      id = R.id.minRv;
      RecyclerView minRv = ViewBindings.findChildViewById(rootView, id);
      if (minRv == null) {
        break missingId;
      }

      id = R.id.minSubText;
      HtmlTextView minSubText = ViewBindings.findChildViewById(rootView, id);
      if (minSubText == null) {
        break missingId;
      }

      id = R.id.minText;
      HtmlTextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.screen;
      ConstraintLayout screen = ViewBindings.findChildViewById(rootView, id);
      if (screen == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.serviceCons;
      ConstraintLayout serviceCons = ViewBindings.findChildViewById(rootView, id);
      if (serviceCons == null) {
        break missingId;
      }

      id = R.id.serviceText;
      HtmlTextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.serviceText2;
      TextView serviceText2 = ViewBindings.findChildViewById(rootView, id);
      if (serviceText2 == null) {
        break missingId;
      }

      id = R.id.showBonus;
      ConstraintLayout showBonus = ViewBindings.findChildViewById(rootView, id);
      if (showBonus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topScreen;
      ConstraintLayout topScreen = ViewBindings.findChildViewById(rootView, id);
      if (topScreen == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already held as
      // coordinator.
      return new BonusActivityBinding((CoordinatorLayout) rootView, appBar, back, bonusServiceRv,
          bonusaccumulated, bonusamount, bonusamountunit, bonusimg, cardView, connectService,
          connectServiceCons, coordinator, descriptionRv, exp, gbButton, gbCons, gbRv, gbSubText,
          gbText, left, main, minButton, minCons, minRv, minSubText, minText, right, root, screen,
          scrollView, serviceCons, serviceText, serviceText2, showBonus, toolbar, toolbarLayout,
          toolbarTitle, topScreen, view, viewEmpty);
    }
    // Reached only through a break, so id holds the ID that was just tried and not found.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
