/*
 * Holds typed references to the views of the fragment_victorina layout: a NestedScrollView root
 * with twenty-five required child views. Callers either use inflate, which inflates the layout and
 * passes the new root to bind, or call bind directly on a root that is already inflated. bind
 * looks up each view by id in a fixed order. It builds the binding only when every view is found;
 * otherwise it throws, naming the first missing id. The fields are final and set once in the
 * private constructor, so one binding belongs to one inflated view tree.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentVictorinaBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot; it is typed as NestedScrollView because bind casts
   * the inflated root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout btnRating;

  @NonNull
  public final LinearLayout cardsBlock;

  @NonNull
  public final RecyclerView cardsRv;

  @NonNull
  public final LinearLayout containerPoints;

  @NonNull
  public final CardView cvTopbar;

  @NonNull
  public final ImageView ivTopBar;

  @NonNull
  public final LinearLayout storeBlock;

  @NonNull
  public final TextView tvCardsCount;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvHoursLabel;

  @NonNull
  public final TextView tvHowGetPrize;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvMinutesLabel;

  @NonNull
  public final TextView tvOpenedCardsCount;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvSecondsLabel;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Declared as a Button although its tv-prefixed siblings are TextViews; TextView methods still
   * work on it because Button extends TextView.
   */
  @NonNull
  public final Button tvTimeoutBtn;

  @NonNull
  public final TextView tvTimeoutSubtitle;

  @NonNull
  public final TextView tvTimeoutTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWinners;

  @NonNull
  public final LinearLayout userRatingBalls;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores the references.
   */
  private FragmentVictorinaBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout btnRating, @NonNull LinearLayout cardsBlock, @NonNull RecyclerView cardsRv,
      @NonNull LinearLayout containerPoints, @NonNull CardView cvTopbar, @NonNull ImageView ivTopBar,
      @NonNull LinearLayout storeBlock, @NonNull TextView tvCardsCount, @NonNull TextView tvHours,
      @NonNull TextView tvHoursLabel, @NonNull TextView tvHowGetPrize, @NonNull TextView tvMinutes,
      @NonNull TextView tvMinutesLabel, @NonNull TextView tvOpenedCardsCount,
      @NonNull TextView tvPoints, @NonNull TextView tvRating, @NonNull TextView tvSeconds,
      @NonNull TextView tvSecondsLabel, @NonNull TextView tvSubtitle, @NonNull Button tvTimeoutBtn,
      @NonNull TextView tvTimeoutSubtitle, @NonNull TextView tvTimeoutTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvWinners, @NonNull LinearLayout userRatingBalls) {
    this.rootView = rootView;
    this.btnRating = btnRating;
    this.cardsBlock = cardsBlock;
    this.cardsRv = cardsRv;
    this.containerPoints = containerPoints;
    this.cvTopbar = cvTopbar;
    this.ivTopBar = ivTopBar;
    this.storeBlock = storeBlock;
    this.tvCardsCount = tvCardsCount;
    this.tvHours = tvHours;
    this.tvHoursLabel = tvHoursLabel;
    this.tvHowGetPrize = tvHowGetPrize;
    this.tvMinutes = tvMinutes;
    this.tvMinutesLabel = tvMinutesLabel;
    this.tvOpenedCardsCount = tvOpenedCardsCount;
    this.tvPoints = tvPoints;
    this.tvRating = tvRating;
    this.tvSeconds = tvSeconds;
    this.tvSecondsLabel = tvSecondsLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTimeoutBtn = tvTimeoutBtn;
    this.tvTimeoutSubtitle = tvTimeoutSubtitle;
    this.tvTimeoutTitle = tvTimeoutTitle;
    this.tvTitle = tvTitle;
    this.tvWinners = tvWinners;
    this.userRatingBalls = userRatingBalls;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout params from the layout file are not applied
   * and the caller must add the view to a hierarchy itself.
   */
  @NonNull
  public static FragmentVictorinaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVictorinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching is requested, so the returned view is the
    // layout root rather than parent. Parent is still passed so that the root's layout params are
    // built for that parent type.
    View root = inflater.inflate(R.layout.fragment_victorina, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if bind throws for a missing id, the view has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids. The root must be a NestedScrollView,
   * but that cast is checked only after every lookup has passed.
   */
  @NonNull
  public static FragmentVictorinaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so after a break, id still names the view that was
    // not found, and the later lookups are skipped. Example: if cards_block is missing, the block
    // stops at the second lookup and the message names cards_block, even when later ids are also
    // absent.
    missingId: {
      id = R.id.btn_rating;
      // If the view under this id is not a LinearLayout, the assignment throws ClassCastException
      // instead of breaking out with a missing-id message.
      LinearLayout btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.cards_block;
      LinearLayout cardsBlock = ViewBindings.findChildViewById(rootView, id);
      if (cardsBlock == null) {
        break missingId;
      }

      id = R.id.cards_rv;
      RecyclerView cardsRv = ViewBindings.findChildViewById(rootView, id);
      if (cardsRv == null) {
        break missingId;
      }

      id = R.id.container_points;
      LinearLayout containerPoints = ViewBindings.findChildViewById(rootView, id);
      if (containerPoints == null) {
        break missingId;
      }

      id = R.id.cv_topbar;
      CardView cvTopbar = ViewBindings.findChildViewById(rootView, id);
      if (cvTopbar == null) {
        break missingId;
      }

      id = R.id.iv_top_bar;
      ImageView ivTopBar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBar == null) {
        break missingId;
      }

      id = R.id.store_block;
      LinearLayout storeBlock = ViewBindings.findChildViewById(rootView, id);
      if (storeBlock == null) {
        break missingId;
      }

      id = R.id.tv_cards_count;
      TextView tvCardsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardsCount == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_hours_label;
      TextView tvHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursLabel == null) {
        break missingId;
      }

      id = R.id.tv_how_get_prize;
      TextView tvHowGetPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvHowGetPrize == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_minutes_label;
      TextView tvMinutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesLabel == null) {
        break missingId;
      }

      id = R.id.tv_opened_cards_count;
      TextView tvOpenedCardsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenedCardsCount == null) {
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

      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_seconds_label;
      TextView tvSecondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondsLabel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_timeout_btn;
      Button tvTimeoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeoutBtn == null) {
        break missingId;
      }

      id = R.id.tv_timeout_subtitle;
      TextView tvTimeoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeoutSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_timeout_title;
      TextView tvTimeoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_winners;
      TextView tvWinners = ViewBindings.findChildViewById(rootView, id);
      if (tvWinners == null) {
        break missingId;
      }

      // user_rating_balls is checked last, so it is reported as missing only when all twenty-four
      // earlier views were found.
      id = R.id.user_rating_balls;
      LinearLayout userRatingBalls = ViewBindings.findChildViewById(rootView, id);
      if (userRatingBalls == null) {
        break missingId;
      }

      return new FragmentVictorinaBinding((NestedScrollView) rootView, btnRating, cardsBlock,
          cardsRv, containerPoints, cvTopbar, ivTopBar, storeBlock, tvCardsCount, tvHours,
          tvHoursLabel, tvHowGetPrize, tvMinutes, tvMinutesLabel, tvOpenedCardsCount, tvPoints,
          tvRating, tvSeconds, tvSecondsLabel, tvSubtitle, tvTimeoutBtn, tvTimeoutSubtitle,
          tvTimeoutTitle, tvTitle, tvWinners, userRatingBalls);
    }
    // Turns the numeric id into its package:type/entry resource name so that the message
    // identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a mismatch between the layout and this class surfaces at inflate
    // or bind unless the caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
