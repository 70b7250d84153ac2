/*
 * Exposes a scrolling layout as typed fields on one object: a title, a definition text, a divider
 * image and an ok button, with the ScrollView as root. inflate creates the tree and passes it to
 * bind. bind finds the four children by id in the order definition, divider, ok, title, then
 * either constructs the binding or throws naming the first id it could not find.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

public final class BsNewYandexTariffsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ScrollView, so binding any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView definition;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final MaterialButton ok;

  @NonNull
  public final TextView title;

  private BsNewYandexTariffsBinding(@NonNull ScrollView rootView, @NonNull TextView definition,
      @NonNull ImageView divider, @NonNull MaterialButton ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.definition = definition;
    this.divider = divider;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BsNewYandexTariffsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsNewYandexTariffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params and keeps the
    // return value as the inflated root. Adding the root to parent, when asked, is done separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.bs_new_yandex_tariffs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsNewYandexTariffsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.definition;
      TextView definition = ViewBindings.findChildViewById(rootView, id);
      if (definition == null) {
        break missingId;
      }

      // The result is assigned to an ImageView. The view under this id must therefore be an
      // ImageView or a subclass, or the assignment throws ClassCastException.
      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ok;
      MaterialButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BsNewYandexTariffsBinding((ScrollView) rootView, definition, divider, ok, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
