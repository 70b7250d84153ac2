/*
 * Holds typed references to a MaterialButton and three TextViews from the bottom_sheet_offer
 * layout, under a LinearLayout root. Both inflate methods lead to bind, which resolves the
 * children by id and builds the holder. bind can also be used alone on an existing tree.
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

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class BottomSheetOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Called only from bind after all four lookups succeed.
   */
  private BottomSheetOfferBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAccept, @NonNull TextView textDesc, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.textDesc = textDesc;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that a parent can supply layout parameters. The addView below attaches
    // it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOfferBinding bind(@NonNull View rootView) {
    // Looks up each required child; id keeps the one reported if it is missing.
    int id;
    // Views are searched in order: btn_accept, text_desc, text_subtitle, text_title. If text_desc
    // is the first one missing, id keeps R.id.text_desc and the two titles are skipped.
    missingId: {
      id = R.id.btn_accept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root, to match the type getRoot returns.
      return new BottomSheetOfferBinding((LinearLayout) rootView, btnAccept, textDesc, textSubtitle,
          textTitle);
    }
    // A missing view is an error rather than a null field, so the holder is never partly built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
