/*
 * Binds a line-style category item with one tracked card image under a LinearLayout root, in the
 * same shape as the grid variant but for a separate layout. inflate creates and optionally
 * attaches the tree, then passes the root to bind. bind either returns a binding or throws a
 * NullPointerException naming the missing ID.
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
 * Binds item_dr_category_line, rooted in a LinearLayout, with 1 child view looked up by ID.
 */
public final class ItemDrCategoryLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icCard;

  /**
   * Only bind constructs this, after checking that icCard was found.
   */
  private ItemDrCategoryLineBinding(@NonNull LinearLayout rootView, @NonNull ImageView icCard) {
    this.rootView = rootView;
    this.icCard = icCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrCategoryLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrCategoryLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root, which bind must receive.
    View root = inflater.inflate(R.layout.item_dr_category_line, parent, false);
    // Passing true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrCategoryLineBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // Storing the ID before the lookup lets the code after the block name ic_card when it is
    // missing.
    missingId: {
      id = R.id.ic_card;
      ImageView icCard = ViewBindings.findChildViewById(rootView, id);
      if (icCard == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new ItemDrCategoryLineBinding((LinearLayout) rootView, icCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
