/*
 * Binds the item_bordered_block layout, whose root is a BorderedCardView, to a single nested
 * ItemBaseBlockBinding built from its view_block child. inflate inflates the layout and delegates
 * to bind. bind throws a NullPointerException naming view_block if that child is absent.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;
import kg.beeline.odp.ui.custom.BorderedCardView;

public final class ItemBorderedBlockBinding implements ViewBinding {
  @NonNull
  private final BorderedCardView rootView;

  /**
   * Holds the nested binding object, not the raw view found under view_block.
   */
  @NonNull
  public final ItemBaseBlockBinding viewBlock;

  private ItemBorderedBlockBinding(@NonNull BorderedCardView rootView,
      @NonNull ItemBaseBlockBinding viewBlock) {
    this.rootView = rootView;
    this.viewBlock = viewBlock;
  }

  @Override
  @NonNull
  public BorderedCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBorderedBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBorderedBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.item_bordered_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBorderedBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.view_block;
      View viewBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewBlock == null) {
        break missingId;
      }
      // Reached only after view_block is found; any exception from the nested bind passes straight
      // out and is not reported through id.
      ItemBaseBlockBinding bindingViewBlock = ItemBaseBlockBinding.bind(viewBlock);

      // The root must be a BorderedCardView, or this cast throws ClassCastException.
      return new ItemBorderedBlockBinding((BorderedCardView) rootView, bindingViewBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
