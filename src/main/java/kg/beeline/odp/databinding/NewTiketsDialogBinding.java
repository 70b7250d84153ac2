/*
 * Exposes the close icon, title text and MaterialButton of new_tikets_dialog through a
 * LinearLayout-rooted binding. Construction runs through inflate, which builds the tree,
 * optionally attaches it and calls bind. bind checks each required child in turn and only then
 * calls the private constructor.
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
 * Binds new_tikets_dialog, rooted in a LinearLayout, with 3 child views looked up by ID.
 */
public final class NewTiketsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton btn;

  private NewTiketsDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView title, @NonNull MaterialButton btn) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.title = title;
    this.btn = btn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTiketsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent; the caller later attaches getRoot() wherever it
    // is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTiketsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_tikets_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTiketsDialogBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // Each lookup stores its resource ID in id before searching and leaves this labeled block on
    // null. Example: if btn_close and title resolve but btn does not, the last assignment before
    // the break is R.id.btn, and that is the ID reported below.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      return new NewTiketsDialogBinding((LinearLayout) rootView, btnClose, title, btn);
    }
    // getResourceName turns the integer ID into its package:type/entry form, which is appended to
    // the fixed message text; it throws Resources.NotFoundException instead if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
