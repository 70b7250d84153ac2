/*
 * Gives typed access to the views of the fragment_card_boom_rating layout, so callers need no
 * lookups of their own. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up thirteen required child views by id and hands them, with the root cast to
 * NestedScrollView, to the private constructor. A binding is built only when every lookup
 * succeeds; otherwise bind throws and nothing is returned. All fields are final and set once, so
 * one binding always refers to the views of a single inflation.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentCardBoomRatingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout btnRating;

  @NonNull
  public final ConstraintLayout containerPoints;

  @NonNull
  public final CardView cvPeriod;

  @NonNull
  public final TextView periodTitle;

  @NonNull
  public final RecyclerView rvRating;

  @NonNull
  public final RecyclerView rvStages;

  @NonNull
  public final TextView stageTitle;

  @NonNull
  public final TextView top200;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvYourPoints;

  @NonNull
  public final TextView tvYourRating;

  @NonNull
  public final LinearLayout userRatingBalls;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentCardBoomRatingBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout btnRating, @NonNull ConstraintLayout containerPoints,
      @NonNull CardView cvPeriod, @NonNull TextView periodTitle, @NonNull RecyclerView rvRating,
      @NonNull RecyclerView rvStages, @NonNull TextView stageTitle, @NonNull TextView top200,
      @NonNull TextView tvPoints, @NonNull TextView tvRating, @NonNull TextView tvYourPoints,
      @NonNull TextView tvYourRating, @NonNull LinearLayout userRatingBalls) {
    this.rootView = rootView;
    this.btnRating = btnRating;
    this.containerPoints = containerPoints;
    this.cvPeriod = cvPeriod;
    this.periodTitle = periodTitle;
    this.rvRating = rvRating;
    this.rvStages = rvStages;
    this.stageTitle = stageTitle;
    this.top200 = top200;
    this.tvPoints = tvPoints;
    this.tvRating = tvRating;
    this.tvYourPoints = tvYourPoints;
    this.tvYourRating = tvYourRating;
    this.userRatingBalls = userRatingBalls;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Overrides ViewBinding.getRoot with the narrower NestedScrollView return type, so callers can
    // use scroll-view methods without casting.
    return rootView;
  }

  @NonNull
  public static FragmentCardBoomRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached anywhere and the inflater has no container
    // to build the root's layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBoomRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so the parent can still shape
    // the root's layout params while this method gets back the layout root instead of the parent
    // that an attaching inflate returns.
    View root = inflater.inflate(R.layout.fragment_card_boom_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardBoomRatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before searching, and a failed search breaks out of this
    // labelled block with id still naming that view; lookups run in the order below and stop at
    // the first gap, so only the first missing view is ever reported.
    missingId: {
      id = R.id.btn_rating;
      // findChildViewById searches among rootView's child views and returns null when the id is
      // absent, which is the only failure case checked here.
      ConstraintLayout btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.container_points;
      ConstraintLayout containerPoints = ViewBindings.findChildViewById(rootView, id);
      if (containerPoints == null) {
        break missingId;
      }

      id = R.id.cv_period;
      CardView cvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (cvPeriod == null) {
        break missingId;
      }

      id = R.id.period_title;
      TextView periodTitle = ViewBindings.findChildViewById(rootView, id);
      if (periodTitle == null) {
        break missingId;
      }

      id = R.id.rv_rating;
      RecyclerView rvRating = ViewBindings.findChildViewById(rootView, id);
      if (rvRating == null) {
        break missingId;
      }

      id = R.id.rv_stages;
      RecyclerView rvStages = ViewBindings.findChildViewById(rootView, id);
      if (rvStages == null) {
        break missingId;
      }

      id = R.id.stage_title;
      TextView stageTitle = ViewBindings.findChildViewById(rootView, id);
      if (stageTitle == null) {
        break missingId;
      }

      id = R.id.top_200;
      TextView top200 = ViewBindings.findChildViewById(rootView, id);
      if (top200 == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_your_points;
      TextView tvYourPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPoints == null) {
        break missingId;
      }

      id = R.id.tv_your_rating;
      TextView tvYourRating = ViewBindings.findChildViewById(rootView, id);
      if (tvYourRating == null) {
        break missingId;
      }

      id = R.id.user_rating_balls;
      LinearLayout userRatingBalls = ViewBindings.findChildViewById(rootView, id);
      if (userRatingBalls == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups found a view; the cast assumes the layout root is
      // a NestedScrollView and throws ClassCastException if it is not.
      return new FragmentCardBoomRatingBinding((NestedScrollView) rootView, btnRating,
          containerPoints, cvPeriod, periodTitle, rvRating, rvStages, stageTitle, top200, tvPoints,
          tvRating, tvYourPoints, tvYourRating, userRatingBalls);
    }
    // Turns the leftover id into a readable name: if container_points were absent, id would still
    // hold R.id.container_points and getResourceName would yield a package:type/entry name such as
    // kg.beeline.odp:id/container_points.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of returning a partial binding, so every @NonNull field is non-null in
    // any binding that exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
