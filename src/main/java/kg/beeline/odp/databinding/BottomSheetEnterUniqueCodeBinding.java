/*
 * Gives typed access to the bottom_sheet_enter_unique_code layout: a LinearLayout root holding a
 * ConstraintLayout container, an AppCompatEditText, an ImageButton and a TextView. Both inflate
 * overloads inflate the layout and pass it to bind. bind finds the four children by id in a fixed
 * order, throws naming the first absent one, and otherwise builds the holder.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class BottomSheetEnterUniqueCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton codeAction;

  /**
   * Typed as AppCompatEditText, so the view with id code_input must be that class or a subclass or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final TextView textChooseLang;

  /**
   * A descendant found by id like the others, distinct from the LinearLayout root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout uniqueCodeContainer;

  private BottomSheetEnterUniqueCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton codeAction, @NonNull AppCompatEditText codeInput,
      @NonNull TextView textChooseLang, @NonNull ConstraintLayout uniqueCodeContainer) {
    this.rootView = rootView;
    this.codeAction = codeAction;
    this.codeInput = codeInput;
    this.textChooseLang = textChooseLang;
    this.uniqueCodeContainer = uniqueCodeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEnterUniqueCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root's layout attributes get no params from a container, and
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEnterUniqueCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_enter_unique_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEnterUniqueCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.code_action;
      ImageButton codeAction = ViewBindings.findChildViewById(rootView, id);
      if (codeAction == null) {
        break missingId;
      }

      id = R.id.code_input;
      AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.text_choose_lang;
      TextView textChooseLang = ViewBindings.findChildViewById(rootView, id);
      if (textChooseLang == null) {
        break missingId;
      }

      id = R.id.unique_code_container;
      ConstraintLayout uniqueCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (uniqueCodeContainer == null) {
        break missingId;
      }

      // rootView is cast only here, after all four lookups succeed.
      return new BottomSheetEnterUniqueCodeBinding((LinearLayout) rootView, codeAction, codeInput,
          textChooseLang, uniqueCodeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
