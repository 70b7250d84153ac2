/*
 * Binds the registration congratulations layout, whose root is a ScrollView, to typed references
 * for two text views, an HtmlTextView title, a LottieAnimationView and a pdf button. Both inflate
 * overloads build the view tree and hand its root to bind. bind finds each child by ID and either
 * returns a binding holding all five views or throws, naming the first one that is absent.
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

public final class FragmentRegistrationCongratulationsBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the cast in bind, so getRoot returns it without a further cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView congratulations;

  @NonNull
  public final TextView goBackHome;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final MaterialButton pdf;

  @NonNull
  public final HtmlTextView title;

  private FragmentRegistrationCongratulationsBinding(@NonNull ScrollView rootView,
      @NonNull TextView congratulations, @NonNull TextView goBackHome,
      @NonNull LottieAnimationView lottie, @NonNull MaterialButton pdf,
      @NonNull HtmlTextView title) {
    this.rootView = rootView;
    this.congratulations = congratulations;
    this.goBackHome = goBackHome;
    this.lottie = lottie;
    this.pdf = pdf;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationCongratulationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationCongratulationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by addView rather than by the inflater, which is told false; the
    // parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.fragment_registration_congratulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationCongratulationsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in the written order, and each one sets id first, so a break leaves id at the
    // first missing view. For example, a layout lacking only pdf passes congratulations,
    // goBackHome and lottie, then reaches the throw with id equal to R.id.pdf.
    missingId: {
      id = R.id.congratulations;
      TextView congratulations = ViewBindings.findChildViewById(rootView, id);
      if (congratulations == null) {
        break missingId;
      }

      id = R.id.goBackHome;
      TextView goBackHome = ViewBindings.findChildViewById(rootView, id);
      if (goBackHome == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.pdf;
      MaterialButton pdf = ViewBindings.findChildViewById(rootView, id);
      if (pdf == null) {
        break missingId;
      }

      id = R.id.title;
      HtmlTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; a root that is not a ScrollView throws
      // ClassCastException here.
      return new FragmentRegistrationCongratulationsBinding((ScrollView) rootView, congratulations,
          goBackHome, lottie, pdf, title);
    }
    // Converts the numeric ID to its resource name so the exception message identifies the view as
    // the layout names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
