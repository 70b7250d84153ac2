/*
 * Gives typed access to the four child views of a ScrollView-rooted layout: a TextView, a
 * MaterialButton, a LottieAnimationView and an HtmlTextView. inflate creates the tree and hands it
 * to bind. bind finds each child by ID and either builds the binding or throws for the first one
 * absent.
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
import kg.beeline.odp.utils.HtmlTextView;

public final class FragmentRecoverySimCongratulationsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView congratulations;

  @NonNull
  public final MaterialButton gobackhome;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final HtmlTextView title;

  private FragmentRecoverySimCongratulationsBinding(@NonNull ScrollView rootView,
      @NonNull TextView congratulations, @NonNull MaterialButton gobackhome,
      @NonNull LottieAnimationView lottie, @NonNull HtmlTextView title) {
    this.rootView = rootView;
    this.congratulations = congratulations;
    this.gobackhome = gobackhome;
    this.lottie = lottie;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves attaching, and any LayoutParams from a container, to the
   * caller.
   */
  @NonNull
  public static FragmentRecoverySimCongratulationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoverySimCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. It must be non-null when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_recovery_sim_congratulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four children in field order beneath rootView; the first ID that finds nothing
   * stops the search.
   */
  @NonNull
  public static FragmentRecoverySimCongratulationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view. If only title is
    // absent, the three earlier lookups pass and id ends as R.id.title.
    missingId: {
      id = R.id.congratulations;
      TextView congratulations = ViewBindings.findChildViewById(rootView, id);
      if (congratulations == null) {
        break missingId;
      }

      id = R.id.gobackhome;
      MaterialButton gobackhome = ViewBindings.findChildViewById(rootView, id);
      if (gobackhome == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.title;
      HtmlTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentRecoverySimCongratulationsBinding((ScrollView) rootView, congratulations,
          gobackhome, lottie, title);
    }
    // Reports the missing view by its package:type/entry resource name; an ID unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
