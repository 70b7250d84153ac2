/*
 * Binds the ly_keyboard layout: twelve key views with ids col_1_1 through col_4_3, a fingerprint
 * ImageView, and the LinearLayout root, which is exposed both as getRoot() and as pinKeyboard.
 * Both inflate overloads end in bind, which looks up the thirteen child views in order and builds
 * an instance only when all of them are found, so no field is ever null. The first missing id ends
 * the lookup with a NullPointerException naming that id.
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

public final class LyKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView col11;

  @NonNull
  public final TextView col12;

  @NonNull
  public final TextView col13;

  @NonNull
  public final TextView col21;

  @NonNull
  public final TextView col22;

  @NonNull
  public final TextView col23;

  @NonNull
  public final TextView col31;

  @NonNull
  public final TextView col32;

  @NonNull
  public final TextView col33;

  /**
   * Unlike the other key fields, col41 is a LinearLayout rather than a TextView. The found view is
   * cast to this type, so the layout must keep it a LinearLayout.
   */
  @NonNull
  public final LinearLayout col41;

  @NonNull
  public final TextView col42;

  /**
   * Also a LinearLayout, so the same type rule holds as for col41.
   */
  @NonNull
  public final LinearLayout col43;

  @NonNull
  public final ImageView fingerprintIcon;

  /**
   * Same object as rootView: bind takes the root itself rather than searching for it, so this
   * field can never trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout pinKeyboard;

  private LyKeyboardBinding(@NonNull LinearLayout rootView, @NonNull TextView col11,
      @NonNull TextView col12, @NonNull TextView col13, @NonNull TextView col21,
      @NonNull TextView col22, @NonNull TextView col23, @NonNull TextView col31,
      @NonNull TextView col32, @NonNull TextView col33, @NonNull LinearLayout col41,
      @NonNull TextView col42, @NonNull LinearLayout col43, @NonNull ImageView fingerprintIcon,
      @NonNull LinearLayout pinKeyboard) {
    this.rootView = rootView;
    this.col11 = col11;
    this.col12 = col12;
    this.col13 = col13;
    this.col21 = col21;
    this.col22 = col22;
    this.col23 = col23;
    this.col31 = col31;
    this.col32 = col32;
    this.col33 = col33;
    this.col41 = col41;
    this.col42 = col42;
    this.col43 = col43;
    this.fingerprintIcon = fingerprintIcon;
    this.pinKeyboard = pinKeyboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.ly_keyboard, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the constructor call and goes to the error path, with
    // id naming the lookup that failed.
    missingId: {
      id = R.id.col_1_1;
      TextView col11 = ViewBindings.findChildViewById(rootView, id);
      if (col11 == null) {
        break missingId;
      }

      id = R.id.col_1_2;
      TextView col12 = ViewBindings.findChildViewById(rootView, id);
      if (col12 == null) {
        break missingId;
      }

      id = R.id.col_1_3;
      TextView col13 = ViewBindings.findChildViewById(rootView, id);
      if (col13 == null) {
        break missingId;
      }

      id = R.id.col_2_1;
      TextView col21 = ViewBindings.findChildViewById(rootView, id);
      if (col21 == null) {
        break missingId;
      }

      id = R.id.col_2_2;
      TextView col22 = ViewBindings.findChildViewById(rootView, id);
      if (col22 == null) {
        break missingId;
      }

      id = R.id.col_2_3;
      TextView col23 = ViewBindings.findChildViewById(rootView, id);
      if (col23 == null) {
        break missingId;
      }

      id = R.id.col_3_1;
      TextView col31 = ViewBindings.findChildViewById(rootView, id);
      if (col31 == null) {
        break missingId;
      }

      id = R.id.col_3_2;
      TextView col32 = ViewBindings.findChildViewById(rootView, id);
      if (col32 == null) {
        break missingId;
      }

      id = R.id.col_3_3;
      TextView col33 = ViewBindings.findChildViewById(rootView, id);
      if (col33 == null) {
        break missingId;
      }

      id = R.id.col_4_1;
      // The result is cast to LinearLayout at this assignment, so a TextView with id col_4_1 would
      // throw ClassCastException instead of reaching the missing-view path.
      LinearLayout col41 = ViewBindings.findChildViewById(rootView, id);
      if (col41 == null) {
        break missingId;
      }

      id = R.id.col_4_2;
      TextView col42 = ViewBindings.findChildViewById(rootView, id);
      if (col42 == null) {
        break missingId;
      }

      id = R.id.col_4_3;
      LinearLayout col43 = ViewBindings.findChildViewById(rootView, id);
      if (col43 == null) {
        break missingId;
      }

      id = R.id.fingerprint_icon;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      // No lookup happens here; a root that is not a LinearLayout throws ClassCastException at
      // this cast.
      LinearLayout pinKeyboard = (LinearLayout) rootView;

      // All key arguments except col41 and col43 are TextViews, so a swap among them would still
      // compile. The order here must match the constructor's parameter list.
      return new LyKeyboardBinding((LinearLayout) rootView, col11, col12, col13, col21, col22, col23,
          col31, col32, col33, col41, col42, col43, fingerprintIcon, pinKeyboard);
    }
    // For example, with col_3_2 absent, id holds R.id.col_3_2 and the message carries its resource
    // name; col_3_3 onward are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
