/*
 * Binds the item_bonus_not_connected layout, whose root is a FrameLayout, to typed fields for
 * eight required descendants, among them a MaterialCardView container, a SwitchCompat and several
 * text views. The inflate overloads create the layout and delegate to bind, and bind can also wrap
 * an existing view. bind checks each id in a fixed order and throws a NullPointerException naming
 * the first one absent, so a holder is only ever built with every field non-null.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kg.beeline.odp.R;

public final class ItemBonusNotConnectedBinding implements ViewBinding {
  /**
   * The root is a FrameLayout; mainContainer is a separate child card found by id, not the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MaterialCardView mainContainer;

  @NonNull
  public final SwitchCompat scSwitch;

  @NonNull
  public final TextView tvDescription;

  /**
   * Declared as MaterialTextView, so the view under tv_for_you_bonus must be that class or a
   * subclass, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvForYouBonus;

  @NonNull
  public final TextView tvSom;

  @NonNull
  public final TextView tvTitle;

  private ItemBonusNotConnectedBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnInfo,
      @NonNull ImageView ivIcon, @NonNull MaterialCardView mainContainer,
      @NonNull SwitchCompat scSwitch, @NonNull TextView tvDescription,
      @NonNull MaterialTextView tvForYouBonus, @NonNull TextView tvSom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.ivIcon = ivIcon;
    this.mainContainer = mainContainer;
    this.scSwitch = scSwitch;
    this.tvDescription = tvDescription;
    this.tvForYouBonus = tvForYouBonus;
    this.tvSom = tvSom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusNotConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusNotConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater; with true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_bonus_not_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusNotConnectedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so on a break id names the missing view. If sc_switch is absent,
    // the exception names sc_switch and the four later ids are never checked.
    missingId: {
      id = R.id.btn_info;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.main_container;
      MaterialCardView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.sc_switch;
      SwitchCompat scSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scSwitch == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_for_you_bonus;
      MaterialTextView tvForYouBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvForYouBonus == null) {
        break missingId;
      }

      id = R.id.tv_som;
      TextView tvSom = ViewBindings.findChildViewById(rootView, id);
      if (tvSom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root requires it to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemBonusNotConnectedBinding((FrameLayout) rootView, btnInfo, ivIcon,
          mainContainer, scSwitch, tvDescription, tvForYouBonus, tvSom, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
