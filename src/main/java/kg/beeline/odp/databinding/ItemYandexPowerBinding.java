/*
 * Wraps a layout whose LinearLayout root holds two buttons, three TextViews and a view_base child
 * that is itself wrapped by an ItemBasePowerBinding. bind looks the six children up in a fixed
 * order and, once view_base is found, hands it to ItemBasePowerBinding.bind, so the inner binding
 * exists before this object does. The inflate overloads only create the root and delegate to bind,
 * and the constructor just stores what bind found.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class ItemYandexPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final MaterialButton btnSubscriptionManagement;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final TextView termsOfUse;

  /**
   * Holds a binding for the view_base child rather than a raw View, so that child's own views are
   * reached through this object.
   */
  @NonNull
  public final ItemBasePowerBinding viewBase;

  private ItemYandexPowerBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull MaterialButton btnSubscriptionManagement, @NonNull TextView description,
      @NonNull TextView explanation, @NonNull TextView termsOfUse,
      @NonNull ItemBasePowerBinding viewBase) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnSubscriptionManagement = btnSubscriptionManagement;
    this.description = description;
    this.explanation = explanation;
    this.termsOfUse = termsOfUse;
    this.viewBase = viewBase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYandexPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYandexPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching happens by hand next, and parent
    // must be non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.item_yandex_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYandexPowerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_subscription_management;
      MaterialButton btnSubscriptionManagement = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscriptionManagement == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.view_base;
      // view_base is fetched as a plain View and passed to ItemBasePowerBinding.bind on the next
      // line, so whatever that method does with its inner views happens only after the five
      // lookups above have succeeded.
      View viewBase = ViewBindings.findChildViewById(rootView, id);
      if (viewBase == null) {
        break missingId;
      }
      ItemBasePowerBinding binding_viewBase = ItemBasePowerBinding.bind(viewBase);

      // The cast requires a LinearLayout root. If description is absent, for example, id is
      // R.id.description at the break, so explanation, terms_of_use and view_base are never
      // searched and ItemBasePowerBinding.bind is not called.
      return new ItemYandexPowerBinding((LinearLayout) rootView, btnAction,
          btnSubscriptionManagement, description, explanation, termsOfUse, binding_viewBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
