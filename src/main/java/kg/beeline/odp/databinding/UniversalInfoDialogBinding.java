/*
 * Binds the seven children of universal_info_dialog under a LinearLayout root: two MaterialButtons
 * (btn, btnClose), two ImageViews (icClose, icon) and three TextViews (description, description2,
 * title). Inflate produces the tree and passes it to bind. bind resolves btn, btnClose,
 * description, description2, icClose, icon and title in that order and builds the binding only
 * after all seven are present.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

/**
 * Typed references to the views of the universal_info_dialog layout.
 */
public final class UniversalInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btn;

  /**
   * A MaterialButton, separate from the icClose ImageView below; the two close controls have
   * distinct IDs and types.
   */
  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView description2;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private UniversalInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btn, @NonNull MaterialButton btnClose, @NonNull TextView description, @NonNull TextView description2, @NonNull ImageView icClose, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnClose = btnClose;
    this.description = description;
    this.description2 = description2;
    this.icClose = icClose;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.universal_info_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits the block with id holding that view's resource ID. Example: a
    // layout lacking description2 passes btn, btnClose and description, then breaks with id set to
    // R.id.description2, so icClose, icon and title are never searched.
    missingId: {
      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameters; swapping the two TextViews
      // or the two ImageViews here would still compile but bind the wrong views.
      return new UniversalInfoDialogBinding((LinearLayout) rootView, btn, btnClose, description, description2, icClose, icon, title);
    }
    // The message uses the resource name rather than the raw integer, so the missing view can be
    // identified by its XML ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
