/*
 * Holds typed references to sixteen views of the fragment_card_boom layout, whose root is a
 * NestedScrollView rather than a ConstraintLayout. inflate creates the view tree from the layout
 * resource and attaches it to a parent only on request, then hands the root to bind. bind resolves
 * the sixteen ids one after another. It keeps the current id in a local so that the first
 * unresolved one can be turned into a resource name for the NullPointerException. Only when every
 * lookup succeeds does it build the binding through the private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Immutable once built; every public field is final and is assigned only in the private
 * constructor.
 */
public final class FragmentCardBoomBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts to NestedScrollView, so a layout with a different
   * root class fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Although named like a button, it is declared as TextView, so the view with id btn_points must
   * be a TextView or subclass.
   */
  @NonNull
  public final TextView btnPoints;

  /**
   * Declared as a ConstraintLayout, so the view behind btn_rating must be that class or a
   * subclass, otherwise the assignment in bind throws.
   */
  @NonNull
  public final ConstraintLayout btnRating;

  @NonNull
  public final LinearLayout cardsBlock;

  @NonNull
  public final LinearLayout containerBanner;

  @NonNull
  public final ConstraintLayout containerPoints;

  /**
   * The id img_banner must resolve to an ImageView or subclass.
   */
  @NonNull
  public final ImageView imgBanner;

  /**
   * Must be a RecyclerView; the typed assignment in bind casts the found view.
   */
  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TextView tvCardsCount;

  @NonNull
  public final TextView tvHowToPlay;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYourPoints;

  @NonNull
  public final TextView tvYourRating;

  @NonNull
  public final LinearLayout userRatingBalls;

  private FragmentCardBoomBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnPoints,
      @NonNull ConstraintLayout btnRating, @NonNull LinearLayout cardsBlock,
      @NonNull LinearLayout containerBanner, @NonNull ConstraintLayout containerPoints,
      @NonNull ImageView imgBanner, @NonNull RecyclerView rvCards, @NonNull TextView tvCardsCount,
      @NonNull TextView tvHowToPlay, @NonNull TextView tvPoints, @NonNull TextView tvRating,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvYourPoints,
      @NonNull TextView tvYourRating, @NonNull LinearLayout userRatingBalls) {
    this.rootView = rootView;
    this.btnPoints = btnPoints;
    this.btnRating = btnRating;
    this.cardsBlock = cardsBlock;
    this.containerBanner = containerBanner;
    this.containerPoints = containerPoints;
    this.imgBanner = imgBanner;
    this.rvCards = rvCards;
    this.tvCardsCount = tvCardsCount;
    this.tvHowToPlay = tvHowToPlay;
    this.tvPoints = tvPoints;
    this.tvRating = tvRating;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvYourPoints = tvYourPoints;
    this.tvYourRating = tvYourRating;
    this.userRatingBalls = userRatingBalls;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBoomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root is not attached and receives no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters while the call still
    // returns the NestedScrollView root; with true it would return the parent, and the cast in
    // bind would fail.
    View root = inflater.inflate(R.layout.fragment_card_boom, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardBoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in the order below, and the first null result ends the block. For example,
      // if only tv_rating and user_rating_balls are absent, tv_rating is the one reported, because
      // it is checked first.
      id = R.id.btn_points;
      TextView btnPoints = ViewBindings.findChildViewById(rootView, id);
      if (btnPoints == null) {
        break missingId;
      }

      id = R.id.btn_rating;
      ConstraintLayout btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.cards_block;
      LinearLayout cardsBlock = ViewBindings.findChildViewById(rootView, id);
      if (cardsBlock == null) {
        break missingId;
      }

      id = R.id.container_banner;
      LinearLayout containerBanner = ViewBindings.findChildViewById(rootView, id);
      if (containerBanner == null) {
        break missingId;
      }

      id = R.id.container_points;
      ConstraintLayout containerPoints = ViewBindings.findChildViewById(rootView, id);
      if (containerPoints == null) {
        break missingId;
      }

      id = R.id.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.tv_cards_count;
      TextView tvCardsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardsCount == null) {
        break missingId;
      }

      id = R.id.tv_how_to_play;
      TextView tvHowToPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToPlay == null) {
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

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reached only when all sixteen lookups succeeded; the NestedScrollView cast is the last
      // step that can throw.
      return new FragmentCardBoomBinding((NestedScrollView) rootView, btnPoints, btnRating,
          cardsBlock, containerBanner, containerPoints, imgBanner, rvCards, tvCardsCount,
          tvHowToPlay, tvPoints, tvRating, tvSubtitle, tvTitle, tvYourPoints, tvYourRating,
          userRatingBalls);
    }
    // Turns the numeric id left in id into its resource name, for example one ending in
    // id/tv_rating, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
