/*
 * Gives typed access to the three required children of activity_yandex_block. inflate builds the
 * view tree and hands its root to bind, which checks the back button, the title and the host
 * container in that order. The resulting fields are final and set once, so a binding stays tied to
 * the tree it was made from.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binding for R.layout.activity_yandex_block: back button and title above the host of the
 * block's navigation graph.
 */
public final class ActivityYandexBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final FragmentContainerView yandexHostFragment;

  private ActivityYandexBlockBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView title, @NonNull FragmentContainerView yandexHostFragment) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.title = title;
    this.yandexHostFragment = yandexHostFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYandexBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: no layout parameters come from a parent, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYandexBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always receives the layout's own root.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_yandex_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYandexBlockBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump past the constructor call while id still holds the ID
    // that failed. For example, a missing title leaves id = R.id.title for the message below.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yandex_host_fragment;
      FragmentContainerView yandexHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (yandexHostFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivityYandexBlockBinding((LinearLayout) rootView, btnBack, title, yandexHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
