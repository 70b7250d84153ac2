/*
 * Binds the activity_manage_yandex_account layout, exposing nine of its child views as typed final
 * fields: text views, a button, a back image, a container and a RecyclerView. The inflate
 * overloads build the tree and pass its root to bind. bind resolves each child by ID in
 * declaration order and calls the private constructor only once all nine are found. A missing ID
 * ends in a NullPointerException carrying that ID's resource name, so bind never returns a binding
 * with null fields.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
 * Every field refers to a view inside the same tree that getRoot returns, and none can be
 * reassigned after construction.
 */
public final class ActivityManageYandexAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnBack is an ImageView rather than a Button; bind's assignment casts the found view to this
   * declared type.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnChoose;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView loginName;

  @NonNull
  public final RecyclerView rvYandexServices;

  @NonNull
  public final TextView subscriptionActivatedText;

  @NonNull
  public final TextView textRules;

  @NonNull
  public final TextView title;

  private ActivityManageYandexAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnChoose,
      @NonNull FrameLayout buttonContainer, @NonNull TextView description,
      @NonNull TextView loginName, @NonNull RecyclerView rvYandexServices,
      @NonNull TextView subscriptionActivatedText, @NonNull TextView textRules,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChoose = btnChoose;
    this.buttonContainer = buttonContainer;
    this.description = description;
    this.loginName = loginName;
    this.rvYandexServices = rvYandexServices;
    this.subscriptionActivatedText = subscriptionActivatedText;
    this.textRules = textRules;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageYandexAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageYandexAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that bind receives the layout root; a true
    // attachToParent then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_manage_yandex_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageYandexAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the ID of the first one missing.
    int id;
    missingId: {
      // The order of checks matters only for the message: the first absent ID in this sequence is
      // the one reported, even when later ones are absent too.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_choose;
      Button btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.login_name;
      TextView loginName = ViewBindings.findChildViewById(rootView, id);
      if (loginName == null) {
        break missingId;
      }

      id = R.id.rv_yandex_services;
      RecyclerView rvYandexServices = ViewBindings.findChildViewById(rootView, id);
      if (rvYandexServices == null) {
        break missingId;
      }

      id = R.id.subscription_activated_text;
      TextView subscriptionActivatedText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionActivatedText == null) {
        break missingId;
      }

      id = R.id.text_rules;
      TextView textRules = ViewBindings.findChildViewById(rootView, id);
      if (textRules == null) {
        break missingId;
      }

      // title is checked last, so reaching the constructor means all nine lookups returned
      // non-null views.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityManageYandexAccountBinding((ConstraintLayout) rootView, btnBack, btnChoose,
          buttonContainer, description, loginName, rvYandexServices, subscriptionActivatedText,
          textRules, title);
    }
    // id holds the failing lookup's resource at this point, because every break follows an
    // assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
