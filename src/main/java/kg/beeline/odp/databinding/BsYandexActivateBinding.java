/*
 * Binds a ConstraintLayout-rooted layout that holds an ImageView and a nested section wrapped by
 * its own binding class. inflate builds the tree and passes it to bind. bind finds
 * btn_another_time, then the nested section's container, and builds the nested binding from that
 * container before constructing this one. A missing id at either lookup makes bind throw with that
 * id's resource name.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class BsYandexActivateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAnotherTime;

  /**
   * Holds a nested binding object instead of the container view itself. Instances come only
   * through bind, so this field is never built separately.
   */
  @NonNull
  public final ItemYandexSuperpowerBinding yandexView;

  private BsYandexActivateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAnotherTime, @NonNull ItemYandexSuperpowerBinding yandexView) {
    this.rootView = rootView;
    this.btnAnotherTime = btnAnotherTime;
    this.yandexView = yandexView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsYandexActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsYandexActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bs_yandex_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsYandexActivateBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.btn_another_time;
      ImageView btnAnotherTime = ViewBindings.findChildViewById(rootView, id);
      if (btnAnotherTime == null) {
        break missingId;
      }

      id = R.id.yandex_view;
      // Looked up as a plain View because only the nested binding is kept. The null check runs
      // before the nested bind, so an absent container reports this id.
      View yandexView = ViewBindings.findChildViewById(rootView, id);
      if (yandexView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method; it does not go
      // through the missing-view error below.
      ItemYandexSuperpowerBinding binding_yandexView = ItemYandexSuperpowerBinding.bind(yandexView);

      return new BsYandexActivateBinding((ConstraintLayout) rootView, btnAnotherTime,
          binding_yandexView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
