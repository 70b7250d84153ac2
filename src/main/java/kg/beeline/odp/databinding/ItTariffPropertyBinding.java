/*
 * Binds the it_tariff_property layout: a LinearLayout root, a CardView named
 * containerStrikethrough, an ImageView icon, and text views for key, value, new value,
 * strikethrough and yellow text. bind resolves each child by ID in field order and builds the
 * binding only when all are present; otherwise it throws with the first missing ID. The root is
 * exposed twice, as getRoot and as the linear field, because linear is the root view itself.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItTariffPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView containerStrikethrough;

  @NonNull
  public final ImageView imageIcon;

  /**
   * The same object that getRoot returns: bind assigns it from rootView rather than from a lookup.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView textKey;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final TextView tvNewValue;

  @NonNull
  public final TextView tvStrikethrough;

  @NonNull
  public final TextView tvYellowText;

  private ItTariffPropertyBinding(@NonNull LinearLayout rootView,
      @NonNull CardView containerStrikethrough, @NonNull ImageView imageIcon,
      @NonNull LinearLayout linear, @NonNull TextView textKey, @NonNull TextView textValue,
      @NonNull TextView tvNewValue, @NonNull TextView tvStrikethrough,
      @NonNull TextView tvYellowText) {
    this.rootView = rootView;
    this.containerStrikethrough = containerStrikethrough;
    this.imageIcon = imageIcon;
    this.linear = linear;
    this.textKey = textKey;
    this.textValue = textValue;
    this.tvNewValue = tvNewValue;
    this.tvStrikethrough = tvStrikethrough;
    this.tvYellowText = tvYellowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItTariffPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItTariffPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, goes to bind. The explicit
    // addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.it_tariff_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItTariffPropertyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookups follow field order. For example, with text_key and tv_yellow_text both missing, only
    // text_key is reported.
    missingId: {
      CardView containerStrikethrough = ViewBindings.findChildViewById(rootView, R.id.container_strikethrough);
      if (containerStrikethrough == null) {
        id = R.id.container_strikethrough;
        break missingId;
      }

      ImageView imageIcon = ViewBindings.findChildViewById(rootView, R.id.image_icon);
      if (imageIcon == null) {
        id = R.id.image_icon;
        break missingId;
      }

      // linear is the root itself, so it is cast rather than searched for among the children, and
      // needs no null check. A root that is not a LinearLayout fails here with ClassCastException,
      // before text_key is looked up.
      LinearLayout linear = (LinearLayout) rootView;

      TextView textKey = ViewBindings.findChildViewById(rootView, R.id.text_key);
      if (textKey == null) {
        id = R.id.text_key;
        break missingId;
      }

      TextView textValue = ViewBindings.findChildViewById(rootView, R.id.text_value);
      if (textValue == null) {
        id = R.id.text_value;
        break missingId;
      }

      TextView tvNewValue = ViewBindings.findChildViewById(rootView, R.id.tv_new_value);
      if (tvNewValue == null) {
        id = R.id.tv_new_value;
        break missingId;
      }

      TextView tvStrikethrough = ViewBindings.findChildViewById(rootView, R.id.tv_strikethrough);
      if (tvStrikethrough == null) {
        id = R.id.tv_strikethrough;
        break missingId;
      }

      TextView tvYellowText = ViewBindings.findChildViewById(rootView, R.id.tv_yellow_text);
      if (tvYellowText == null) {
        id = R.id.tv_yellow_text;
        break missingId;
      }

      // The same root is passed twice, as rootView and as linear, so both fields refer to one
      // view.
      return new ItTariffPropertyBinding((LinearLayout) rootView, containerStrikethrough, imageIcon,
          linear, textKey, textValue, tvNewValue, tvStrikethrough, tvYellowText);
    }
    // On the failure path, getResourceName gives the full name of the ID recorded above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
