/*
 * Binds the ly_terms_of_use_dialog layout's MaterialCheckBox and two TextViews, one for the terms
 * and one for the title, under a LinearLayout root. Both inflate overloads lead to bind, which
 * looks up checkbox, text_terms and text_title in that order and builds an instance only when all
 * three exist; otherwise it throws with the first missing id in the message.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import kg.beeline.odp.R;

public final class LyTermsOfUseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under R.id.checkbox is cast to MaterialCheckBox, so the layout must keep that
   * class or a subclass of it.
   */
  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final TextView textTerms;

  @NonNull
  public final TextView textTitle;

  private LyTermsOfUseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull TextView textTerms,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.textTerms = textTerms;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyTermsOfUseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyTermsOfUseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself, so the root view is returned;
    // attaching, if requested, happens through addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ly_terms_of_use_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyTermsOfUseDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.text_terms;
      TextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. textTerms and textTitle share a type, so
      // their order here must match the constructor's parameter list.
      return new LyTermsOfUseDialogBinding((LinearLayout) rootView, checkbox, textTerms, textTitle);
    }
    // If both text views are absent, only text_terms is named, because its lookup runs first and
    // the break skips text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
