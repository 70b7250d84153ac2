/*
 * Binds the user cards layout to typed references for the add-card button and the RecyclerView,
 * and exposes its LinearLayout root a second time as the refresher field. inflate builds the
 * layout and calls bind, and bind looks up the two children in order. If one is absent, bind
 * throws, naming the first one missing.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentUserCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCardBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout refresher;

  private FragmentUserCardsBinding(@NonNull LinearLayout rootView, @NonNull TextView addCardBtn,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout refresher) {
    this.rootView = rootView;
    this.addCardBtn = addCardBtn;
    this.recyclerView = recyclerView;
    this.refresher = refresher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself; it is added to parent below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCardsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.add_card_btn;
      TextView addCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCardBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresher is the root itself rather than a child, so it needs no lookup and can never
      // be the missing ID; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout refresher = (LinearLayout) rootView;

      return new FragmentUserCardsBinding((LinearLayout) rootView, addCardBtn, recyclerView,
          refresher);
    }
    // Reached only when add_card_btn or recycler_view was not found; id holds whichever of the two
    // was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
