/*
 * Binds item_service, a MaterialCardView root with nine required children: two images, four text
 * views, a label, a plain divider View and a MaterialButton. Either inflate overload creates the
 * layout and passes its root to bind. bind looks up the children one after another in declaration
 * order and stops at the first one absent. Only a complete set reaches the private constructor, so
 * every public field of a built binding refers to an existing view.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

/**
 * Binds item_service, rooted in a MaterialCardView, with 9 child views looked up by ID.
 */
public final class ItemServiceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView period;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final MaterialButton btnConnect;

  /**
   * Called only from bind, after all nine lookups succeed, so none of the arguments is null.
   */
  private ItemServiceBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageView, @NonNull TextView label, @NonNull TextView title, @NonNull TextView description, @NonNull TextView price, @NonNull TextView period, @NonNull View divider, @NonNull ImageView chevron, @NonNull MaterialButton btnConnect) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.label = label;
    this.title = title;
    this.description = description;
    this.price = price;
    this.period = period;
    this.divider = divider;
    this.chevron = chevron;
    this.btnConnect = btnConnect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attach is false so the card
    // itself is returned. The addView below attaches it, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // Lookup order is image_view, label, title, description, price, period, divider, chevron,
    // btn_connect. A break leaves id at the first one not found. For example, if everything
    // through period exists but divider does not, the message names divider, and chevron and
    // btn_connect are never searched.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      // Typed as a plain View, so this lookup fails only if no view has this ID, whatever its
      // class.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      MaterialButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      // Casting last means a root that is not a MaterialCardView is reported with
      // ClassCastException only after every child was found.
      return new ItemServiceBinding((MaterialCardView) rootView, imageView, label, title, description, price, period, divider, chevron, btnConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
