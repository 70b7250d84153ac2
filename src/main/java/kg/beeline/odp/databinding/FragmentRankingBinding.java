/*
 * Binds the fragment_ranking layout, whose root is a NestedScrollView, to twenty-two typed fields:
 * a back image, four card views, three image views, one RecyclerView and thirteen text views.
 * inflate produces the tree from the layout and passes its root to bind. bind looks each view up
 * by id in the order the fields are declared, and on the first absent one it throws a
 * NullPointerException carrying that id's resource name. The private constructor only stores what
 * bind found, so the fields are final, non-null and keep pointing at the same view objects for as
 * long as the binding is held.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentRankingBinding implements ViewBinding {
  /**
   * The bound tree's root, given back by getRoot as a NestedScrollView. bind casts to that type,
   * so the layout's root must be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView containerRating;

  @NonNull
  public final CardView cvAirpods;

  @NonNull
  public final CardView cvBandCountContainer;

  @NonNull
  public final CardView cvSmartphone;

  @NonNull
  public final ImageView ivAirpods;

  @NonNull
  public final ImageView ivBand;

  @NonNull
  public final ImageView ivSmartphone;

  @NonNull
  public final RecyclerView rvRanking;

  @NonNull
  public final TextView tvAirpods;

  @NonNull
  public final TextView tvAirpodsLabel;

  @NonNull
  public final TextView tvBand;

  @NonNull
  public final TextView tvBandLabel;

  @NonNull
  public final TextView tvBonusesLabel;

  @NonNull
  public final TextView tvMoreLabel;

  @NonNull
  public final TextView tvMsisdn;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRvLabel;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSmartphone;

  @NonNull
  public final TextView tvSmartphoneLabel;

  /**
   * Takes twenty-three arguments in the same order as the fields. Only bind calls it, and only
   * after every lookup has returned a view.
   */
  private FragmentRankingBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBack,
      @NonNull CardView containerRating, @NonNull CardView cvAirpods,
      @NonNull CardView cvBandCountContainer, @NonNull CardView cvSmartphone,
      @NonNull ImageView ivAirpods, @NonNull ImageView ivBand, @NonNull ImageView ivSmartphone,
      @NonNull RecyclerView rvRanking, @NonNull TextView tvAirpods,
      @NonNull TextView tvAirpodsLabel, @NonNull TextView tvBand, @NonNull TextView tvBandLabel,
      @NonNull TextView tvBonusesLabel, @NonNull TextView tvMoreLabel, @NonNull TextView tvMsisdn,
      @NonNull TextView tvPlace, @NonNull TextView tvRating, @NonNull TextView tvRvLabel,
      @NonNull TextView tvScore, @NonNull TextView tvSmartphone,
      @NonNull TextView tvSmartphoneLabel) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.containerRating = containerRating;
    this.cvAirpods = cvAirpods;
    this.cvBandCountContainer = cvBandCountContainer;
    this.cvSmartphone = cvSmartphone;
    this.ivAirpods = ivAirpods;
    this.ivBand = ivBand;
    this.ivSmartphone = ivSmartphone;
    this.rvRanking = rvRanking;
    this.tvAirpods = tvAirpods;
    this.tvAirpodsLabel = tvAirpodsLabel;
    this.tvBand = tvBand;
    this.tvBandLabel = tvBandLabel;
    this.tvBonusesLabel = tvBonusesLabel;
    this.tvMoreLabel = tvMoreLabel;
    this.tvMsisdn = tvMsisdn;
    this.tvPlace = tvPlace;
    this.tvRating = tvRating;
    this.tvRvLabel = tvRvLabel;
    this.tvScore = tvScore;
    this.tvSmartphone = tvSmartphone;
    this.tvSmartphoneLabel = tvSmartphoneLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is in no hierarchy until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root parent-based layout
    // params while still returning the root itself. The addView below needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Twenty-two lookups share the one id variable. Each assignment comes before its lookup, so a
    // break always leaves the id that failed.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_rating;
      CardView containerRating = ViewBindings.findChildViewById(rootView, id);
      if (containerRating == null) {
        break missingId;
      }

      id = R.id.cv_airpods;
      CardView cvAirpods = ViewBindings.findChildViewById(rootView, id);
      if (cvAirpods == null) {
        break missingId;
      }

      id = R.id.cv_band_count_container;
      CardView cvBandCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvBandCountContainer == null) {
        break missingId;
      }

      id = R.id.cv_smartphone;
      CardView cvSmartphone = ViewBindings.findChildViewById(rootView, id);
      if (cvSmartphone == null) {
        break missingId;
      }

      id = R.id.iv_airpods;
      ImageView ivAirpods = ViewBindings.findChildViewById(rootView, id);
      if (ivAirpods == null) {
        break missingId;
      }

      id = R.id.iv_band;
      ImageView ivBand = ViewBindings.findChildViewById(rootView, id);
      if (ivBand == null) {
        break missingId;
      }

      id = R.id.iv_smartphone;
      ImageView ivSmartphone = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartphone == null) {
        break missingId;
      }

      // bind only finds the RecyclerView; nothing in this class sets an adapter or layout manager
      // on it.
      id = R.id.rv_ranking;
      RecyclerView rvRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvRanking == null) {
        break missingId;
      }

      // Each text value and its label are separate views with separate ids, so removing either one
      // from the layout makes bind throw even if its partner stays.
      id = R.id.tv_airpods;
      TextView tvAirpods = ViewBindings.findChildViewById(rootView, id);
      if (tvAirpods == null) {
        break missingId;
      }

      id = R.id.tv_airpods_label;
      TextView tvAirpodsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAirpodsLabel == null) {
        break missingId;
      }

      id = R.id.tv_band;
      TextView tvBand = ViewBindings.findChildViewById(rootView, id);
      if (tvBand == null) {
        break missingId;
      }

      id = R.id.tv_band_label;
      TextView tvBandLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBandLabel == null) {
        break missingId;
      }

      id = R.id.tv_bonuses_label;
      TextView tvBonusesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusesLabel == null) {
        break missingId;
      }

      id = R.id.tv_more_label;
      TextView tvMoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreLabel == null) {
        break missingId;
      }

      id = R.id.tv_msisdn;
      TextView tvMsisdn = ViewBindings.findChildViewById(rootView, id);
      if (tvMsisdn == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_rv_label;
      TextView tvRvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRvLabel == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_smartphone;
      TextView tvSmartphone = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartphone == null) {
        break missingId;
      }

      id = R.id.tv_smartphone_label;
      TextView tvSmartphoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartphoneLabel == null) {
        break missingId;
      }

      // Reached after all twenty-two views are found. The cast throws ClassCastException if bind
      // was handed a root that is not a NestedScrollView, even though the lookups themselves
      // succeeded.
      return new FragmentRankingBinding((NestedScrollView) rootView, btnBack, containerRating,
          cvAirpods, cvBandCountContainer, cvSmartphone, ivAirpods, ivBand, ivSmartphone, rvRanking,
          tvAirpods, tvAirpodsLabel, tvBand, tvBandLabel, tvBonusesLabel, tvMoreLabel, tvMsisdn,
          tvPlace, tvRating, tvRvLabel, tvScore, tvSmartphone, tvSmartphoneLabel);
    }
    // Example: when the first eight views are found but rv_ranking is missing, the break leaves id
    // equal to R.id.rv_ranking. getResourceName expands it to a package:id/rv_ranking string, and
    // the exception message names that view; later ids such as tv_score are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
