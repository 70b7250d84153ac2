/*
 * Binds the activity_happy_day_info layout: a CoordinatorLayout root holding a card, an image, a
 * toolbar and a text view, kept as final fields. Callers obtain it through inflate or bind. bind
 * checks cardView, imageView2, toolbar and viewRewardText in that order and throws naming the
 * first absent id, so the constructor only ever receives views that were found.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class ActivityHappyDayInfoBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The id R.id.cardView is also looked up by the happy-day binding, but each bind searches only
   * the tree it is given, so the two never resolve to each other's view.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView viewRewardText;

  private ActivityHappyDayInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView imageView2,
      @NonNull MaterialToolbar toolbar, @NonNull TextView viewRewardText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView2 = imageView2;
    this.toolbar = toolbar;
    this.viewRewardText = viewRewardText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHappyDayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHappyDayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned and bound; the parent only supplies
    // layout params, and attaching with true requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_happy_day_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHappyDayInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order; with several views missing, only the first in this order is
    // reported.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewRewardText;
      TextView viewRewardText = ViewBindings.findChildViewById(rootView, id);
      if (viewRewardText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; a different root class throws
      // ClassCastException here.
      return new ActivityHappyDayInfoBinding((CoordinatorLayout) rootView, cardView, imageView2,
          toolbar, viewRewardText);
    }
    // Turns the stored id into its package:type/entry name, so a missing imageView2 yields a
    // message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
