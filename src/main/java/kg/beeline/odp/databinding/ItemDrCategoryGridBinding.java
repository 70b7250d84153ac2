/*
 * Binds a grid-style category item whose only tracked child is one card image inside a
 * LinearLayout root. inflate creates the tree, attaches it only on request, and passes the root to
 * bind. bind finds the image or throws a NullPointerException that names the missing ID.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binds item_dr_category_grid, rooted in a LinearLayout, with 1 child view looked up by ID.
 */
public final class ItemDrCategoryGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icCard;

  /**
   * Called only by bind once icCard is confirmed non-null.
   */
  private ItemDrCategoryGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView icCard) {
    this.rootView = rootView;
    this.icCard = icCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrCategoryGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrCategoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the item root, not the parent.
    View root = inflater.inflate(R.layout.item_dr_category_grid, parent, false);
    // If the flag is true, the parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrCategoryGridBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // id is set before the search so that, if ic_card is absent, the message below can name it.
    missingId: {
      id = R.id.ic_card;
      ImageView icCard = ViewBindings.findChildViewById(rootView, id);
      if (icCard == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw a ClassCastException.
      return new ItemDrCategoryGridBinding((LinearLayout) rootView, icCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
