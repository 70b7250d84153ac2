/*
 * Connects the activity_disable_yandex_subscription layout to typed references for its back and
 * cancel controls, disable button, two images and two texts. inflate loads the layout and passes
 * the root to bind, which looks up each child by id in a fixed order and builds the holder only
 * when all are found, otherwise throwing with the name of the first missing id.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ActivityDisableYandexSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Held as a TextView, so the bind lookup accepts any TextView subclass under R.id.btn_cancel, a
   * Button included.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnDisable;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView stateDescription;

  @NonNull
  public final TextView stateText;

  private ActivityDisableYandexSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnCancel, @NonNull Button btnDisable,
      @NonNull ImageView ivAttention, @NonNull ImageView ivCheck,
      @NonNull TextView stateDescription, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnDisable = btnDisable;
    this.ivAttention = ivAttention;
    this.ivCheck = ivCheck;
    this.stateDescription = stateDescription;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisableYandexSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true because parent.addView is called on it;
   * the inflate call itself never attaches.
   */
  @NonNull
  public static ActivityDisableYandexSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_disable_yandex_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisableYandexSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_disable;
      Button btnDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnDisable == null) {
        break missingId;
      }

      id = R.id.iv_attention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.state_description;
      TextView stateDescription = ViewBindings.findChildViewById(rootView, id);
      if (stateDescription == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityDisableYandexSubscriptionBinding((ConstraintLayout) rootView, btnBack,
          btnCancel, btnDisable, ivAttention, ivCheck, stateDescription, stateText);
    }
    // id still holds the id whose lookup failed, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
