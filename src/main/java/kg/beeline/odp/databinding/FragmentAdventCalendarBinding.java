/*
 * Binds the fragment_advent_calendar layout, whose root is a ScrollView, exposing sixteen child
 * views as final typed fields. inflate builds the tree and delegates to bind. bind finds each view
 * by ID in a fixed order and only then calls the private constructor, so either all sixteen
 * references are set or nothing is returned. Because findChildViewById is generic, each result is
 * cast to the declared local type at assignment. A view found under the right ID but of another
 * class, for instance btn_get_more not being a ConstraintLayout, therefore fails with
 * ClassCastException instead of the missing-view message.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentAdventCalendarBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete ScrollView type, so callers can use
   * ScrollView methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnGetGift;

  @NonNull
  public final ConstraintLayout btnGetMore;

  @NonNull
  public final ConstraintLayout btnRanking;

  @NonNull
  public final TextView btnTerms;

  @NonNull
  public final CardView calendarContainer;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final CardView promotionEndContainer;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvGetMore;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters map one to one onto the fields. Only bind calls this, so when views are added or
   * removed, the argument order in bind's return statement must be kept in step.
   */
  private FragmentAdventCalendarBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull Button btnGetGift, @NonNull ConstraintLayout btnGetMore,
      @NonNull ConstraintLayout btnRanking, @NonNull TextView btnTerms,
      @NonNull CardView calendarContainer, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageView2, @NonNull CardView promotionEndContainer,
      @NonNull RecyclerView rvCalendar, @NonNull TextView textView2,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvGetMore, @NonNull TextView tvRanking,
      @NonNull TextView tvScore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGetGift = btnGetGift;
    this.btnGetMore = btnGetMore;
    this.btnRanking = btnRanking;
    this.btnTerms = btnTerms;
    this.calendarContainer = calendarContainer;
    this.constraintLayout2 = constraintLayout2;
    this.imageView2 = imageView2;
    this.promotionEndContainer = promotionEndContainer;
    this.rvCalendar = rvCalendar;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.tvGetMore = tvGetMore;
    this.tvRanking = tvRanking;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdventCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent container; the root's layout_ attributes are then
    // not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdventCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so this call always returns the layout
    // root itself. Attaching happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_advent_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdventCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // The labeled block lets each failed check jump straight past the constructor call. Lookups
    // run in field order, so if btn_back and tv_title are both absent, only btn_back is reported.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById returns null, rather than throwing, when no view with this ID is found
      // under rootView; that null is what drives each break.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_get_gift;
      Button btnGetGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGetGift == null) {
        break missingId;
      }

      id = R.id.btn_get_more;
      ConstraintLayout btnGetMore = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMore == null) {
        break missingId;
      }

      id = R.id.btn_ranking;
      ConstraintLayout btnRanking = ViewBindings.findChildViewById(rootView, id);
      if (btnRanking == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      TextView btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.calendar_container;
      CardView calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.promotion_end_container;
      CardView promotionEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotionEndContainer == null) {
        break missingId;
      }

      id = R.id.rv_calendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_get_more;
      TextView tvGetMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGetMore == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a ScrollView. A different root class throws
      // ClassCastException here, even after all sixteen lookups have succeeded.
      return new FragmentAdventCalendarBinding((ScrollView) rootView, btnBack, btnGetGift,
          btnGetMore, btnRanking, btnTerms, calendarContainer, constraintLayout2, imageView2,
          promotionEndContainer, rvCalendar, textView2, toolbar, tvGetMore, tvRanking, tvScore,
          tvTitle);
    }
    // id holds the last value assigned before the break, which is the ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
