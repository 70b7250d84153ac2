/*
 * Typed view holder for the activity_happy_days layout. inflate builds the view tree, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each required child by id and
 * builds the holder only if every one of them is present. If a child is missing, bind throws with
 * that view's resource name, so callers get either a complete binding or an exception and never a
 * partly filled one. All fields are final and are set once, in the private constructor.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class ActivityHappyDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anim2;

  @NonNull
  public final ImageView appBarImageBack;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final TextView connectedServices;

  @NonNull
  public final TextView connectedServicesDesc;

  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final AppCompatImageView headerIndicator;

  @NonNull
  public final RecyclerView recyclerExchange;

  @NonNull
  public final ExpansionHeader sampleHeader;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final ViewPager2 vpOffers;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityHappyDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView anim2, @NonNull ImageView appBarImageBack,
      @NonNull FrameLayout buttonLayout, @NonNull TextView connectedServices,
      @NonNull TextView connectedServicesDesc, @NonNull ExpansionLayout expansionLayout,
      @NonNull AppCompatImageView headerIndicator, @NonNull RecyclerView recyclerExchange,
      @NonNull ExpansionHeader sampleHeader, @NonNull MaterialButton submitBtn,
      @NonNull ConstraintLayout toolbarLayout, @NonNull ViewPager2 vpOffers) {
    this.rootView = rootView;
    this.anim2 = anim2;
    this.appBarImageBack = appBarImageBack;
    this.buttonLayout = buttonLayout;
    this.connectedServices = connectedServices;
    this.connectedServicesDesc = connectedServicesDesc;
    this.expansionLayout = expansionLayout;
    this.headerIndicator = headerIndicator;
    this.recyclerExchange = recyclerExchange;
    this.sampleHeader = sampleHeader;
    this.submitBtn = submitBtn;
    this.toolbarLayout = toolbarLayout;
    this.vpOffers = vpOffers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view to hand to the host, for example as an activity content view.
    return rootView;
  }

  @NonNull
  public static ActivityHappyDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHappyDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so a non-null parent only supplies layout params for the root; any
    // attaching happens in the separate addView call below.
    View root = inflater.inflate(R.layout.activity_happy_days, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHappyDaysBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched. Each step assigns it before the lookup, so after a
    // break it still names the view that was not found.
    int id;
    // Labeled block: any failed lookup jumps past the return to the error path, and reaching the
    // return means all twelve views were found.
    missingId: {
      id = R.id.anim2;
      LottieAnimationView anim2 = ViewBindings.findChildViewById(rootView, id);
      if (anim2 == null) {
        break missingId;
      }

      id = R.id.app_bar_image_back;
      ImageView appBarImageBack = ViewBindings.findChildViewById(rootView, id);
      if (appBarImageBack == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.connectedServices;
      TextView connectedServices = ViewBindings.findChildViewById(rootView, id);
      if (connectedServices == null) {
        break missingId;
      }

      id = R.id.connectedServicesDesc;
      TextView connectedServicesDesc = ViewBindings.findChildViewById(rootView, id);
      if (connectedServicesDesc == null) {
        break missingId;
      }

      id = R.id.expansionLayout;
      ExpansionLayout expansionLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionLayout == null) {
        break missingId;
      }

      id = R.id.headerIndicator;
      AppCompatImageView headerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerExchange;
      RecyclerView recyclerExchange = ViewBindings.findChildViewById(rootView, id);
      if (recyclerExchange == null) {
        break missingId;
      }

      id = R.id.sampleHeader;
      ExpansionHeader sampleHeader = ViewBindings.findChildViewById(rootView, id);
      if (sampleHeader == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.vp_offers;
      ViewPager2 vpOffers = ViewBindings.findChildViewById(rootView, id);
      if (vpOffers == null) {
        break missingId;
      }

      // Cast of the root: a root of any other type fails here with ClassCastException, not the
      // missing-view error.
      return new ActivityHappyDaysBinding((ConstraintLayout) rootView, anim2, appBarImageBack,
          buttonLayout, connectedServices, connectedServicesDesc, expansionLayout, headerIndicator,
          recyclerExchange, sampleHeader, submitBtn, toolbarLayout, vpOffers);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
