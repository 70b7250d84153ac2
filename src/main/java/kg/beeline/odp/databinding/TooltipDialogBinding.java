/*
 * Binds the tooltip_dialog layout, rooted at a FrameLayout, to typed fields for its icons, text,
 * container, card background and OK card. The inflate overloads create the tree and pass the root
 * to bind. bind checks six children in order and builds the instance only when all are present.
 * The root is kept twice: the private root field, which getRoot returns, and the public rootView
 * field, which holds the same object.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class TooltipDialogBinding implements ViewBinding {
  /**
   * Named root rather than rootView because the public field below already takes that name; both
   * are assigned the same cast root by bind.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView bottomSideIcon;

  @NonNull
  public final LinearLayout childView;

  @NonNull
  public final CardView mainBackground;

  /**
   * A CardView, not a button, so click handling is attached to the card itself.
   */
  @NonNull
  public final CardView okBtn;

  /**
   * Same object as root, taken from a cast of the bound view instead of a child lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final ImageView topSideIcon;

  private TooltipDialogBinding(@NonNull FrameLayout root, @NonNull ImageView bottomSideIcon,
      @NonNull LinearLayout childView, @NonNull CardView mainBackground, @NonNull CardView okBtn,
      @NonNull FrameLayout rootView, @NonNull TextView textDescription,
      @NonNull ImageView topSideIcon) {
    this.root = root;
    this.bottomSideIcon = bottomSideIcon;
    this.childView = childView;
    this.mainBackground = mainBackground;
    this.okBtn = okBtn;
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.topSideIcon = topSideIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TooltipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or the addView below fails after
    // inflation.
    View root = inflater.inflate(R.layout.tooltip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before searching, so a break leaves id naming the first
    // missing view in the order bottomSideIcon, child_view, mainBackground, okBtn,
    // textDescription, topSideIcon.
    missingId: {
      id = R.id.bottomSideIcon;
      ImageView bottomSideIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomSideIcon == null) {
        break missingId;
      }

      id = R.id.child_view;
      LinearLayout childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }

      id = R.id.mainBackground;
      CardView mainBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }

      id = R.id.okBtn;
      CardView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The trailing underscore avoids a clash with the rootView parameter. The cast happens
      // mid-sequence, so a non-FrameLayout root throws ClassCastException before textDescription
      // and topSideIcon are checked.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.topSideIcon;
      ImageView topSideIcon = ViewBindings.findChildViewById(rootView, id);
      if (topSideIcon == null) {
        break missingId;
      }

      // rootView is cast a second time for the root argument, so root and rootView_ refer to one
      // and the same FrameLayout.
      return new TooltipDialogBinding((FrameLayout) rootView, bottomSideIcon, childView,
          mainBackground, okBtn, rootView_, textDescription, topSideIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
