/*
 * Gives typed access to the five views of the adapter_offer_details layout, including a
 * RecyclerView and a MaterialCardView. Both inflate overloads end in bind, which looks up each
 * required ID under the root. It then either builds the immutable binding or throws, naming the
 * first ID it could not find.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class AdapterOfferDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardChevron;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialCardView posCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every argument has been found, so none of the fields is
   * null.
   */
  private AdapterOfferDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardChevron, @NonNull TextView description,
      @NonNull MaterialCardView posCard, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardChevron = cardChevron;
    this.description = description;
    this.posCard = posCard;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the inflated root rather than the parent; when
    // requested, addView below attaches it.
    View root = inflater.inflate(R.layout.adapter_offer_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOfferDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ID being sought is stored in id before each lookup, so breaking out leaves id pointing
    // at the missing view. With card_chevron present but description absent, the exception names
    // description and the three later lookups never run.
    missingId: {
      id = R.id.card_chevron;
      ImageView cardChevron = ViewBindings.findChildViewById(rootView, id);
      if (cardChevron == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.pos_card;
      MaterialCardView posCard = ViewBindings.findChildViewById(rootView, id);
      if (posCard == null) {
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

      // The root itself must be a ConstraintLayout, or this cast fails even when all children
      // exist.
      return new AdapterOfferDetailsBinding((ConstraintLayout) rootView, cardChevron, description,
          posCard, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
