/*
 * Binds the bottom_sheet_victorina layout under a ConstraintLayout root and exposes two
 * MaterialButtons, two ImageViews and two TextViews as final fields. Both inflate overloads end in
 * bind, which checks the six IDs in alphabetical field order. bind stops at the first one it
 * cannot find with a NullPointerException naming it. A returned binding therefore never holds a
 * null view, and it stays bound to the single tree it was created from.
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

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

/**
 * Binding for the quiz entry sheet: close button, image, texts and two buttons.
 */
public final class BottomSheetVictorinaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAnotherTime;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnParticipate;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetVictorinaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAnotherTime, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnParticipate, @NonNull ImageView ivImage,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAnotherTime = btnAnotherTime;
    this.btnClose = btnClose;
    this.btnParticipate = btnParticipate;
    this.ivImage = ivImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers get the concrete root type without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVictorinaBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so it gets no layout parameters from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVictorinaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself for bind. When
    // attachToParent is true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_victorina, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVictorinaBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btn_another_time, btn_close, btn_participate, iv_image, tv_subtitle,
    // tv_title. If iv_image and tv_title were both missing, the message would name only iv_image.
    missingId: {
      id = R.id.btn_another_time;
      MaterialButton btnAnotherTime = ViewBindings.findChildViewById(rootView, id);
      if (btnAnotherTime == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_participate;
      MaterialButton btnParticipate = ViewBindings.findChildViewById(rootView, id);
      if (btnParticipate == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BottomSheetVictorinaBinding((ConstraintLayout) rootView, btnAnotherTime, btnClose,
          btnParticipate, ivImage, tvSubtitle, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends with, for example,
    // ":id/btn_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
