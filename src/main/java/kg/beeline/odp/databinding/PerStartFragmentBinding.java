/*
 * Holds typed references to the views of the per_start_fragment layout under a ScrollView root: an
 * ImageView, two MaterialButtons, a LottieAnimationView and two TextViews. The holder is built
 * either by inflate, which inflates and then binds, or by calling bind on an existing root; bind
 * returns a complete holder or throws for the first missing id.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class PerStartFragmentBinding implements ViewBinding {
  /**
   * Narrowed to ScrollView because bind casts the root to that type before constructing.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialButton checkStatus;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final MaterialButton proceed;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  private PerStartFragmentBinding(@NonNull ScrollView rootView, @NonNull ImageView back,
      @NonNull MaterialButton checkStatus, @NonNull LottieAnimationView lottie,
      @NonNull MaterialButton proceed, @NonNull TextView text, @NonNull TextView text2) {
    this.rootView = rootView;
    this.back = back;
    this.checkStatus = checkStatus;
    this.lottie = lottie;
    this.proceed = proceed;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerStartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static PerStartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.per_start_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerStartFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the absent view; the order
    // back, checkStatus, lottie, proceed, text, text2 decides which id is reported first.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.checkStatus;
      MaterialButton checkStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkStatus == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.proceed;
      MaterialButton proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ScrollView throws ClassCastException
      // after all six lookups succeed.
      return new PerStartFragmentBinding((ScrollView) rootView, back, checkStatus, lottie, proceed,
          text, text2);
    }
    // Builds the message from the resource name of the missing id, e.g. one ending in :id/lottie
    // when the animation view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
