/*
 * Binds the card_number and title text views of item_select_card under a LinearLayout root. The
 * inflate overloads create the layout and call bind. bind looks up card_number first, then title,
 * and throws naming the first one missing.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItemSelectCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView title;

  private ItemSelectCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardNumber,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the root with the parent's layout params.
    // Attaching happens below via addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_select_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCardBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so the exception after a break names exactly the view that was
    // absent.
    int id;
    // If card_number exists but title does not, the break leaves id at R.id.title.
    missingId: {
      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only when both children were found.
      return new ItemSelectCardBinding((LinearLayout) rootView, cardNumber, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
