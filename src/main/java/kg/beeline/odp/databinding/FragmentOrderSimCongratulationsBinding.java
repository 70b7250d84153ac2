/*
 * Binds the fragment_order_sim_congratulations layout, rooted in a ScrollView, to a Lottie
 * animation view and four text views. Callers inflate the layout through either overload or pass
 * an existing root to bind. bind requires all five IDs and throws a NullPointerException naming
 * the first missing one, checked in the order gobackhome, lottie, text, text2, title.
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

import kg.beeline.odp.R;

public final class FragmentOrderSimCongratulationsBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that class; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView gobackhome;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView title;

  /**
   * Private so that only bind, after checking all five lookups, can create an instance.
   */
  private FragmentOrderSimCongratulationsBinding(@NonNull ScrollView rootView,
      @NonNull TextView gobackhome, @NonNull LottieAnimationView lottie, @NonNull TextView text,
      @NonNull TextView text2, @NonNull TextView title) {
    this.rootView = rootView;
    this.gobackhome = gobackhome;
    this.lottie = lottie;
    this.text = text;
    this.text2 = text2;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderSimCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderSimCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that bind gets the layout's own root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_order_sim_congratulations, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderSimCongratulationsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the failing ID; if both text and
    // title are absent, text is reported because it is checked first.
    missingId: {
      id = R.id.gobackhome;
      TextView gobackhome = ViewBindings.findChildViewById(rootView, id);
      if (gobackhome == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ScrollView, after all
      // lookups have succeeded.
      return new FragmentOrderSimCongratulationsBinding((ScrollView) rootView, gobackhome, lottie,
          text, text2, title);
    }
    // Reports the missing view by its full resource name rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
