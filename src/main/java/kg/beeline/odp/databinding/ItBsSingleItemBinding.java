/*
 * Binds the it_bs_single_item layout, a LinearLayout root with a required image and title. bind
 * looks up image, casts the root, then looks up text_title, throwing with the missing id's
 * resource name when a lookup fails. The root is stored twice: in the private root field returned
 * by getRoot, and in the public rootView field.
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

public final class ItBsSingleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView image;

  /**
   * Holds the same LinearLayout object as root, not a separate child; both fields are filled from
   * one cast in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  private ItBsSingleItemBinding(@NonNull LinearLayout root, @NonNull ImageView image,
      @NonNull LinearLayout rootView, @NonNull TextView textTitle) {
    this.root = root;
    this.image = image;
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItBsSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItBsSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_bs_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItBsSingleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing image is still reported first, but a root
      // that is not a LinearLayout throws ClassCastException before text_title is searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootLayout is passed twice, so root and rootView always refer to one object.
      return new ItBsSingleItemBinding(rootLayout, image, rootLayout, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
