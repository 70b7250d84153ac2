/*
 * Wraps the item_victorina_card layout, a FrameLayout holding two ImageView children, in an object
 * whose fields point straight at those views. Both inflate methods end in bind, and bind can also
 * take a view inflated elsewhere; it checks that each child exists before calling the private
 * constructor, so a built instance never holds a null view.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItemVictorinaCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImageBack;

  @NonNull
  public final ImageView ivImageFront;

  private ItemVictorinaCardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImageBack, @NonNull ImageView ivImageFront) {
    this.rootView = rootView;
    this.ivImageBack = ivImageBack;
    this.ivImageFront = ivImageFront;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVictorinaCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVictorinaCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the view is added by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_victorina_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVictorinaCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_image_back;
      ImageView ivImageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBack == null) {
        break missingId;
      }

      id = R.id.iv_image_front;
      ImageView ivImageFront = ViewBindings.findChildViewById(rootView, id);
      if (ivImageFront == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout. Example: if the back image is found
      // but the front is not, id still holds R.id.iv_image_front at the break, so the exception
      // names that view.
      return new ItemVictorinaCardBinding((FrameLayout) rootView, ivImageBack, ivImageFront);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
