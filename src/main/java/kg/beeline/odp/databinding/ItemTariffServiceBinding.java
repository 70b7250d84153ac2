/*
 * Binds the item_tariff_service layout, a ConstraintLayout row holding a strikethrough container
 * card, an icon list and five text views. The inflate overloads call bind, which looks up seven
 * required descendants in a fixed order. It passes them with the cast root to the private
 * constructor. The first view not found makes bind throw a NullPointerException naming that id,
 * and no binding is returned.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItemTariffServiceBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns the ConstraintLayout type directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView containerStrikethrough;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final TextView tvNewValue;

  @NonNull
  public final TextView tvStrikethrough;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYellowText;

  private ItemTariffServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView containerStrikethrough, @NonNull RecyclerView rvIcons,
      @NonNull TextView tvNewValue, @NonNull TextView tvStrikethrough, @NonNull TextView tvSub,
      @NonNull TextView tvTitle, @NonNull TextView tvYellowText) {
    this.rootView = rootView;
    this.containerStrikethrough = containerStrikethrough;
    this.rvIcons = rvIcons;
    this.tvNewValue = tvNewValue;
    this.tvStrikethrough = tvStrikethrough;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
    this.tvYellowText = tvYellowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTariffServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTariffServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent, while
    // keeping the returned view the row itself.
    View root = inflater.inflate(R.layout.item_tariff_service, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTariffServiceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Order matters for the error message. If tv_sub and tv_yellow_text were both absent, tv_sub
    // is looked up first, so it alone is reported.
    missingId: {
      id = R.id.container_strikethrough;
      CardView containerStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (containerStrikethrough == null) {
        break missingId;
      }

      id = R.id.rv_icons;
      RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
        break missingId;
      }

      id = R.id.tv_new_value;
      TextView tvNewValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNewValue == null) {
        break missingId;
      }

      id = R.id.tv_strikethrough;
      TextView tvStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikethrough == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yellow_text;
      TextView tvYellowText = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // seven lookups have passed.
      return new ItemTariffServiceBinding((ConstraintLayout) rootView, containerStrikethrough,
          rvIcons, tvNewValue, tvStrikethrough, tvSub, tvTitle, tvYellowText);
    }
    // getResourceName gives a package:type/entry string for the int id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
