/*
 * Binds the dialog_bonus_conflict layout to final fields: a ConstraintLayout root with a TextView
 * under btn_choose_another_one, a Button under btn_disable_service, and two text views. Callers
 * inflate it, optionally attaching it to a parent, and the root passes through bind. bind resolves
 * the four ids in order and either builds the binding or throws a NullPointerException naming the
 * first absent id.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class DialogBonusConflictBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as TextView, so bind accepts any TextView subclass found under this id.
     */
    @NonNull
    public final TextView btnChooseAnotherOne;

    @NonNull
    public final Button btnDisableService;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind with all four views resolved, so none of these fields is null.
     */
    private DialogBonusConflictBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnChooseAnotherOne, @NonNull Button btnDisableService,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnChooseAnotherOne = btnChooseAnotherOne;
        this.btnDisableService = btnDisableService;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBonusConflictBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout parameters from its XML, which matters if
        // the caller later adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBonusConflictBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as this layout's root rather than the parent, which is
        // what bind must receive.
        View root = inflater.inflate(R.layout.dialog_bonus_conflict, parent, false);
        // Needs a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBonusConflictBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the error can name the first missing view.
        int id;
        // Each failed lookup jumps past the constructor call with id at the failing id. If only
        // tv_title is missing, the first three lookups succeed and the message names tv_title.
        missingId: {
            id = R.id.btn_choose_another_one;
            TextView btnChooseAnotherOne = ViewBindings.findChildViewById(rootView, id);
            if (btnChooseAnotherOne == null) {
                break missingId;
            }

            id = R.id.btn_disable_service;
            Button btnDisableService = ViewBindings.findChildViewById(rootView, id);
            if (btnDisableService == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogBonusConflictBinding((ConstraintLayout) rootView, btnChooseAnotherOne,
                    btnDisableService, tvDescription, tvTitle);
        }
        // Reached only through a break; the resource name of the failing id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
