/*
 * Binds the back-of-ID scan layout to typed references for two buttons (skip and confirm), an
 * explanation text view, a title text view and a LottieAnimationView. Both inflate overloads build
 * the tree and pass its root to bind. bind finds each child by ID and calls the private
 * constructor only when all five are present; otherwise it throws, naming the first missing view.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class FragmentScanBackIdBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView title;

  private FragmentScanBackIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSkip, @NonNull MaterialButton confirm,
      @NonNull TextView explanation, @NonNull LottieAnimationView lottieView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.confirm = confirm;
    this.explanation = explanation;
    this.lottieView = lottieView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBackIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBackIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done separately
    // with addView, so both inflate paths return the result of bind.
    View root = inflater.inflate(R.layout.fragment_scan_back_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBackIdBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so a break leaves id at the first view that came back null.
    // For example, with lottieView missing, btn_skip, confirm and explanation are found first, the
    // block exits with id equal to R.id.lottieView, and title is never searched for.
    missingId: {
      id = R.id.btn_skip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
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

      // Reached only when all five views were found; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentScanBackIdBinding((ConstraintLayout) rootView, btnSkip, confirm,
          explanation, lottieView, title);
    }
    // getResourceName converts the numeric ID to its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
