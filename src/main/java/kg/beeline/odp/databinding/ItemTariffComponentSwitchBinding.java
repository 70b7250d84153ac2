/*
 * Binds the item_tariff_component_switch layout: a card holding a connect button, an info image,
 * icons and a text block. The inflate overloads delegate to bind, which looks up seven children by
 * id in a fixed order. It also takes iviLayout to be the root card itself. The first missing child
 * aborts binding with a NullPointerException naming its resource id, and the result only stores
 * the references it found.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class ItemTariffComponentSwitchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivSuccessIcon;

  @NonNull
  public final MaterialCardView iviLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  private ItemTariffComponentSwitchBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnConnect, @NonNull ImageView btnInfo, @NonNull ImageView icon,
      @NonNull ImageView ivSuccessIcon, @NonNull MaterialCardView iviLayout,
      @NonNull TextView subtitle, @NonNull LinearLayout textContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnInfo = btnInfo;
    this.icon = icon;
    this.ivSuccessIcon = ivSuccessIcon;
    this.iviLayout = iviLayout;
    this.subtitle = subtitle;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTariffComponentSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTariffComponentSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Adding to the parent happens below, so root is
    // always the inflated card.
    View root = inflater.inflate(R.layout.item_tariff_component_switch, parent, false);
    // A null parent together with true here fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTariffComponentSwitchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups follow field order. If, say, ivSuccessIcon and title were both absent, the break
      // fires at ivSuccessIcon, and the message names only that id.
      id = R.id.btnConnect;
      MaterialButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivSuccessIcon;
      ImageView ivSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessIcon == null) {
        break missingId;
      }

      // iviLayout is the root card, not a descendant, so it is cast directly. findChildViewById
      // searches only below the root and would not match the root's own id. No break is possible
      // at this step; a root of the wrong type throws ClassCastException instead.
      MaterialCardView iviLayout = (MaterialCardView) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and iviLayout both point to the same card, so getRoot() and iviLayout can be used
      // interchangeably.
      return new ItemTariffComponentSwitchBinding((MaterialCardView) rootView, btnConnect, btnInfo,
          icon, ivSuccessIcon, iviLayout, subtitle, textContainer, title);
    }
    // id still holds the value set just before the failed lookup, which makes the message name
    // that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
