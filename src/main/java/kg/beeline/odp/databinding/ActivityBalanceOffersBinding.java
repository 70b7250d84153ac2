/*
 * Holds typed references to six views of the balance offers layout under a LinearLayout root.
 * inflate builds the tree and passes it to bind, and bind may also be called on a tree inflated
 * elsewhere. bind looks up each view by ID in a fixed order and builds the binding only if all six
 * exist. Otherwise it throws NullPointerException naming the first missing ID.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class ActivityBalanceOffersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final MaterialButton btnNext;

    @NonNull
    public final Toolbar mainToolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Private; bind is the only caller, and it has already checked every argument.
     */
    private ActivityBalanceOffersBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull MaterialButton btnNext,
            @NonNull Toolbar mainToolbar, @NonNull RecyclerView recyclerView,
            @NonNull TextView text1, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnNext = btnNext;
        this.mainToolbar = mainToolbar;
        this.recyclerView = recyclerView;
        this.text1 = text1;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBalanceOffersBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout params declared on the root element are not applied during
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBalanceOffersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated detached and added to the parent afterwards when requested,
        // so bind receives the new root rather than the parent; a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_balance_offers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBalanceOffersBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID before searching, so a break leaves id on the view that was not
        // found; if only mainToolbar is missing, appbar and btn_next pass and id ends as
        // R.id.mainToolbar.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.btn_next;
            MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.mainToolbar;
            Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mainToolbar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.text_1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the tree given to bind has a root that is not
            // a LinearLayout.
            return new ActivityBalanceOffersBinding((LinearLayout) rootView, appbar, btnNext,
                    mainToolbar, recyclerView, text1, toolbarTitle);
        }
        // getResourceName returns the package:type/entry form, which names both the app package
        // and the missing entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
