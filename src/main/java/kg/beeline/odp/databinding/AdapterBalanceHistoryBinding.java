/*
 * Wraps one adapter_balance_history view tree and gives typed access to its amount, date, icon,
 * subtitle and title views. inflate hands the inflated root to bind. bind resolves all five IDs in
 * alphabetical field order and throws at the first one it cannot find, so a binding is never built
 * with a null child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Each instance refers to exactly one inflated tree; to bind another tree, call bind again instead
 * of reusing these fields.
 */
public final class AdapterBalanceHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private AdapterBalanceHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount,
      @NonNull TextView dateTextView,
      @NonNull ImageView serviceIcon,
      @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.dateTextView = dateTextView;
    this.serviceIcon = serviceIcon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is supplied but attachToParent is false, the parent still shapes the root's
   * layout parameters without the root being added to it, which suits containers that attach their
   * children themselves.
   */
  @NonNull
  public static AdapterBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_balance_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBalanceHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run amount, date, icon, subtitle, title. If both date_text_view and title were
    // missing, only date_text_view is reported, because the block exits at the first null.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.service_icon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AdapterBalanceHistoryBinding((LinearLayout) rootView, amount, dateTextView, serviceIcon, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
