/*
 * Binds the superpower service card layout: a CardView root with an icon, an icon list, a progress
 * bar, a switch, a subtitle and a title. bind looks the children up in a fixed order and throws
 * naming the first one missing. The superpowerCard field is not looked up by id; it is the root
 * itself, so it and getRoot() return the same CardView.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItemSuperpowerServiceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView icons;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final SwitchCompat scSwitch;

  @NonNull
  public final TextView subtitle;

  /**
   * Same instance as rootView, assigned in bind from the root cast rather than found by id.
   */
  @NonNull
  public final CardView superpowerCard;

  @NonNull
  public final TextView title;

  private ItemSuperpowerServiceBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull RecyclerView icons, @NonNull ProgressBar pbProgress, @NonNull SwitchCompat scSwitch,
      @NonNull TextView subtitle, @NonNull CardView superpowerCard, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.icons = icons;
    this.pbProgress = pbProgress;
    this.scSwitch = scSwitch;
    this.subtitle = subtitle;
    this.superpowerCard = superpowerCard;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperpowerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperpowerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the explicit addView below requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_superpower_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperpowerServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so a break reports the absent view. For example, if
    // sc_switch is missing, icon, icons and pb_progress are found first, and the message names
    // sc_switch.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icons;
      RecyclerView icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.sc_switch;
      SwitchCompat scSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scSwitch == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is the card, so no lookup is made. A root that is not a CardView throws
      // ClassCastException here, before title is checked.
      CardView superpowerCard = (CardView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSuperpowerServiceBinding((CardView) rootView, icon, icons, pbProgress, scSwitch,
          subtitle, superpowerCard, title);
    }
    // id still holds the last lookup attempted, which is the one that failed; the root cast above
    // never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
