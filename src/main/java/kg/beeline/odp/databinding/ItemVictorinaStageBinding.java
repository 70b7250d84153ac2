/*
 * Wraps the item_victorina_stage layout, a LinearLayout holding the tvPeriod and tvTitle
 * TextViews, behind typed fields. The inflate overloads create the view and hand it to bind, which
 * can also take an existing view; bind finds both children under the root and only then builds the
 * instance, whose getRoot returns the LinearLayout itself.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItemVictorinaStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvTitle;

  private ItemVictorinaStageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPeriod,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvPeriod = tvPeriod;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVictorinaStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVictorinaStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the inflater build layout params from it; the
    // view is added afterwards only when attachToParent is set, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_victorina_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVictorinaStageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. tvPeriod is searched first, so a view
      // lacking both children is reported as missing tv_period.
      return new ItemVictorinaStageBinding((LinearLayout) rootView, tvPeriod, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
