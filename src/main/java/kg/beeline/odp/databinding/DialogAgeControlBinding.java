/*
 * Binds the dialog_age_control layout to final fields: a ConstraintLayout root with a TextView
 * under btn_cancel, a MaterialButton under btn_confirm, a CheckBox, and two more text views.
 * inflate creates the tree, optionally adds it to a parent, and passes the root to bind. bind
 * looks up the five children by id in order and throws a NullPointerException naming the first one
 * that is missing.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class DialogAgeControlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a plain TextView, so bind accepts any TextView or subclass found under btn_cancel.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    /**
     * Called only from bind after all five lookups succeed, so every field is non-null.
     */
    private DialogAgeControlBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull MaterialButton btnConfirm,
            @NonNull CheckBox checkBox, @NonNull TextView description, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.checkBox = checkBox;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgeControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgeControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout's own root comes back, which is what bind
        // needs; parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_age_control, parent, false);
        // parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgeControlBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the error can name the first missing view.
        int id;
        // A failed lookup breaks out with id still set, so the message names the first missing
        // child. A dialog lacking checkBox reports checkBox even if description and title are also
        // absent, because those lookups never run.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all five views exist; the root cast throws ClassCastException if
            // the dialog's root is not a ConstraintLayout.
            return new DialogAgeControlBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
                    checkBox, description, title);
        }
        // getResourceName converts the failing id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
