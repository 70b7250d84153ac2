/*
 * Binds the dialog_bonus_description layout to final fields: a ConstraintLayout root with a
 * TextView under btn_close, an ImageView and two text views. inflate builds the tree, optionally
 * adds it to a parent, and passes the root to bind. bind looks up the four children in order and
 * either returns the binding or throws a NullPointerException naming the first id it did not find.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class DialogBonusDescriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnClose;

    /**
     * The only ImageView here; a view of another class under iv_image makes bind throw
     * ClassCastException, not the missing-view exception.
     */
    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every lookup returned a view.
     */
    private DialogBonusDescriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnClose, @NonNull ImageView ivImage,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivImage = ivImage;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBonusDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBonusDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns this layout's root, not the parent, because attachToRoot is false; bind relies
        // on that.
        View root = inflater.inflate(R.layout.dialog_bonus_description, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBonusDescriptionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the error can name the first missing view.
        int id;
        // Lookups run btn_close, iv_image, tv_description, tv_title. The first null breaks out
        // with id at that entry, so a missing iv_image is reported even if tv_title is also gone.
        missingId: {
            id = R.id.btn_close;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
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

            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new DialogBonusDescriptionBinding((ConstraintLayout) rootView, btnClose, ivImage,
                    tvDescription, tvTitle);
        }
        // getResourceName turns the failing id into its name for the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
