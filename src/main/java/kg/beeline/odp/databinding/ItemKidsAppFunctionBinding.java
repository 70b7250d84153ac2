/*
 * Binds one feature row of the kids app screen, with an icon, title and description under a
 * LinearLayout root. inflate loads the layout and calls bind, which resolves the three children in
 * order. bind returns a binding only if all three exist, and otherwise throws a
 * NullPointerException naming the missing ID.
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

/**
 * Binds item_kids_app_function, rooted in a LinearLayout, with 3 child views looked up by ID.
 */
public final class ItemKidsAppFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  /**
   * Only bind calls this, after checking that each view was found.
   */
  private ItemKidsAppFunctionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKidsAppFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKidsAppFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the row root and not the parent.
    View root = inflater.inflate(R.layout.item_kids_app_function, parent, false);
    // With a null parent, a true flag causes addView to throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKidsAppFunctionBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // id is set before each search, so a break reports the view that was not found. If icon and
    // title are present but description is not, description is named.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // A ClassCastException is thrown if the layout root is not a LinearLayout.
      return new ItemKidsAppFunctionBinding((LinearLayout) rootView, icon, title, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
