/*
 * Resolves the dialog_calendar_congratulations views into final fields of a single object: a close
 * icon, an image, a title and a get button. Callers either inflate the layout, optionally
 * attaching it to a parent, or pass an existing root to bind. Both paths go through the same
 * ordered lookups, so a binding exists only when all four children were found.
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

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

/**
 * Binds dialog_calendar_congratulations, rooted in a LinearLayout, with 4 child views looked up by ID.
 */
public final class DialogCalendarCongratulationsBinding implements ViewBinding {
  /**
   * Private, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialButton btnGet;

  private DialogCalendarCongratulationsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull MaterialButton btnGet) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.btnGet = btnGet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attachment depends on attachToParent and is
    // done by addView before binding.
    View root = inflater.inflate(R.layout.dialog_calendar_congratulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarCongratulationsBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // Checks run btn_close, iv_image, tv_title, btn_get. A break skips the remaining lookups and
    // leaves id on the ID that failed; for example, a missing tv_title leaves id equal to
    // R.id.tv_title.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_get;
      MaterialButton btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded. The cast requires the layout root to be a
      // LinearLayout.
      return new DialogCalendarCongratulationsBinding((LinearLayout) rootView, btnClose, ivImage, tvTitle, btnGet);
    }
    // Converts the failed ID into its resource name, so the thrown message identifies the view
    // rather than just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
