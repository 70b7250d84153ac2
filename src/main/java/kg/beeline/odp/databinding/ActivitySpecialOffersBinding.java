/*
 * Binds the activity_special_offers layout to a LinearLayout root, an ImageView and a
 * FragmentContainerView. The container's ID, special_offer_nav_host, differs from the
 * nav_host_fragment ID used by the other holders here. Both inflate paths end in bind, which finds
 * the two IDs beneath the root and builds the instance only when both exist.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binds activity_special_offers, rooted in a LinearLayout, with 2 child views looked up by ID.
 */
public final class ActivitySpecialOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FragmentContainerView specialOfferNavHost;

  private ActivitySpecialOffersBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull FragmentContainerView specialOfferNavHost) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.specialOfferNavHost = specialOfferNavHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivitySpecialOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_special_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialOffersBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // With btn_back present but special_offer_nav_host missing, the second break leaves id on
    // special_offer_nav_host and the message ends in id/special_offer_nav_host.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.special_offer_nav_host;
      FragmentContainerView specialOfferNavHost = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferNavHost == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException instead of the missing-view message.
      return new ActivitySpecialOffersBinding((LinearLayout) rootView, btnBack, specialOfferNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
