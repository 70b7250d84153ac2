/*
 * Binds the item_advent_ranking layout: a ConstraintLayout root with an ImageView, ivPrize, and
 * two TextViews, tvMsisdn and tvPlace. inflate builds the tree, and bind resolves the three
 * children by ID in that order, producing the binding only when all are found. A missing child
 * ends the search, and a NullPointerException names it by resource name.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItemAdventRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPrize;

  @NonNull
  public final TextView tvMsisdn;

  @NonNull
  public final TextView tvPlace;

  private ItemAdventRankingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPrize,
      @NonNull TextView tvMsisdn, @NonNull TextView tvPlace) {
    this.rootView = rootView;
    this.ivPrize = ivPrize;
    this.tvMsisdn = tvMsisdn;
    this.tvPlace = tvPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes yield no LayoutParams until it is added to
   * a container with its own params.
   */
  @NonNull
  public static ItemAdventRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdventRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that the return value is the inflated root. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_advent_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdventRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Checks run ivPrize, tvMsisdn, tvPlace. With tv_msisdn and tv_place both absent, the message
    // names tv_msisdn.
    missingId: {
      ImageView ivPrize = ViewBindings.findChildViewById(rootView, R.id.iv_prize);
      if (ivPrize == null) {
        id = R.id.iv_prize;
        break missingId;
      }

      TextView tvMsisdn = ViewBindings.findChildViewById(rootView, R.id.tv_msisdn);
      if (tvMsisdn == null) {
        id = R.id.tv_msisdn;
        break missingId;
      }

      TextView tvPlace = ViewBindings.findChildViewById(rootView, R.id.tv_place);
      if (tvPlace == null) {
        id = R.id.tv_place;
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast; any other root type throws
      // ClassCastException here.
      return new ItemAdventRankingBinding((ConstraintLayout) rootView, ivPrize, tvMsisdn, tvPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
