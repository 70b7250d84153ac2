/*
 * Wraps the change_tariff view tree in one object whose public final fields point at its two text
 * views, an image view, a TabLayout and a ViewPager2. Both inflate overloads end in bind. bind
 * looks each required child up by ID in a fixed order. It either returns a fully populated
 * instance or throws, naming the first ID it could not find. Instances are immutable once built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kg.beeline.odp.R;

/**
 * Typed references to the views of the change_tariff layout.
 */
public final class ChangeTariffBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView numberchange;

  @NonNull
  public final TextView numberexp;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ChangeTariffBinding(@NonNull LinearLayout rootView, @NonNull TextView number, @NonNull ImageView numberchange, @NonNull TextView numberexp, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.number = number;
    this.numberchange = numberchange;
    this.numberexp = numberexp;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeTariffBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params for the root.
    // Attaching, when asked, is done separately on the next lines, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.change_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeTariffBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the ID being looked up, so after a break it names the missing view. For example, if
    // numberexp is absent, the block exits with id equal to R.id.numberexp, and the message ends
    // with that view's resource name.
    missingId: {
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.numberchange;
      ImageView numberchange = ViewBindings.findChildViewById(rootView, id);
      if (numberchange == null) {
        break missingId;
      }

      id = R.id.numberexp;
      TextView numberexp = ViewBindings.findChildViewById(rootView, id);
      if (numberexp == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type throws
      // ClassCastException here, after all five lookups have passed.
      return new ChangeTariffBinding((LinearLayout) rootView, number, numberchange, numberexp, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
