/*
 * Provides typed access to the item_base_power layout under a ConstraintLayout root: an image, a
 * RecyclerView and three text views. inflate creates the views and passes the root to bind. bind
 * resolves ic_tv, rv_icons, tv_subtitle, tv_title and tv_title_subtitle in that order and builds
 * the holder only when all five are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binding for R.layout.item_base_power: the icon, title and subtitle every power or bonus row
 * shows, with a row of small icons for bonuses that list them.
 */
public final class ItemBasePowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icTv;

  /**
   * The binding sets no adapter or layout manager on this view; a RecyclerView shows no items
   * until both are set.
   */
  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSubtitle;

  private ItemBasePowerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icTv, @NonNull RecyclerView rvIcons, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvTitleSubtitle) {
    this.rootView = rootView;
    this.icTv = icTv;
    this.rvIcons = rvIcons;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTitleSubtitle = tvTitleSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasePowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below so bind always receives the ConstraintLayout root; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_base_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasePowerBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw with id still set. For example, if tv_subtitle and
    // tv_title were both absent, the message names tv_subtitle, the earlier one.
    missingId: {
      id = R.id.ic_tv;
      ImageView icTv = ViewBindings.findChildViewById(rootView, id);
      if (icTv == null) {
        break missingId;
      }

      id = R.id.rv_icons;
      RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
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

      id = R.id.tv_title_subtitle;
      TextView tvTitleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubtitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new ItemBasePowerBinding((ConstraintLayout) rootView, icTv, rvIcons, tvSubtitle, tvTitle, tvTitleSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
