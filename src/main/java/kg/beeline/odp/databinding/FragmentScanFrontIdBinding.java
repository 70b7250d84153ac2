/*
 * Binds the fragment_scan_front_id layout, rooted in a ConstraintLayout, to final typed fields for
 * a MaterialButton, two TextViews and a LottieAnimationView. inflate builds the view tree and
 * hands it to bind, the only caller of the private constructor. bind looks up btn_confirm,
 * explanation, lottieView and title in that order below the root, and builds the binding only when
 * all four are found. The first absent one stops the search, and its resource name is put into a
 * NullPointerException.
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

public final class FragmentScanFrontIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView title;

  /**
   * explanation and title share the TextView type, so swapping them in bind's call would compile
   * yet cross the fields.
   */
  private FragmentScanFrontIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull TextView explanation,
      @NonNull LottieAnimationView lottieView, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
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
  public static FragmentScanFrontIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanFrontIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root; attaching is then done by
    // hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_scan_front_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanFrontIdBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    // id is reassigned before every lookup, so at each break it names the view just missed.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      return new FragmentScanFrontIdBinding((ConstraintLayout) rootView, btnConfirm, explanation,
          lottieView, title);
    }
    // For example, if btn_confirm and explanation are found but lottieView is not, the message
    // ends in id/lottieView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
