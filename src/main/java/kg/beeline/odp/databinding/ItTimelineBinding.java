/*
 * Binds the it_timeline layout, a LinearLayout root holding a MaterialButton, two image views,
 * three text views, and two plain views named viewTimelineTop and viewTimelineBottom. inflate
 * produces the view tree, and bind resolves all eight children by ID, returning the binding only
 * if none is missing. The first absent ID ends the search and is reported, by resource name, in a
 * NullPointerException. The binding is immutable: its fields are final and set once in the private
 * constructor.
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

public final class ItTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as MaterialButton, so the view at btn_service must be a MaterialButton or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnService;

  @NonNull
  public final ImageView imageTaskDoneIcon;

  @NonNull
  public final ImageView imageTimelineIcon;

  @NonNull
  public final TextView textTaskHeader;

  @NonNull
  public final TextView textTaskNumer;

  @NonNull
  public final TextView textTaskTitle;

  @NonNull
  public final View viewTimelineBottom;

  @NonNull
  public final View viewTimelineTop;

  /**
   * Called only from bind, once all eight views have been found.
   */
  private ItTimelineBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnService,
      @NonNull ImageView imageTaskDoneIcon, @NonNull ImageView imageTimelineIcon,
      @NonNull TextView textTaskHeader, @NonNull TextView textTaskNumer,
      @NonNull TextView textTaskTitle, @NonNull View viewTimelineBottom,
      @NonNull View viewTimelineTop) {
    this.rootView = rootView;
    this.btnService = btnService;
    this.imageTaskDoneIcon = imageTaskDoneIcon;
    this.imageTimelineIcon = imageTimelineIcon;
    this.textTaskHeader = textTaskHeader;
    this.textTaskNumer = textTaskNumer;
    this.textTaskTitle = textTaskTitle;
    this.viewTimelineBottom = viewTimelineBottom;
    this.viewTimelineTop = viewTimelineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes are not
   * turned into LayoutParams.
   */
  @NonNull
  public static ItTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the it_timeline root itself, which bind needs;
    // passing true would return parent instead.
    View root = inflater.inflate(R.layout.it_timeline, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItTimelineBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The order of lookups decides what is reported. For example, if text_task_numer and
    // view_timeline_top are both missing, the message names text_task_numer.
    missingId: {
      MaterialButton btnService = ViewBindings.findChildViewById(rootView, R.id.btn_service);
      if (btnService == null) {
        id = R.id.btn_service;
        break missingId;
      }

      ImageView imageTaskDoneIcon = ViewBindings.findChildViewById(rootView, R.id.image_task_done_icon);
      if (imageTaskDoneIcon == null) {
        id = R.id.image_task_done_icon;
        break missingId;
      }

      ImageView imageTimelineIcon = ViewBindings.findChildViewById(rootView, R.id.image_timeline_icon);
      if (imageTimelineIcon == null) {
        id = R.id.image_timeline_icon;
        break missingId;
      }

      TextView textTaskHeader = ViewBindings.findChildViewById(rootView, R.id.text_task_header);
      if (textTaskHeader == null) {
        id = R.id.text_task_header;
        break missingId;
      }

      TextView textTaskNumer = ViewBindings.findChildViewById(rootView, R.id.text_task_numer);
      if (textTaskNumer == null) {
        id = R.id.text_task_numer;
        break missingId;
      }

      TextView textTaskTitle = ViewBindings.findChildViewById(rootView, R.id.text_task_title);
      if (textTaskTitle == null) {
        id = R.id.text_task_title;
        break missingId;
      }

      View viewTimelineBottom = ViewBindings.findChildViewById(rootView, R.id.view_timeline_bottom);
      if (viewTimelineBottom == null) {
        id = R.id.view_timeline_bottom;
        break missingId;
      }

      View viewTimelineTop = ViewBindings.findChildViewById(rootView, R.id.view_timeline_top);
      if (viewTimelineTop == null) {
        id = R.id.view_timeline_top;
        break missingId;
      }

      // rootView has to be a LinearLayout for this cast to succeed.
      return new ItTimelineBinding((LinearLayout) rootView, btnService, imageTaskDoneIcon,
          imageTimelineIcon, textTaskHeader, textTaskNumer, textTaskTitle, viewTimelineBottom,
          viewTimelineTop);
    }
    // getResourceName maps the stored ID to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
