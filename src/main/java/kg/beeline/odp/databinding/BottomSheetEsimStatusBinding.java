/*
 * Gives typed access to the nine views of the bottom_sheet_esim_status layout under its
 * LinearLayout root, among them qrCodeImg and qrText. Both inflate overloads inflate the layout
 * and pass it to bind. bind finds each child by id in a fixed order and throws naming the first
 * missing one. On success the private constructor stores every reference in a final field, so the
 * binding stays tied to the tree it was built from.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class BottomSheetEsimStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView infoDescription;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final LinearLayout qrCodeBlock;

  @NonNull
  public final ImageView qrCodeImg;

  @NonNull
  public final TextView qrText;

  /**
   * A child LinearLayout whose id is view; it is never the root, because findChildViewById skips
   * the view it is called on.
   */
  @NonNull
  public final LinearLayout view;

  /**
   * Three ImageViews, three TextViews and two child LinearLayouts share types here, so the
   * argument order in bind must follow this list; swapping two of a kind would still compile and
   * bind the wrong views.
   */
  private BottomSheetEsimStatusBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView icClose, @NonNull TextView infoDescription, @NonNull ImageView infoIcon,
      @NonNull TextView infoTitle, @NonNull LinearLayout qrCodeBlock,
      @NonNull ImageView qrCodeImg, @NonNull TextView qrText, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.icClose = icClose;
    this.infoDescription = infoDescription;
    this.infoIcon = infoIcon;
    this.infoTitle = infoTitle;
    this.qrCodeBlock = qrCodeBlock;
    this.qrCodeImg = qrCodeImg;
    this.qrText = qrText;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEsimStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEsimStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in the inflate call and addView does the attaching, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_esim_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEsimStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order decides the report: with ic_close and view both absent, only ic_close reaches the
      // message.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.info_description;
      TextView infoDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoDescription == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.qr_code_block;
      LinearLayout qrCodeBlock = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBlock == null) {
        break missingId;
      }

      id = R.id.qrCodeImg;
      ImageView qrCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImg == null) {
        break missingId;
      }

      id = R.id.qr_text;
      TextView qrText = ViewBindings.findChildViewById(rootView, id);
      if (qrText == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a non-LinearLayout root throws
      // ClassCastException at this point.
      return new BottomSheetEsimStatusBinding((LinearLayout) rootView, btnConfirm, icClose,
          infoDescription, infoIcon, infoTitle, qrCodeBlock, qrCodeImg, qrText, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
