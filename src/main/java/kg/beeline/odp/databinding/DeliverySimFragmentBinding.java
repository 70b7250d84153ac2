/*
 * Binds the delivery_sim_fragment layout to final fields: a ConstraintLayout root holding a
 * MaterialCardView, a LottieAnimationView and seven text views. inflate builds the tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each child by id in a
 * fixed order and either constructs the binding or throws a NullPointerException naming the first
 * id it could not find.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class DeliverySimFragmentBinding implements ViewBinding {
    /**
     * The layout's root; getRoot returns this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView cardtitle;

    @NonNull
    public final TextView exp;

    /**
     * Held as LottieAnimationView from the Lottie library; a view of another class under this id
     * makes bind throw ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView numberexp;

    @NonNull
    public final TextView tariff;

    @NonNull
    public final TextView tariffexp;

    @NonNull
    public final TextView title;

    /**
     * Called only from bind once every lookup has succeeded, so no field is ever null.
     */
    private DeliverySimFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cardView, @NonNull TextView cardtitle, @NonNull TextView exp,
            @NonNull LottieAnimationView lottieView, @NonNull TextView number,
            @NonNull TextView numberexp, @NonNull TextView tariff, @NonNull TextView tariffexp,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.cardtitle = cardtitle;
        this.exp = exp;
        this.lottieView = lottieView;
        this.number = number;
        this.numberexp = numberexp;
        this.tariff = tariff;
        this.tariffexp = tariffexp;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeliverySimFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means LayoutInflater creates no layout parameters for the root from its XML;
        // the caller must attach and size it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeliverySimFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here. Attachment happens below, so bind
        // always receives the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.delivery_sim_fragment, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeliverySimFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the error can name the first missing view.
        int id;
        // Any null lookup breaks out of this block with id left at the failing id. For example, if
        // cardView and cardtitle are found but exp is not, id equals R.id.exp, the lookups from
        // lottieView onward are skipped, and the message names exp.
        missingId: {
            id = R.id.cardView;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cardtitle;
            TextView cardtitle = ViewBindings.findChildViewById(rootView, id);
            if (cardtitle == null) {
                break missingId;
            }

            id = R.id.exp;
            TextView exp = ViewBindings.findChildViewById(rootView, id);
            if (exp == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = R.id.numberexp;
            TextView numberexp = ViewBindings.findChildViewById(rootView, id);
            if (numberexp == null) {
                break missingId;
            }

            id = R.id.tariff;
            TextView tariff = ViewBindings.findChildViewById(rootView, id);
            if (tariff == null) {
                break missingId;
            }

            id = R.id.tariffexp;
            TextView tariffexp = ViewBindings.findChildViewById(rootView, id);
            if (tariffexp == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all nine children were found.
            return new DeliverySimFragmentBinding((ConstraintLayout) rootView, cardView, cardtitle,
                    exp, lottieView, number, numberexp, tariff, tariffexp, title);
        }
        // Reached only through a break; getResourceName maps the failing int id back to its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
