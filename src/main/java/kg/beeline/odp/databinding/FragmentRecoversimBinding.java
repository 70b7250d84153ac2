/*
 * Binds fragment_recoversim, whose CoordinatorLayout root contains two FrameLayouts, a back
 * ImageView, a ScrollView, two MaterialCardViews and two help TextViews. bind resolves eight IDs
 * in order and throws a NullPointerException on the first missing one. The coordinator field is
 * not looked up at all; it is filled with the root itself. Both inflate overloads create the tree
 * and hand it to bind.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

/**
 * Typed references to the views of the fragment_recoversim layout.
 */
public final class FragmentRecoversimBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout appBar;

  @NonNull
  public final ImageView back;

  /**
   * Always the same object as rootView, because bind passes the cast root for both fields; it is
   * never a nested coordinator.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * eSim and simCard are both MaterialCardViews, and esimCardHelp and simCardHelp are both
   * TextViews, so their constructor slots could be swapped without a compile error.
   */
  @NonNull
  public final MaterialCardView eSim;

  @NonNull
  public final TextView esimCardHelp;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialCardView simCard;

  @NonNull
  public final TextView simCardHelp;

  private FragmentRecoversimBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout appBar, @NonNull ImageView back, @NonNull CoordinatorLayout coordinator, @NonNull MaterialCardView eSim, @NonNull TextView esimCardHelp, @NonNull FrameLayout frame, @NonNull ScrollView scrollView, @NonNull MaterialCardView simCard, @NonNull TextView simCardHelp) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.coordinator = coordinator;
    this.eSim = eSim;
    this.esimCardHelp = esimCardHelp;
    this.frame = frame;
    this.scrollView = scrollView;
    this.simCard = simCard;
    this.simCardHelp = simCardHelp;
  }

  /**
   * Returns a CoordinatorLayout, so the inflated layout's root must be one.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoversimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoversimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recoversim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoversimBinding bind(@NonNull View rootView) {
    int id;
    // Only eight IDs are looked up here; coordinator is taken from rootView in the return
    // statement.
    missingId: {
      id = R.id.appBar;
      FrameLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.eSim;
      MaterialCardView eSim = ViewBindings.findChildViewById(rootView, id);
      if (eSim == null) {
        break missingId;
      }

      id = R.id.esimCardHelp;
      TextView esimCardHelp = ViewBindings.findChildViewById(rootView, id);
      if (esimCardHelp == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.simCard;
      MaterialCardView simCard = ViewBindings.findChildViewById(rootView, id);
      if (simCard == null) {
        break missingId;
      }

      id = R.id.simCardHelp;
      TextView simCardHelp = ViewBindings.findChildViewById(rootView, id);
      if (simCardHelp == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout twice, once for the root field and once for
      // coordinator. A root of any other type throws ClassCastException here, after all the
      // lookups have passed.
      return new FragmentRecoversimBinding((CoordinatorLayout) rootView, appBar, back, (CoordinatorLayout) rootView, eSim, esimCardHelp, frame, scrollView, simCard, simCardHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
