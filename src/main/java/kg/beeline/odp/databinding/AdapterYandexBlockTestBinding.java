/*
 * Binds the adapter_yandex_block_test layout: a TextView and two ImageViews under a
 * ConstraintLayout root. The inflate overloads build the view hierarchy and delegate to bind. bind
 * checks the three IDs in declaration order and throws a NullPointerException naming the first one
 * that is absent.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class AdapterYandexBlockTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView definition;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final ImageView icon;

  /**
   * Reachable only from bind, once definition, headerImg and icon have all been found.
   */
  private AdapterYandexBlockTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView definition, @NonNull ImageView headerImg, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.definition = definition;
    this.headerImg = headerImg;
    this.icon = icon;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterYandexBlockTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterYandexBlockTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the result is always the layout root; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.adapter_yandex_block_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterYandexBlockTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it holds the missing ID. If headerImg is
    // absent, id stays R.id.headerImg and icon is never searched.
    missingId: {
      id = R.id.definition;
      TextView definition = ViewBindings.findChildViewById(rootView, id);
      if (definition == null) {
        break missingId;
      }

      id = R.id.headerImg;
      ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new AdapterYandexBlockTestBinding((ConstraintLayout) rootView, definition, headerImg,
          icon);
    }
    // Resolves the ID to its resource name for the message; this throw is the only exit besides
    // the successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
