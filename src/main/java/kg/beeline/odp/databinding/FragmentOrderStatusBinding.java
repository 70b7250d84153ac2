/*
 * Gives typed access to the views of the fragment_order_status layout. inflate builds the view
 * tree from that layout and passes its root to bind. bind looks up the button, the two text views
 * and the animation view by id, and stores them in final fields beside the ScrollView root. A
 * caller can also skip inflate and call bind on a tree it already has, as long as that tree holds
 * every required id and its root is a ScrollView.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class FragmentOrderStatusBinding implements ViewBinding {
  /**
   * The root handed to bind and returned by getRoot; the four public fields hold views found under
   * it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final TextView exp;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView title;

  private FragmentOrderStatusBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton confirm, @NonNull TextView exp,
      @NonNull LottieAnimationView lottieView, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.exp = exp;
    this.lottieView = lottieView;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root itself rather than the
    // parent, while passing parent still lets it build layout params for the root. When
    // attachToParent is true, parent must be non-null because the next step calls addView on it.
    View root = inflater.inflate(R.layout.fragment_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.exp;
      TextView exp = ViewBindings.findChildViewById(rootView, id);
      if (exp == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView, which can happen
      // when bind is called directly on some other view.
      return new FragmentOrderStatusBinding((ScrollView) rootView, confirm, exp, lottieView, title);
    }
    // Reached only through a break, so id still holds the lookup that failed. If confirm is found
    // but exp is not, the message reads "Missing required view with ID: " followed by exp's full
    // resource name in package:id/exp form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
