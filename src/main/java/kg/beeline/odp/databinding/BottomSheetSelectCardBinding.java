/*
 * Holds typed references to two TextViews and a RecyclerView from the bottom_sheet_select_card
 * layout, under a LinearLayout root. inflate builds the tree and passes it to bind, which finds
 * the three children by id and either returns a complete holder or throws naming the first one
 * missing.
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

public final class BottomSheetSelectCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCard;

  @NonNull
  public final TextView chooseCard;

  @NonNull
  public final RecyclerView rvCards;

  /**
   * Private, so every holder is built by bind with non-null views.
   */
  private BottomSheetSelectCardBinding(@NonNull LinearLayout rootView, @NonNull TextView addCard,
      @NonNull TextView chooseCard, @NonNull RecyclerView rvCards) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.chooseCard = chooseCard;
    this.rvCards = rvCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a parentless inflate that attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. Only the addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_select_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; id keeps the one reported if it is missing.
    int id;
    // Searches add_card, then choose_card, then rv_cards. For example, if add_card is found and
    // choose_card is not, id holds R.id.choose_card and rv_cards is never searched.
    missingId: {
      id = R.id.add_card;
      TextView addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.choose_card;
      TextView chooseCard = ViewBindings.findChildViewById(rootView, id);
      if (chooseCard == null) {
        break missingId;
      }

      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the type getRoot returns.
      return new BottomSheetSelectCardBinding((LinearLayout) rootView, addCard, chooseCard, rvCards);
    }
    // The resource name in the message identifies which of the three views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
