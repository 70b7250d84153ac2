/*
 * Binds the views of the balance history layout, under a ConstraintLayout root, to typed fields.
 * inflate produces the tree and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind checks nine children in a fixed order and throws with the name of the first
 * missing ID. contentContainer is not looked up, because it is the root itself. All references are
 * final and tied to a single tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ActivityBalanceHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView allBtn;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView calendarTextView;

    /**
     * This is the same object as rootView, exposed under a second name, so code using either
     * reference works on one view.
     */
    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final TextView incomingBtn;

    @NonNull
    public final TextView outgoingBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView transactionTypeTextView;

    @NonNull
    public final LinearLayout transactionTypeView;

    /**
     * Receives the root twice, once as rootView and once as contentContainer.
     */
    private ActivityBalanceHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView allBtn, @NonNull ImageView btnBack,
            @NonNull TextView calendarTextView, @NonNull ConstraintLayout contentContainer,
            @NonNull TextView incomingBtn, @NonNull TextView outgoingBtn,
            @NonNull RecyclerView recyclerView, @NonNull TextView title,
            @NonNull TextView transactionTypeTextView,
            @NonNull LinearLayout transactionTypeView) {
        this.rootView = rootView;
        this.allBtn = allBtn;
        this.btnBack = btnBack;
        this.calendarTextView = calendarTextView;
        this.contentContainer = contentContainer;
        this.incomingBtn = incomingBtn;
        this.outgoingBtn = outgoingBtn;
        this.recyclerView = recyclerView;
        this.title = title;
        this.transactionTypeTextView = transactionTypeTextView;
        this.transactionTypeView = transactionTypeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBalanceHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new root rather than the parent; when
        // attachToParent is true, the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_balance_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBalanceHistoryBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search so that the failure path can name exactly the view
        // that was missing.
        missingId: {
            id = R.id.all_btn;
            TextView allBtn = ViewBindings.findChildViewById(rootView, id);
            if (allBtn == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.calendar_text_view;
            TextView calendarTextView = ViewBindings.findChildViewById(rootView, id);
            if (calendarTextView == null) {
                break missingId;
            }

            // The root itself serves as contentContainer, so there is no lookup and id is not
            // updated; a missing-ID failure can therefore never name this view. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout contentContainer = (ConstraintLayout) rootView;

            id = R.id.incoming_btn;
            TextView incomingBtn = ViewBindings.findChildViewById(rootView, id);
            if (incomingBtn == null) {
                break missingId;
            }

            id = R.id.outgoing_btn;
            TextView outgoingBtn = ViewBindings.findChildViewById(rootView, id);
            if (outgoingBtn == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.transactionTypeTextView;
            TextView transactionTypeTextView = ViewBindings.findChildViewById(rootView, id);
            if (transactionTypeTextView == null) {
                break missingId;
            }

            id = R.id.transactionTypeView;
            LinearLayout transactionTypeView = ViewBindings.findChildViewById(rootView, id);
            if (transactionTypeView == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; the root is cast again for the rootView
            // field.
            return new ActivityBalanceHistoryBinding((ConstraintLayout) rootView, allBtn, btnBack,
                    calendarTextView, contentContainer, incomingBtn, outgoingBtn, recyclerView,
                    title, transactionTypeTextView, transactionTypeView);
        }
        // Example: in a layout that lacks outgoing_btn, the first three lookups and incoming_btn
        // pass, the break happens at outgoing_btn, and the message ends with that ID's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
