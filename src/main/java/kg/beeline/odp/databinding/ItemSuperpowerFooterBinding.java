/*
 * Binds the superpower footer layout, a LinearLayout root holding an icon and a title. Inflation
 * always goes through bind. bind finds both children by id and throws naming the first one
 * missing; otherwise it builds the binding from the root and the two views.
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

public final class ItemSuperpowerFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView secondPowerIcon;

  @NonNull
  public final TextView secondPowerTitle;

  private ItemSuperpowerFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView secondPowerIcon, @NonNull TextView secondPowerTitle) {
    this.rootView = rootView;
    this.secondPowerIcon = secondPowerIcon;
    this.secondPowerTitle = secondPowerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperpowerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperpowerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the view is added below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_superpower_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperpowerFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so if second_power_icon is missing it is the one reported,
    // even when second_power_title is missing as well.
    missingId: {
      id = R.id.second_power_icon;
      ImageView secondPowerIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondPowerIcon == null) {
        break missingId;
      }

      id = R.id.second_power_title;
      TextView secondPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondPowerTitle == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported before a wrong root
      // type would be detected.
      return new ItemSuperpowerFooterBinding((LinearLayout) rootView, secondPowerIcon,
          secondPowerTitle);
    }
    // Turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
