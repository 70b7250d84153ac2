/*
 * Binds item_body_block, a FrameLayout root containing one card that is itself bound with
 * ItemBaseBlockBinding. bind finds that card by the view_block ID and delegates to
 * ItemBaseBlockBinding.bind, so building this holder also resolves all of the card's children.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Wraps item_body_block, whose FrameLayout root holds one included block bound as
 * ItemBaseBlockBinding.
 */
public final class ItemBodyBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemBaseBlockBinding viewBlock;

  private ItemBodyBlockBinding(@NonNull FrameLayout rootView,
      @NonNull ItemBaseBlockBinding viewBlock) {
    this.rootView = rootView;
    this.viewBlock = viewBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodyBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_body_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_block;
      // Looked up as a plain View because its type is checked later by the nested bind, which
      // casts it to CardView.
      View viewBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewBlock == null) {
        break missingId;
      }
      // If a child of the card is missing, the nested bind throws with that child's ID rather than
      // view_block, and this method never reaches its own throw.
      ItemBaseBlockBinding bindingViewBlock = ItemBaseBlockBinding.bind(viewBlock);
      return new ItemBodyBlockBinding((FrameLayout) rootView, bindingViewBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
