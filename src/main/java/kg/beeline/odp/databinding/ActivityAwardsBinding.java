/*
 * Holds typed references to the views of the awards layout so callers avoid repeated lookups. A
 * caller can inflate the layout through either inflate method, both of which end in bind, or pass
 * an already inflated tree straight to bind. bind looks up eight required children by ID in a
 * fixed order and builds an instance only when all of them are found. Otherwise it throws, naming
 * the first ID that was missing. Every field is final, so an instance stays tied to the one view
 * tree it was built from.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class ActivityAwardsBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns; bind casts it to LinearLayout, so a
     * tree with any other root type fails with ClassCastException before an instance is built.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView anim;

    @NonNull
    public final ImageView awardImg;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final MaterialCardView beelineBonusBtn;

    @NonNull
    public final MaterialCardView happyDayBtn;

    @NonNull
    public final MaterialCardView questBtn;

    @NonNull
    public final LinearLayout recyclerLayout;

    @NonNull
    public final RecyclerView recyclerSuggestion;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument is
     * non-null.
     */
    private ActivityAwardsBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView anim, @NonNull ImageView awardImg,
            @NonNull ImageView backBtn, @NonNull MaterialCardView beelineBonusBtn,
            @NonNull MaterialCardView happyDayBtn, @NonNull MaterialCardView questBtn,
            @NonNull LinearLayout recyclerLayout, @NonNull RecyclerView recyclerSuggestion) {
        this.rootView = rootView;
        this.anim = anim;
        this.awardImg = awardImg;
        this.backBtn = backBtn;
        this.beelineBonusBtn = beelineBonusBtn;
        this.happyDayBtn = happyDayBtn;
        this.questBtn = questBtn;
        this.recyclerLayout = recyclerLayout;
        this.recyclerSuggestion = recyclerSuggestion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAwardsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout params declared on the root element are not applied and
        // the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAwardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params and the inflated root, not the parent, goes to bind. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.activity_awards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAwardsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break out of this labeled block
        // leaves id on the first missing view; for example, if anim is found but awardImg is
        // absent, id stays R.id.awardImg.
        missingId: {
            id = R.id.anim;
            LottieAnimationView anim = ViewBindings.findChildViewById(rootView, id);
            if (anim == null) {
                break missingId;
            }

            id = R.id.awardImg;
            ImageView awardImg = ViewBindings.findChildViewById(rootView, id);
            if (awardImg == null) {
                break missingId;
            }

            id = R.id.backBtn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.beelineBonusBtn;
            MaterialCardView beelineBonusBtn = ViewBindings.findChildViewById(rootView, id);
            if (beelineBonusBtn == null) {
                break missingId;
            }

            id = R.id.happyDayBtn;
            MaterialCardView happyDayBtn = ViewBindings.findChildViewById(rootView, id);
            if (happyDayBtn == null) {
                break missingId;
            }

            id = R.id.questBtn;
            MaterialCardView questBtn = ViewBindings.findChildViewById(rootView, id);
            if (questBtn == null) {
                break missingId;
            }

            id = R.id.recyclerLayout;
            LinearLayout recyclerLayout = ViewBindings.findChildViewById(rootView, id);
            if (recyclerLayout == null) {
                break missingId;
            }

            id = R.id.recyclerSuggestion;
            RecyclerView recyclerSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSuggestion == null) {
                break missingId;
            }

            return new ActivityAwardsBinding((LinearLayout) rootView, anim, awardImg, backBtn,
                    beelineBonusBtn, happyDayBtn, questBtn, recyclerLayout, recyclerSuggestion);
        }
        // Turns the numeric ID into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
