/*
 * Binds the switch-number item layout, a ConstraintLayout root with a title, a description and two
 * images. Both inflate overloads lead to bind. bind finds the four children by id in a fixed order
 * and throws NullPointerException naming the first one missing; otherwise it passes them with the
 * root to the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItemSwitchNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icAvatar;

  @NonNull
  public final ImageView icCheck;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind, with all four views present.
   */
  private ItemSwitchNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView icAvatar, @NonNull ImageView icCheck,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icAvatar = icAvatar;
    this.icCheck = icCheck;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_switch_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the lookup in progress. For example, with ic_check absent, description and
    // ic_avatar succeed, the break leaves id at ic_check, and title is never looked up.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ic_avatar;
      ImageView icAvatar = ViewBindings.findChildViewById(rootView, id);
      if (icAvatar == null) {
        break missingId;
      }

      id = R.id.ic_check;
      ImageView icCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCheck == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children are found.
      return new ItemSwitchNumberBinding((ConstraintLayout) rootView, description, icAvatar, icCheck,
          title);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
