/*
 * Gives typed access to one rating row of a stage card: its place, title and prize text. The
 * inflate overloads load the layout and pass the root to bind. bind looks up the three text views
 * in order and throws, naming the ID, on the first one that is missing.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binds item_card_boom_stage_rating, rooted in a LinearLayout, with 3 child views looked up by ID.
 */
public final class ItemCardBoomStageRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPrize;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field can be null.
   */
  private ItemCardBoomStageRatingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPlace, @NonNull TextView tvTitle, @NonNull TextView tvPrize) {
    this.rootView = rootView;
    this.tvPlace = tvPlace;
    this.tvTitle = tvTitle;
    this.tvPrize = tvPrize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBoomStageRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBoomStageRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached so that the returned view is the row root, not the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.item_card_boom_stage_rating, parent, false);
    // Passing true with a null parent reaches addView on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBoomStageRatingBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // id is reassigned before each search, so a break leaves it pointing at the view that was not
    // found. If tv_prize is missing, the first two lookups pass and tv_prize is reported.
    missingId: {
      id = R.id.tv_place;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvPrize == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with a ClassCastException if the root is some other view
      // type.
      return new ItemCardBoomStageRatingBinding((LinearLayout) rootView, tvPlace, tvTitle, tvPrize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
