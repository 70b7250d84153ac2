/*
 * Binds the it_detail_header layout, a LinearLayout root with one required title view. bind does a
 * single lookup and throws with the id's resource name when text_title is absent. inflate builds
 * the tree and hands it to bind.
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

public final class ItDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  private ItDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.it_detail_header, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItDetailHeaderBinding bind(@NonNull View rootView) {
    TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
    // With only one view to find, the missing id can only be text_title, so it is named directly
    // instead of being tracked in a variable.
    if (textTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The LinearLayout cast comes after the lookup, so a missing title is reported even when the
    // root is of another class.
    return new ItDetailHeaderBinding((LinearLayout) rootView, textTitle);
  }
}
