/*
 * Binds the activity_my_services layout, a ConstraintLayout root with twelve child views, among
 * them two RecyclerViews, a SwipeRefreshLayout, a pair of chevron images and a plain View. inflate
 * builds the tree and hands its root to bind. bind looks up each child by ID in field order, stops
 * at the first absent one and throws with its resource name. Only when all twelve are found does
 * the private constructor store them, so every public field is non-null for the life of the
 * binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class ActivityMyServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton allServices;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imageChevronDown;

  @NonNull
  public final ImageView imageChevronUp;

  @NonNull
  public final LinearLayout layoutAllUsages;

  /**
   * Declared as View, so an element of any type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View layoutDivider2;

  @NonNull
  public final LinearLayout recomended;

  @NonNull
  public final RecyclerView rvConnectedServices;

  @NonNull
  public final RecyclerView rvRecommendedServices;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textShowMore;

  @NonNull
  public final TextView title;

  /**
   * Private, with bind as the only caller; bind passes the arguments in the same order as the
   * fields are declared, so reordering the parameters means updating that call too.
   */
  private ActivityMyServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton allServices, @NonNull ImageView btnBack,
      @NonNull ImageView imageChevronDown, @NonNull ImageView imageChevronUp,
      @NonNull LinearLayout layoutAllUsages, @NonNull View layoutDivider2,
      @NonNull LinearLayout recomended, @NonNull RecyclerView rvConnectedServices,
      @NonNull RecyclerView rvRecommendedServices,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textShowMore,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.allServices = allServices;
    this.btnBack = btnBack;
    this.imageChevronDown = imageChevronDown;
    this.imageChevronUp = imageChevronUp;
    this.layoutAllUsages = layoutAllUsages;
    this.layoutDivider2 = layoutDivider2;
    this.recomended = recomended;
    this.rvConnectedServices = rvConnectedServices;
    this.rvRecommendedServices = rvRecommendedServices;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textShowMore = textShowMore;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns the root detached and without layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns the layout root; parent.addView then does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyServicesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the ID of the first one missing.
    int id;
    missingId: {
      // Checks stop at the first missing view; if allServices is present and btn_back is absent,
      // id is R.id.btn_back when the break fires and no later lookup runs.
      id = R.id.allServices;
      MaterialButton allServices = ViewBindings.findChildViewById(rootView, id);
      if (allServices == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.image_chevron_down;
      ImageView imageChevronDown = ViewBindings.findChildViewById(rootView, id);
      if (imageChevronDown == null) {
        break missingId;
      }

      id = R.id.image_chevron_up;
      ImageView imageChevronUp = ViewBindings.findChildViewById(rootView, id);
      if (imageChevronUp == null) {
        break missingId;
      }

      id = R.id.layout_all_usages;
      LinearLayout layoutAllUsages = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllUsages == null) {
        break missingId;
      }

      id = R.id.layout_divider_2;
      // Because the target type is View, this check only tests presence; there is no narrower type
      // the found view could fail to match.
      View layoutDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider2 == null) {
        break missingId;
      }

      id = R.id.recomended;
      LinearLayout recomended = ViewBindings.findChildViewById(rootView, id);
      if (recomended == null) {
        break missingId;
      }

      id = R.id.rv_connected_services;
      RecyclerView rvConnectedServices = ViewBindings.findChildViewById(rootView, id);
      if (rvConnectedServices == null) {
        break missingId;
      }

      id = R.id.rv_recommended_services;
      RecyclerView rvRecommendedServices = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendedServices == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The SwipeRefreshLayout is found as a descendant of the root, not as the root itself; the
      // root is cast separately to ConstraintLayout below.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_show_more;
      TextView textShowMore = ViewBindings.findChildViewById(rootView, id);
      if (textShowMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all twelve
      // lookups have succeeded.
      return new ActivityMyServicesBinding((ConstraintLayout) rootView, allServices, btnBack,
          imageChevronDown, imageChevronUp, layoutAllUsages, layoutDivider2, recomended,
          rvConnectedServices, rvRecommendedServices, swipeRefreshLayout, textShowMore, title);
    }
    // getResourceName gives the full package:type/entry form of id, which the message appends as
    // it stands.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
