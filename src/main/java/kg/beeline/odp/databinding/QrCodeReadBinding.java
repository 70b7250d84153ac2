/*
 * Binds the qr_code_read layout, whose root is a RelativeLayout, to final references. These cover
 * a progress bar, an image view, two text views, two AppCompatTextViews and a LinearLayout. The
 * inflate overloads build the tree and hand it to bind, which looks up seven IDs in a fixed order.
 * bind calls the private constructor only after all seven succeed. If any is absent it throws
 * NullPointerException with that ID's resource name, so a returned binding has no null fields and
 * stays tied to the tree it was bound to.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class QrCodeReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView paymentLink;

  @NonNull
  public final ProgressBar progressQrCode;

  @NonNull
  public final ImageView qrCodeGeneration;

  /**
   * Declared as AppCompatTextView, narrower than TextView, so the view under this ID must be an
   * AppCompatTextView or subclass or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView qrCodeReadShareLink;

  /**
   * Same narrower type rule as qrCodeReadShareLink.
   */
  @NonNull
  public final AppCompatTextView qrCodeReadShareQrBtn;

  @NonNull
  public final LinearLayout qrShare;

  @NonNull
  public final TextView textQrCodeGeneration;

  private QrCodeReadBinding(@NonNull RelativeLayout rootView, @NonNull TextView paymentLink,
      @NonNull ProgressBar progressQrCode, @NonNull ImageView qrCodeGeneration,
      @NonNull AppCompatTextView qrCodeReadShareLink,
      @NonNull AppCompatTextView qrCodeReadShareQrBtn, @NonNull LinearLayout qrShare,
      @NonNull TextView textQrCodeGeneration) {
    this.rootView = rootView;
    this.paymentLink = paymentLink;
    this.progressQrCode = progressQrCode;
    this.qrCodeGeneration = qrCodeGeneration;
    this.qrCodeReadShareLink = qrCodeReadShareLink;
    this.qrCodeReadShareQrBtn = qrCodeReadShareQrBtn;
    this.qrShare = qrShare;
    this.textQrCodeGeneration = textQrCodeGeneration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; the tree is attached below so bind receives
    // the RelativeLayout root.
    View root = inflater.inflate(R.layout.qr_code_read, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeReadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run from payment_link to text_qr_code_generation, so with progress_qr_code and
      // qr_share both missing the message names progress_qr_code.
      id = R.id.payment_link;
      TextView paymentLink = ViewBindings.findChildViewById(rootView, id);
      if (paymentLink == null) {
        break missingId;
      }

      id = R.id.progress_qr_code;
      ProgressBar progressQrCode = ViewBindings.findChildViewById(rootView, id);
      if (progressQrCode == null) {
        break missingId;
      }

      id = R.id.qr_code_generation;
      ImageView qrCodeGeneration = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeGeneration == null) {
        break missingId;
      }

      id = R.id.qr_code_read_share_link;
      AppCompatTextView qrCodeReadShareLink = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeReadShareLink == null) {
        break missingId;
      }

      id = R.id.qr_code_read_share_qr_btn;
      AppCompatTextView qrCodeReadShareQrBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeReadShareQrBtn == null) {
        break missingId;
      }

      id = R.id.qr_share;
      LinearLayout qrShare = ViewBindings.findChildViewById(rootView, id);
      if (qrShare == null) {
        break missingId;
      }

      id = R.id.text_qr_code_generation;
      TextView textQrCodeGeneration = ViewBindings.findChildViewById(rootView, id);
      if (textQrCodeGeneration == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root class throws ClassCastException
      // instead of the missing-view exception.
      return new QrCodeReadBinding((RelativeLayout) rootView, paymentLink, progressQrCode,
          qrCodeGeneration, qrCodeReadShareLink, qrCodeReadShareQrBtn, qrShare,
          textQrCodeGeneration);
    }
    // getResourceName yields the full "package:type/entry" name, so the message identifies the
    // exact missing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
