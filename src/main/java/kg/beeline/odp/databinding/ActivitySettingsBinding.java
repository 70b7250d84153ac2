/*
 * Collects twelve child views of the activity_settings layout behind public final fields next to
 * the LinearLayout root: two SwitchCompat controls, eight TextViews, an ImageView and a plain
 * View. The inflate overloads inflate the layout and pass the root to bind. bind looks up the IDs
 * one by one in alphabetical order of their names and returns an instance only if all twelve are
 * present. Because the constructor is private, every instance that callers see has passed that
 * check.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binding for the settings screen: toolbar, push and PIN switches and the setting rows.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed TextView, like the five layout fields below it, so the view with ID layout_about must be
   * a TextView or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView layoutAbout;

  @NonNull
  public final TextView layoutBalanceOffers;

  @NonNull
  public final TextView layoutChangePin;

  @NonNull
  public final TextView layoutFaq;

  @NonNull
  public final TextView layoutIdea;

  @NonNull
  public final TextView layoutRate;

  @NonNull
  public final SwitchCompat switchPinCode;

  @NonNull
  public final SwitchCompat switchPushNotifications;

  @NonNull
  public final TextView textPinDesc;

  @NonNull
  public final TextView title;

  /**
   * Kept as a plain View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final View viewChangePinDivider;

  /**
   * Private; bind is the only caller and passes the views in the same order as the fields.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView layoutAbout, @NonNull TextView layoutBalanceOffers,
      @NonNull TextView layoutChangePin, @NonNull TextView layoutFaq, @NonNull TextView layoutIdea,
      @NonNull TextView layoutRate, @NonNull SwitchCompat switchPinCode,
      @NonNull SwitchCompat switchPushNotifications, @NonNull TextView textPinDesc,
      @NonNull TextView title, @NonNull View viewChangePinDivider) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutAbout = layoutAbout;
    this.layoutBalanceOffers = layoutBalanceOffers;
    this.layoutChangePin = layoutChangePin;
    this.layoutFaq = layoutFaq;
    this.layoutIdea = layoutIdea;
    this.layoutRate = layoutRate;
    this.switchPinCode = switchPinCode;
    this.switchPushNotifications = switchPushNotifications;
    this.textPinDesc = textPinDesc;
    this.title = title;
    this.viewChangePinDivider = viewChangePinDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the parent, if given, only supplies layout params. With true it
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks with id still holding the ID just searched. With switch_pin_code
    // absent, the seven earlier lookups succeed, the four after it never run, and the message ends
    // in id/switch_pin_code.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_about;
      TextView layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_balance_offers;
      TextView layoutBalanceOffers = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalanceOffers == null) {
        break missingId;
      }

      id = R.id.layout_change_pin;
      TextView layoutChangePin = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangePin == null) {
        break missingId;
      }

      id = R.id.layout_faq;
      TextView layoutFaq = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaq == null) {
        break missingId;
      }

      id = R.id.layout_idea;
      TextView layoutIdea = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdea == null) {
        break missingId;
      }

      id = R.id.layout_rate;
      TextView layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.switch_pin_code;
      SwitchCompat switchPinCode = ViewBindings.findChildViewById(rootView, id);
      if (switchPinCode == null) {
        break missingId;
      }

      id = R.id.switch_push_notifications;
      SwitchCompat switchPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchPushNotifications == null) {
        break missingId;
      }

      id = R.id.text_pin_desc;
      TextView textPinDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPinDesc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_change_pin_divider;
      View viewChangePinDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewChangePinDivider == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast requires a LinearLayout
      // root.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnBack, layoutAbout,
          layoutBalanceOffers, layoutChangePin, layoutFaq, layoutIdea, layoutRate, switchPinCode,
          switchPushNotifications, textPinDesc, title, viewChangePinDivider);
    }
    // getResourceName gives the full package:id/entry name, so the message identifies the ID by
    // name and not just by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
