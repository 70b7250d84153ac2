/*
 * Wraps a view tree whose root is a ConstraintLayout and exposes seventeen of its child views as
 * final fields, so callers reach widgets without repeated id lookups. Control runs from inflate to
 * bind to the private constructor. inflate builds the tree from R.layout.custom_yandex_promotion,
 * optionally adds it to a parent, and passes the root to bind. bind finds every child by id in a
 * fixed order and either builds the binding or throws a NullPointerException naming the first id
 * it could not find.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class CustomYandexPromotionBinding implements ViewBinding {
    /**
     * Root of the layout: the same object bind received, narrowed to ConstraintLayout, and the
     * value getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAction;

    @NonNull
    public final MaterialButton btnPromotionSubscriptionManagement;

    /**
     * Held as a MaterialCardView. bind's assignment casts the found view to this type, so a view
     * of another class under btn_super_tariffs throws ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final MaterialCardView btnSuperTariffs;

    @NonNull
    public final View divider;

    @NonNull
    public final View divider2;

    @NonNull
    public final ImageView icAttention;

    @NonNull
    public final ImageView icChevron;

    @NonNull
    public final ImageView icImage;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvAccountLabel;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvDurationLabel;

    @NonNull
    public final TextView tvPromotionStatus;

    @NonNull
    public final TextView tvSubscriptionLabel;

    @NonNull
    public final TextView tvSubscriptionStatus;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after checking that every argument is non-null, so each
     * public field is set once and is never null afterwards.
     */
    private CustomYandexPromotionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAction,
            @NonNull MaterialButton btnPromotionSubscriptionManagement,
            @NonNull MaterialCardView btnSuperTariffs, @NonNull View divider, @NonNull View divider2,
            @NonNull ImageView icAttention, @NonNull ImageView icChevron, @NonNull ImageView icImage,
            @NonNull TextView tvAccount, @NonNull TextView tvAccountLabel,
            @NonNull TextView tvDuration, @NonNull TextView tvDurationLabel,
            @NonNull TextView tvPromotionStatus, @NonNull TextView tvSubscriptionLabel,
            @NonNull TextView tvSubscriptionStatus, @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnPromotionSubscriptionManagement = btnPromotionSubscriptionManagement;
        this.btnSuperTariffs = btnSuperTariffs;
        this.divider = divider;
        this.divider2 = divider2;
        this.icAttention = icAttention;
        this.icChevron = icChevron;
        this.icImage = icImage;
        this.tvAccount = tvAccount;
        this.tvAccountLabel = tvAccountLabel;
        this.tvDuration = tvDuration;
        this.tvDurationLabel = tvDurationLabel;
        this.tvPromotionStatus = tvPromotionStatus;
        this.tvSubscriptionLabel = tvSubscriptionLabel;
        this.tvSubscriptionStatus = tvSubscriptionStatus;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Overrides ViewBinding with a ConstraintLayout return type, so callers get layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater creates no layout parameters for the root from
     * its XML attributes, and the caller must attach the returned root itself.
     */
    @NonNull
    public static CustomYandexPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomYandexPromotionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's own root rather than the
        // parent, which is what bind must receive; parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.custom_yandex_promotion, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so they apply the same missing-view checks.
        return bind(root);
    }

    /**
     * Accepts a view inflated from this layout or one already in a hierarchy; if rootView is not a
     * ConstraintLayout, the final cast throws ClassCastException only after all lookups have
     * succeeded.
     */
    @NonNull
    public static CustomYandexPromotionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the error can name the first missing view.
        int id;
        // The labeled block is the single exit for every failed lookup: break leaves it with id
        // still holding the id that failed, which skips the remaining lookups and the constructor.
        missingId: {
            id = R.id.btn_action;
            // A null result means no view under rootView carries this id.
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            // Example: if btn_action is found but this view is not, break runs with id set to
            // R.id.btn_promotion_subscription_management, the message names it, and tv_title is
            // never searched.
            id = R.id.btn_promotion_subscription_management;
            MaterialButton btnPromotionSubscriptionManagement = ViewBindings.findChildViewById(rootView, id);
            if (btnPromotionSubscriptionManagement == null) {
                break missingId;
            }

            id = R.id.btn_super_tariffs;
            MaterialCardView btnSuperTariffs = ViewBindings.findChildViewById(rootView, id);
            if (btnSuperTariffs == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.ic_attention;
            ImageView icAttention = ViewBindings.findChildViewById(rootView, id);
            if (icAttention == null) {
                break missingId;
            }

            id = R.id.ic_chevron;
            ImageView icChevron = ViewBindings.findChildViewById(rootView, id);
            if (icChevron == null) {
                break missingId;
            }

            id = R.id.ic_image;
            ImageView icImage = ViewBindings.findChildViewById(rootView, id);
            if (icImage == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_account_label;
            TextView tvAccountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountLabel == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_duration_label;
            TextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationLabel == null) {
                break missingId;
            }

            id = R.id.tv_promotion_status;
            TextView tvPromotionStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPromotionStatus == null) {
                break missingId;
            }

            id = R.id.tv_subscription_label;
            TextView tvSubscriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscriptionLabel == null) {
                break missingId;
            }

            id = R.id.tv_subscription_status;
            TextView tvSubscriptionStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscriptionStatus == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned views; this cast is where a root
            // that is not a ConstraintLayout fails.
            return new CustomYandexPromotionBinding((ConstraintLayout) rootView, btnAction,
                    btnPromotionSubscriptionManagement, btnSuperTariffs, divider, divider2,
                    icAttention, icChevron, icImage, tvAccount, tvAccountLabel, tvDuration,
                    tvDurationLabel, tvPromotionStatus, tvSubscriptionLabel, tvSubscriptionStatus,
                    tvSubtitle, tvTitle);
        }
        // Reached only through a break; getResourceName turns the int id into its full
        // package:type/entry name so the message can be read.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended to a fixed prefix, and the failure surfaces as a
        // NullPointerException instead of as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
