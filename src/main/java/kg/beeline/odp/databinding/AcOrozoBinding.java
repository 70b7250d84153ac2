/*
 * Turns the ac_orozo layout into a typed object whose final fields point at its child views. The
 * static inflate overloads create the hierarchy and pass its root to bind. bind fetches the
 * children one by one and calls the private constructor only after all have been found, so no
 * instance exists with a missing view. No listeners are set and no view state is changed here; the
 * class only resolves and holds references.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binds ac_orozo, rooted in a LinearLayout, with 14 child views looked up by ID.
 */
public final class AcOrozoBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, typed as LinearLayout so no cast is needed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout regionList;

  @NonNull
  public final TextView textGeo;

  @NonNull
  public final LinearLayout cityList;

  @NonNull
  public final TextView textCity;

  @NonNull
  public final TextView textTimerType;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final SwitchCompat switchTime1;

  @NonNull
  public final SwitchCompat switchTime2;

  @NonNull
  public final LinearLayout layoutTimes;

  @NonNull
  public final LinearLayout showMore;

  @NonNull
  public final TextView textShowMore;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView share;

  /**
   * Stores the fifteen references unchanged; only bind calls it, with arguments already checked
   * for null.
   */
  private AcOrozoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout regionList, @NonNull TextView textGeo, @NonNull LinearLayout cityList, @NonNull TextView textCity, @NonNull TextView textTimerType, @NonNull TextView textTimer, @NonNull SwitchCompat switchTime1, @NonNull SwitchCompat switchTime2, @NonNull LinearLayout layoutTimes, @NonNull LinearLayout showMore, @NonNull TextView textShowMore, @NonNull ImageView chevron, @NonNull ImageView banner, @NonNull TextView share) {
    this.rootView = rootView;
    this.regionList = regionList;
    this.textGeo = textGeo;
    this.cityList = cityList;
    this.textCity = textCity;
    this.textTimerType = textTimerType;
    this.textTimer = textTimer;
    this.switchTime1 = switchTime1;
    this.switchTime2 = switchTime2;
    this.layoutTimes = layoutTimes;
    this.showMore = showMore;
    this.textShowMore = textShowMore;
    this.chevron = chevron;
    this.banner = banner;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the result stands alone and must be added to a
   * view hierarchy by the caller.
   */
  @NonNull
  public static AcOrozoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcOrozoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root by parent's layout
    // parameters while still returning the root itself to bind.
    View root = inflater.inflate(R.layout.ac_orozo, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcOrozoBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // Lookups follow field order. If the first thirteen views are present but share is missing,
    // thirteen searches succeed, id is left at R.id.share, and the break jumps past the
    // constructor to the throw.
    missingId: {
      id = R.id.region_list;
      LinearLayout regionList = ViewBindings.findChildViewById(rootView, id);
      if (regionList == null) {
        break missingId;
      }

      id = R.id.text_geo;
      TextView textGeo = ViewBindings.findChildViewById(rootView, id);
      if (textGeo == null) {
        break missingId;
      }

      id = R.id.city_list;
      LinearLayout cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.text_city;
      TextView textCity = ViewBindings.findChildViewById(rootView, id);
      if (textCity == null) {
        break missingId;
      }

      id = R.id.text_timer_type;
      TextView textTimerType = ViewBindings.findChildViewById(rootView, id);
      if (textTimerType == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.switch_time_1;
      SwitchCompat switchTime1 = ViewBindings.findChildViewById(rootView, id);
      if (switchTime1 == null) {
        break missingId;
      }

      id = R.id.switch_time_2;
      SwitchCompat switchTime2 = ViewBindings.findChildViewById(rootView, id);
      if (switchTime2 == null) {
        break missingId;
      }

      id = R.id.layout_times;
      LinearLayout layoutTimes = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimes == null) {
        break missingId;
      }

      id = R.id.show_more;
      LinearLayout showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.text_show_more;
      TextView textShowMore = ViewBindings.findChildViewById(rootView, id);
      if (textShowMore == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The cast of rootView is unchecked: a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-ID message.
      return new AcOrozoBinding((LinearLayout) rootView, regionList, textGeo, cityList, textCity, textTimerType, textTimer, switchTime1, switchTime2, layoutTimes, showMore, textShowMore, chevron, banner, share);
    }
    // The int id is converted to its full resource name so the error text names the view, not a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
