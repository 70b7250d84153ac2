/*
 * Binds the eight child views of payment_info_dialog under a LinearLayout root: an action button,
 * a close icon, an icon, and five text views for amount, date, id, number and title. Inflate
 * builds the tree and delegates to bind, which resolves the children in alphabetical ID order.
 * bind builds the binding only when all eight are present, and the first missing one aborts with a
 * NullPointerException naming its resource.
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
 * Instances exist only through bind, since the constructor is private, and every public field is
 * final and set once.
 */
public final class PaymentInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  /**
   * Named after its view ID. Inside bind the same name is taken by the int that holds the current
   * resource ID, so the view is held in id_ there.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView title;

  private PaymentInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionBtn,
      @NonNull TextView amount,
      @NonNull ImageView btnClose,
      @NonNull TextView date,
      @NonNull ImageView icon,
      @NonNull TextView id,
      @NonNull TextView number,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.amount = amount;
    this.btnClose = btnClose;
    this.date = date;
    this.icon = icon;
    this.id = id;
    this.number = number;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.payment_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_btn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Here id is the int resource ID, not the field; the TextView that is found goes into id_
      // and becomes the id field through the constructor call.
      id = R.id.id;
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PaymentInfoDialogBinding((LinearLayout) rootView, actionBtn, amount, btnClose, date, icon, id_, number, title);
    }
    // Example: if action_btn through icon resolve but R.id.id does not, id still holds R.id.id
    // when the block exits, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
