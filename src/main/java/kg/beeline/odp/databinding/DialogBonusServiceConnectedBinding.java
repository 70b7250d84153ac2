/*
 * Binds the dialog_bonus_service_connected layout, whose ConstraintLayout root is also exposed as
 * the popup field, together with a CardView, a close TextView, an ImageView and two HtmlTextView
 * fields. inflate builds the tree, optionally adds it to a parent, and hands the root to bind.
 * bind takes popup straight from the root, looks up the other five views by id, and throws a
 * NullPointerException naming the first one missing.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;
import kg.beeline.odp.utils.HtmlTextView;

public final class DialogBonusServiceConnectedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView: bind assigns the root to it without a lookup, so it can never
     * be the reported missing id.
     */
    @NonNull
    public final ConstraintLayout popup;

    @NonNull
    public final CardView popupCardView;

    @NonNull
    public final TextView popupClose;

    @NonNull
    public final ImageView popupImg;

    /**
     * HtmlTextView comes from kg.beeline.odp.utils; bind casts the found view to that type, so a
     * view of another class under popupText throws ClassCastException.
     */
    @NonNull
    public final HtmlTextView popupText;

    @NonNull
    public final HtmlTextView popupTitle;

    /**
     * Called only from bind once all five lookups succeed; rootView and popup arrive as the same
     * reference.
     */
    private DialogBonusServiceConnectedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout popup, @NonNull CardView popupCardView,
            @NonNull TextView popupClose, @NonNull ImageView popupImg,
            @NonNull HtmlTextView popupText, @NonNull HtmlTextView popupTitle) {
        this.rootView = rootView;
        this.popup = popup;
        this.popupCardView = popupCardView;
        this.popupClose = popupClose;
        this.popupImg = popupImg;
        this.popupText = popupText;
        this.popupTitle = popupTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBonusServiceConnectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBonusServiceConnectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root is returned for bind; parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_bonus_service_connected, parent, false);
        // Needs a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBonusServiceConnectedBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the error can name the first missing view.
        int id;
        missingId: {
            // The root doubles as popup. This cast runs before any lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException at once, before the children are
            // searched.
            ConstraintLayout popup = (ConstraintLayout) rootView;

            // Example: if popupCardView is found but popupClose is not, break runs with id equal
            // to R.id.popupClose, the message names popupClose, and popupImg, popupText and
            // popupTitle are never searched.
            id = R.id.popupCardView;
            CardView popupCardView = ViewBindings.findChildViewById(rootView, id);
            if (popupCardView == null) {
                break missingId;
            }

            id = R.id.popupClose;
            TextView popupClose = ViewBindings.findChildViewById(rootView, id);
            if (popupClose == null) {
                break missingId;
            }

            id = R.id.popupImg;
            ImageView popupImg = ViewBindings.findChildViewById(rootView, id);
            if (popupImg == null) {
                break missingId;
            }

            id = R.id.popupText;
            HtmlTextView popupText = ViewBindings.findChildViewById(rootView, id);
            if (popupText == null) {
                break missingId;
            }

            id = R.id.popupTitle;
            HtmlTextView popupTitle = ViewBindings.findChildViewById(rootView, id);
            if (popupTitle == null) {
                break missingId;
            }

            // Casts rootView a second time; it is the same object already held in popup.
            return new DialogBonusServiceConnectedBinding((ConstraintLayout) rootView, popup,
                    popupCardView, popupClose, popupImg, popupText, popupTitle);
        }
        // Reached only through a break; getResourceName maps the failing id to its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
