/*
 * Gives typed access to the views of the custom_leftovers layout. That layout is a LinearLayout
 * root holding a title, a RecyclerView, two dividers and a show button with its text and up and
 * down chevrons. Both inflate methods end in bind, which resolves each child by id and passes them
 * to the private constructor, so every instance holds all eight children. A layout lacking any of
 * these ids makes bind throw instead of returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class CustomLeftoversBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout btnShow;

  @NonNull
  public final TextView btnShowText;

  @NonNull
  public final ImageView imageChevronDown;

  @NonNull
  public final ImageView imageChevronUp;

  @NonNull
  public final TextView leftoversTitle;

  @NonNull
  public final RecyclerView rvLeftovers;

  @NonNull
  public final View topDivider;

  /**
   * Private, so instances only come from bind after every view has been found.
   */
  private CustomLeftoversBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider,
      @NonNull LinearLayout btnShow, @NonNull TextView btnShowText,
      @NonNull ImageView imageChevronDown, @NonNull ImageView imageChevronUp,
      @NonNull TextView leftoversTitle, @NonNull RecyclerView rvLeftovers,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnShow = btnShow;
    this.btnShowText = btnShowText;
    this.imageChevronDown = imageChevronDown;
    this.imageChevronUp = imageChevronUp;
    this.leftoversTitle = leftoversTitle;
    this.rvLeftovers = rvLeftovers;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLeftoversBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the XML
    // root's layout_ attributes are not applied until a caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLeftoversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the new root rather than the parent
    // and bind searches the right view; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.custom_leftovers, parent, false);
    // When this is true the parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLeftoversBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and landing on the
    // throw below.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btn_show;
      LinearLayout btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.btn_show_text;
      TextView btnShowText = ViewBindings.findChildViewById(rootView, id);
      if (btnShowText == null) {
        break missingId;
      }

      id = R.id.image_chevron_down;
      ImageView imageChevronDown = ViewBindings.findChildViewById(rootView, id);
      if (imageChevronDown == null) {
        break missingId;
      }

      id = R.id.image_chevron_up;
      ImageView imageChevronUp = ViewBindings.findChildViewById(rootView, id);
      if (imageChevronUp == null) {
        break missingId;
      }

      id = R.id.leftovers_title;
      TextView leftoversTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftoversTitle == null) {
        break missingId;
      }

      id = R.id.rv_leftovers;
      RecyclerView rvLeftovers = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftovers == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new CustomLeftoversBinding((LinearLayout) rootView, bottomDivider, btnShow,
          btnShowText, imageChevronDown, imageChevronUp, leftoversTitle, rvLeftovers, topDivider);
    }
    // Example: if bottom_divider is found but btn_show is not, id stays at R.id.btn_show and the
    // message ends with that id's package:type/entry name; only the first absent view in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
