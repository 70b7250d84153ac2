/*
 * Turns the activity_stories layout into an object whose ConstraintLayout root and seven children,
 * including two RecyclerViews and two plain Views, are reachable through typed fields. bind
 * searches for the IDs beneath the root in alphabetical order of their names, stops at the first
 * one missing and throws with its resource name. The private constructor is called only when all
 * seven are found. The inflate overloads inflate the layout and hand its root to bind.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binding for R.layout.activity_stories: the story pager, its progress row, the tap areas that
 * step back and forth, a close button and the action button.
 */
public final class ActivityStoriesBinding implements ViewBinding {
  /**
   * Unlike most holders in these files, the root is a ConstraintLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView btnClose;

  /**
   * A plain View field, as is btnRight, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View btnLeft;

  @NonNull
  public final View btnRight;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final RecyclerView rvProgress;

  @NonNull
  public final RecyclerView rvStories;

  private ActivityStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAction, @NonNull ImageView btnClose, @NonNull View btnLeft, @NonNull View btnRight, @NonNull LinearLayout llControl, @NonNull RecyclerView rvProgress, @NonNull RecyclerView rvStories) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.llControl = llControl;
    this.rvProgress = rvProgress;
    this.rvStories = rvStories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no container layout params.
   */
  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoriesBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the lookup that failed. If rv_progress is missing after the first
    // five succeed, the message ends in id/rv_progress and rv_stories is never searched.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_left;
      View btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      View btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.rv_progress;
      RecyclerView rvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress == null) {
        break missingId;
      }

      id = R.id.rv_stories;
      RecyclerView rvStories = ViewBindings.findChildViewById(rootView, id);
      if (rvStories == null) {
        break missingId;
      }

      // The ConstraintLayout cast holds only if the root passed to bind is a ConstraintLayout.
      return new ActivityStoriesBinding((ConstraintLayout) rootView, btnAction, btnClose, btnLeft, btnRight, llControl, rvProgress, rvStories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
