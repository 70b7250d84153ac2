/*
 * Wraps a layout whose LinearLayout root contains a button, an ImageView, three TextViews and a
 * nested LinearLayout titleContainer. bind finds each of the six children by id in a set order and
 * calls the private constructor only after every lookup returns a view; both inflate overloads end
 * in bind. The fields are final and public, so callers reach the child views directly, while the
 * root is reached only through getRoot.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItemYandexSuperpowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView logoYandex;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView textSub;

  @NonNull
  public final TextView textYandex;

  /**
   * A LinearLayout child found under the root, not the root itself, even though both have the same
   * type.
   */
  @NonNull
  public final LinearLayout titleContainer;

  private ItemYandexSuperpowerBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull ImageView logoYandex, @NonNull TextView termsOfUse, @NonNull TextView textSub,
      @NonNull TextView textYandex, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.logoYandex = logoYandex;
    this.termsOfUse = termsOfUse;
    this.textSub = textSub;
    this.textYandex = textYandex;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYandexSuperpowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYandexSuperpowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the next lines add the view only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_yandex_superpower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYandexSuperpowerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.logo_yandex;
      ImageView logoYandex = ViewBindings.findChildViewById(rootView, id);
      if (logoYandex == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.text_sub;
      TextView textSub = ViewBindings.findChildViewById(rootView, id);
      if (textSub == null) {
        break missingId;
      }

      id = R.id.text_yandex;
      TextView textYandex = ViewBindings.findChildViewById(rootView, id);
      if (textYandex == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Both rootView and titleContainer are LinearLayouts, but only rootView is cast here,
      // because titleContainer already got that type from its lookup. If title_container alone is
      // missing, the five earlier checks pass and the exception names title_container.
      return new ItemYandexSuperpowerBinding((LinearLayout) rootView, btnAction, logoYandex,
          termsOfUse, textSub, textYandex, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
