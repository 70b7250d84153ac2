/*
 * Binds a header tile rooted in a MaterialCardView, with its icon, title and a red dot view. The
 * inflate overloads create the tile, optionally attach it, and pass it to bind. bind finds the
 * three children in order and throws a NullPointerException naming the first missing ID.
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

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

/**
 * Binding for one header tile of the home screen: icon, title and red dot.
 */
public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View redDot;

  @NonNull
  public final TextView title;

  /**
   * Private; bind passes in views that it has already found.
   */
  private ItemHeaderBinding(@NonNull MaterialCardView rootView, @NonNull ImageView icon,
      @NonNull View redDot, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.redDot = redDot;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the card itself is returned, with the parent used only for layout
    // params.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    // Passing true with a null parent causes addView to throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a missing red_dot, for example, is the ID reported after
    // icon passes.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; anything else throws a ClassCastException here.
      return new ItemHeaderBinding((MaterialCardView) rootView, icon, redDot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
