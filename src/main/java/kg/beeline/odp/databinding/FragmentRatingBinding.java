/*
 * Wraps the view tree of the rating layout so callers reach each child through a typed final field
 * instead of repeated lookups. The root is a NestedScrollView holding cards, images, text views,
 * an HtmlTextView and two RecyclerViews. Both inflate overloads create the tree and hand it to
 * bind. bind looks up every child by ID and either builds the instance through the private
 * constructor or throws, naming the first absent ID. Nothing changes after construction, so
 * getRoot returns the same NestedScrollView on each call.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;
import kg.beeline.odp.utils.HtmlTextView;

public final class FragmentRatingBinding implements ViewBinding {
  /**
   * The outer view of the layout; it is kept private and handed out only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout btnShowMore;

  @NonNull
  public final TextView btnWinners;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final CardView cvPeriod;

  @NonNull
  public final CardView cvRatingPoints;

  @NonNull
  public final HtmlTextView morePoints;

  @NonNull
  public final TextView periodTitle;

  @NonNull
  public final ImageView pointsIcon;

  @NonNull
  public final TextView pointsTitle;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final TextView ratingTitle;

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

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the
   * arguments is null.
   */
  private FragmentRatingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout btnShowMore, @NonNull TextView btnWinners, @NonNull ImageView cardImage,
      @NonNull CardView cvPeriod, @NonNull CardView cvRatingPoints,
      @NonNull HtmlTextView morePoints, @NonNull TextView periodTitle, @NonNull ImageView pointsIcon,
      @NonNull TextView pointsTitle, @NonNull ImageView ratingIcon, @NonNull TextView ratingTitle,
      @NonNull RecyclerView rvRating, @NonNull RecyclerView rvStages, @NonNull TextView stageTitle,
      @NonNull TextView top200, @NonNull TextView tvPoints, @NonNull TextView tvRating) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.btnWinners = btnWinners;
    this.cardImage = cardImage;
    this.cvPeriod = cvPeriod;
    this.cvRatingPoints = cvRatingPoints;
    this.morePoints = morePoints;
    this.periodTitle = periodTitle;
    this.pointsIcon = pointsIcon;
    this.pointsTitle = pointsTitle;
    this.ratingIcon = ratingIcon;
    this.ratingTitle = ratingTitle;
    this.rvRating = rvRating;
    this.rvStages = rvStages;
    this.stageTitle = stageTitle;
    this.top200 = top200;
    this.tvPoints = tvPoints;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from XML get no container
   * LayoutParams and nothing is attached; the caller must add the root itself if needed.
   */
  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams, and attaching is
    // always false here so that addView below runs just on request. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in a fixed order and stops at the first one that finds nothing, so later views are
   * never searched. ViewBindings.findChildViewById searches beneath rootView, not rootView itself.
   */
  @NonNull
  public static FragmentRatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Every lookup stores its ID in id before searching, so a break leaves id naming the missing
    // view. For example, with btn_show_more present and btn_winners absent, control breaks at the
    // second check with id equal to R.id.btn_winners.
    missingId: {
      id = R.id.btn_show_more;
      LinearLayout btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.btn_winners;
      TextView btnWinners = ViewBindings.findChildViewById(rootView, id);
      if (btnWinners == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cv_period;
      CardView cvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (cvPeriod == null) {
        break missingId;
      }

      id = R.id.cv_rating_points;
      CardView cvRatingPoints = ViewBindings.findChildViewById(rootView, id);
      if (cvRatingPoints == null) {
        break missingId;
      }

      id = R.id.more_points;
      HtmlTextView morePoints = ViewBindings.findChildViewById(rootView, id);
      if (morePoints == null) {
        break missingId;
      }

      id = R.id.period_title;
      TextView periodTitle = ViewBindings.findChildViewById(rootView, id);
      if (periodTitle == null) {
        break missingId;
      }

      id = R.id.points_icon;
      ImageView pointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointsIcon == null) {
        break missingId;
      }

      id = R.id.points_title;
      TextView pointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointsTitle == null) {
        break missingId;
      }

      id = R.id.rating_icon;
      ImageView ratingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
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

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a NestedScrollView.
      return new FragmentRatingBinding((NestedScrollView) rootView, btnShowMore, btnWinners,
          cardImage, cvPeriod, cvRatingPoints, morePoints, periodTitle, pointsIcon, pointsTitle,
          ratingIcon, ratingTitle, rvRating, rvStages, stageTitle, top200, tvPoints, tvRating);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the layout ID. It throws Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
