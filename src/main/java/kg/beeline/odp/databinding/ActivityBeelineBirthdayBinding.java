/*
 * Binds the activity_beeline_birthday layout, rooted in a ConstraintLayout, to typed references
 * for a bottom card, back image, primary button, and description and terms texts. Inflation goes
 * through the inflate overloads into bind. bind resolves each child by ID in order and throws
 * NullPointerException naming the first one that is absent.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class ActivityBeelineBirthdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bottomContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPrimary;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTerms;

  private ActivityBeelineBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bottomContainer, @NonNull ImageView btnBack,
      @NonNull Button btnPrimary, @NonNull TextView tvDescription, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnBack = btnBack;
    this.btnPrimary = btnPrimary;
    this.tvDescription = tvDescription;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeelineBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeelineBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs.
    // The parent still provides layout parameters, and attaching is done afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_beeline_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches beneath rootView only, so an ID placed on the root itself would not
   * be found and would count as missing.
   */
  @NonNull
  public static ActivityBeelineBirthdayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_container;
      MaterialCardView bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_primary;
      Button btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout for the rootView field; a root of another type fails
      // with ClassCastException.
      return new ActivityBeelineBirthdayBinding((ConstraintLayout) rootView, bottomContainer, btnBack,
          btnPrimary, tvDescription, tvTerms);
    }
    // id still holds the ID of the lookup that failed, so getResourceName reports exactly that
    // view; for example, tv_terms when only the terms text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
