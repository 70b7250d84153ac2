/*
 * Gives typed access to the views of the bonus_service_dialog layout, whose ConstraintLayout root
 * also serves as popupService. Both inflate overloads end in bind, and callers that already hold
 * an inflated tree can call bind directly. bind looks up each required child by id in a fixed
 * order and throws on the first one missing. Otherwise it returns a holder whose final fields
 * point into that tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;
import kg.beeline.odp.utils.HtmlTextView;

public final class BonusServiceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout popupService;

  @NonNull
  public final TextView popupServiceCancel;

  @NonNull
  public final CardView popupServiceCardView;

  @NonNull
  public final MaterialButton popupServiceChange;

  @NonNull
  public final HtmlTextView popupServiceExp;

  @NonNull
  public final ImageView popupServiceImg;

  @NonNull
  public final TextView popupServiceTitle;

  @NonNull
  public final LinearLayout serviceLine;

  private BonusServiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout popupService, @NonNull TextView popupServiceCancel,
      @NonNull CardView popupServiceCardView, @NonNull MaterialButton popupServiceChange,
      @NonNull HtmlTextView popupServiceExp, @NonNull ImageView popupServiceImg,
      @NonNull TextView popupServiceTitle, @NonNull LinearLayout serviceLine) {
    this.rootView = rootView;
    this.popupService = popupService;
    this.popupServiceCancel = popupServiceCancel;
    this.popupServiceCardView = popupServiceCardView;
    this.popupServiceChange = popupServiceChange;
    this.popupServiceExp = popupServiceExp;
    this.popupServiceImg = popupServiceImg;
    this.popupServiceTitle = popupServiceTitle;
    this.serviceLine = serviceLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has nothing to build layout params from and ignores the
    // root's layout attributes; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout params match its type, but attach is always false and the view
    // is added below at most once; with attachToParent true the parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.bonus_service_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusServiceDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of the missing-view check.
      ConstraintLayout popupService = (ConstraintLayout) rootView;

      id = R.id.popupServiceCancel;
      // findChildViewById searches below the root, never the root itself; the target variable
      // fixes the type, so a view with this id but another class throws ClassCastException on
      // assignment.
      TextView popupServiceCancel = ViewBindings.findChildViewById(rootView, id);
      if (popupServiceCancel == null) {
        break missingId;
      }

      id = R.id.popupServiceCardView;
      CardView popupServiceCardView = ViewBindings.findChildViewById(rootView, id);
      if (popupServiceCardView == null) {
        break missingId;
      }

      id = R.id.popupServiceChange;
      MaterialButton popupServiceChange = ViewBindings.findChildViewById(rootView, id);
      if (popupServiceChange == null) {
        break missingId;
      }

      id = R.id.popupServiceExp;
      HtmlTextView popupServiceExp = ViewBindings.findChildViewById(rootView, id);
      if (popupServiceExp == null) {
        break missingId;
      }

      id = R.id.popupServiceImg;
      ImageView popupServiceImg = ViewBindings.findChildViewById(rootView, id);
      if (popupServiceImg == null) {
        break missingId;
      }

      id = R.id.popupServiceTitle;
      TextView popupServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupServiceTitle == null) {
        break missingId;
      }

      id = R.id.serviceLine;
      LinearLayout serviceLine = ViewBindings.findChildViewById(rootView, id);
      if (serviceLine == null) {
        break missingId;
      }

      return new BonusServiceDialogBinding((ConstraintLayout) rootView, popupService,
          popupServiceCancel, popupServiceCardView, popupServiceChange, popupServiceExp,
          popupServiceImg, popupServiceTitle, serviceLine);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName expands it to a name such as package:id/popupServiceTitle when the title was
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
