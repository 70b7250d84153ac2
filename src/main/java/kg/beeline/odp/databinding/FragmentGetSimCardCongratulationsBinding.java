/*
 * Binds the fragment_get_sim_card_congratulations layout, whose root is a ScrollView, to typed
 * fields for a confirm button, a text view, two HtmlTextView views and a Lottie animation view.
 * inflate produces the tree and hands its root to bind. bind resolves each child by id in a fixed
 * order. It either builds the binding or throws, naming the first id it could not resolve.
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

public final class FragmentGetSimCardCongratulationsBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that class, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextView congratulations;

  @NonNull
  public final HtmlTextView exp;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final HtmlTextView title;

  /**
   * Only bind calls this, after every field's view has been found, so no field is ever set to
   * null.
   */
  private FragmentGetSimCardCongratulationsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnConfirm, @NonNull TextView congratulations,
      @NonNull HtmlTextView exp, @NonNull LottieAnimationView lottie,
      @NonNull HtmlTextView title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.congratulations = congratulations;
    this.exp = exp;
    this.lottie = lottie;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetSimCardCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetSimCardCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while keeping attach false lets the root take its layout parameters from
    // parent, yet the call returns the inflated root, not parent.
    View root = inflater.inflate(R.layout.fragment_get_sim_card_congratulations, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetSimCardCongratulationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: if the layout lacked exp, the btn_confirm and congratulations lookups succeed,
    // the exp lookup returns null, and the message names exp; lottie and title are never searched.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.congratulations;
      TextView congratulations = ViewBindings.findChildViewById(rootView, id);
      if (congratulations == null) {
        break missingId;
      }

      id = R.id.exp;
      // The generic lookup is checked against the local's declared type on assignment, so a view
      // of another class under this id throws ClassCastException instead of the missing-view
      // error.
      HtmlTextView exp = ViewBindings.findChildViewById(rootView, id);
      if (exp == null) {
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

      return new FragmentGetSimCardCongratulationsBinding((ScrollView) rootView, btnConfirm,
          congratulations, exp, lottie, title);
    }
    // Reached only through a break, so id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
