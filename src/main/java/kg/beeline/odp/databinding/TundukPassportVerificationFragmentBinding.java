/*
 * Binds tunduk_passport_verification_fragment: two MaterialButtons, btnCancel and btnNext, and a
 * PDFView named digitalDoc, under a LinearLayout root. The inflate path builds the tree,
 * optionally attaches it to parent and calls bind. bind resolves btnCancel, btnNext and digitalDoc
 * in order, throws a NullPointerException for the first one missing, and otherwise passes all
 * three to the private constructor.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

/**
 * Typed references to the views of the tunduk_passport_verification_fragment layout.
 */
public final class TundukPassportVerificationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * Typed as the pdfviewer library's PDFView, so a layout that declares digitalDoc as a different
   * view class fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final PDFView digitalDoc;

  private TundukPassportVerificationFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnNext, @NonNull PDFView digitalDoc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.digitalDoc = digitalDoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TundukPassportVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TundukPassportVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tunduk_passport_verification_fragment, parent, false);
    // parent must be non-null here. Inflating with attachToRoot false first keeps root as the
    // layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TundukPassportVerificationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.digitalDoc;
      PDFView digitalDoc = ViewBindings.findChildViewById(rootView, id);
      if (digitalDoc == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new TundukPassportVerificationFragmentBinding((LinearLayout) rootView, btnCancel, btnNext, digitalDoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
