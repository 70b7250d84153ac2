/*
 * Wraps the fragment_technical_work layout: a LinearLayout root holding one ImageView and two
 * TextViews, with the ids tw_img, tw_subtitle and tw_title. Both inflate overloads end in bind.
 * bind checks the three ids in that order and throws with the name of the first one absent;
 * otherwise it returns an immutable binding.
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

public final class FragmentTechnicalWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView twImg;

  @NonNull
  public final TextView twSubtitle;

  @NonNull
  public final TextView twTitle;

  /**
   * Private, so a binding exists only after bind has found all three views.
   */
  private FragmentTechnicalWorkBinding(@NonNull LinearLayout rootView, @NonNull ImageView twImg,
      @NonNull TextView twSubtitle, @NonNull TextView twTitle) {
    this.rootView = rootView;
    this.twImg = twImg;
    this.twSubtitle = twSubtitle;
    this.twTitle = twTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechnicalWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechnicalWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_technical_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechnicalWorkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      // The order decides the reported id. For example, if tw_img is present but tw_subtitle is
      // not, the break leaves id at R.id.tw_subtitle, and tw_title is never checked.
      id = R.id.tw_img;
      ImageView twImg = ViewBindings.findChildViewById(rootView, id);
      if (twImg == null) {
        break missingId;
      }

      id = R.id.tw_subtitle;
      TextView twSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (twSubtitle == null) {
        break missingId;
      }

      id = R.id.tw_title;
      TextView twTitle = ViewBindings.findChildViewById(rootView, id);
      if (twTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after every child was found.
      return new FragmentTechnicalWorkBinding((LinearLayout) rootView, twImg, twSubtitle, twTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
