/*
 * Wraps one stage card's view tree so callers reach the title, period, dropdown icon, description,
 * rating list and divider as typed fields instead of repeated lookups. Either inflate overload
 * loads the layout and passes the root to bind. bind resolves every child in a fixed order and
 * builds an instance only when all of them are found. The fields are final, so a binding stays
 * tied to the one tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binds item_card_boom_stage, rooted in a LinearLayout, with 6 child views looked up by ID.
 */
public final class ItemCardBoomStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final ImageView icDropdown;

  @NonNull
  public final TextView tvStageDescription;

  @NonNull
  public final RecyclerView rvRating;

  @NonNull
  public final View line;

  /**
   * Private, so bind is the only way to get an instance, and every field then holds a view that
   * was actually found.
   */
  private ItemCardBoomStageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvPeriod, @NonNull ImageView icDropdown, @NonNull TextView tvStageDescription, @NonNull RecyclerView rvRating, @NonNull View line) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvPeriod = tvPeriod;
    this.icDropdown = icDropdown;
    this.tvStageDescription = tvStageDescription;
    this.rvRating = rvRating;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBoomStageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, which suits views that
    // other code adds later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBoomStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and uses the parent only for layout params, because attaching here
    // would make inflate return the parent rather than the layout's own root that bind needs.
    View root = inflater.inflate(R.layout.item_card_boom_stage, parent, false);
    // A true flag needs a non-null parent; with a null parent, this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBoomStageBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // Each step stores the ID before searching, so after a break the variable holds the one that
    // failed. For example, if tv_period is absent, tv_title passes, id becomes tv_period, and that
    // ID is the one reported.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.ic_dropdown;
      ImageView icDropdown = ViewBindings.findChildViewById(rootView, id);
      if (icDropdown == null) {
        break missingId;
      }

      id = R.id.tv_stage_description;
      TextView tvStageDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStageDescription == null) {
        break missingId;
      }

      id = R.id.rv_rating;
      RecyclerView rvRating = ViewBindings.findChildViewById(rootView, id);
      if (rvRating == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ItemCardBoomStageBinding((LinearLayout) rootView, tvTitle, tvPeriod, icDropdown, tvStageDescription, rvRating, line);
    }
    // getResourceName turns the integer ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
