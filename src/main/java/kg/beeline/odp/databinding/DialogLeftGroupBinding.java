/*
 * Wraps the dialog_left_group view tree, giving typed access to two buttons and a description
 * text. inflate loads the layout and hands its root to bind. bind resolves the three IDs in order
 * and returns an instance only when all are found; otherwise it throws with the missing ID's
 * resource name.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binding for R.layout.dialog_left_group: the warning text with the confirm and cancel buttons.
 */
public final class DialogLeftGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnAction and btnNegativeAction are typed as Button. A view under those IDs that is not a
   * Button fails with ClassCastException in bind.
   */
  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnNegativeAction;

  @NonNull
  public final TextView tvDescription;

  private DialogLeftGroupBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction, @NonNull Button btnNegativeAction, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnNegativeAction = btnNegativeAction;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeftGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeftGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents the inflater from attaching, and a non-null parent only provides layout
    // params. addView handles attachment when requested.
    View root = inflater.inflate(R.layout.dialog_left_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeftGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null lookup with id still holding that ID. If
    // btn_negative_action is missing, id equals R.id.btn_negative_action, and tv_description is
    // skipped.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_negative_action;
      Button btnNegativeAction = ViewBindings.findChildViewById(rootView, id);
      if (btnNegativeAction == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogLeftGroupBinding((LinearLayout) rootView, btnAction, btnNegativeAction, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
