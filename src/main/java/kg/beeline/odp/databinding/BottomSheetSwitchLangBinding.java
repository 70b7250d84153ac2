/*
 * Wraps the bottom_sheet_switch_lang layout and exposes only its LinearLayout root, since no child
 * views are bound. inflate creates the tree, and bind checks and casts the root.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kg.beeline.odp.R;

/**
 * Typed references to the views of the bottom_sheet_switch_lang layout.
 */
public final class BottomSheetSwitchLangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BottomSheetSwitchLangBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSwitchLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSwitchLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_switch_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSwitchLangBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is this explicit null test, which throws a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast fails with ClassCastException if the view is not a LinearLayout.
    return new BottomSheetSwitchLangBinding((LinearLayout) rootView);
  }
}
