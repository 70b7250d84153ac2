/*
 * Binds a card row so code can set its name, number and star and reach its inner container without
 * calling findViewById itself. inflate loads the layout, optionally attaches it, and hands the
 * root to bind. bind searches the four IDs in a fixed order and gives up at the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Holds the card name, card number, star icon and inner card container of one card row, with the
 * root as a LinearLayout.
 */
public final class ItemCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final ImageView star;

  /**
   * A LinearLayout found inside the root; it is a separate object from rootView, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout userCard;

  private ItemCardsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardName,
      @NonNull TextView cardNumber,
      @NonNull ImageView star,
      @NonNull LinearLayout userCard) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.star = star;
    this.userCard = userCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, while the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_cards, parent, false);
    // attachToParent set to true needs a parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardsBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id takes the ID about to be searched for, so the message after the block
    // names exactly the first view missing. For example, with star absent, id is R.id.star at the
    // break.
    missingId: {
      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.user_card;
      LinearLayout userCard = ViewBindings.findChildViewById(rootView, id);
      if (userCard == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ItemCardsBinding((LinearLayout) rootView, cardName, cardNumber, star, userCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
