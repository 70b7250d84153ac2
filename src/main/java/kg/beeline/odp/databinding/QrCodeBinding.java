/*
 * Binds the qr_code layout to final references under a ConstraintLayout root. These cover a
 * back-button container, a barcode overlay, a frame layout, two buttons and a camera PreviewView.
 * Both inflate overloads delegate to bind, which resolves the six IDs in the order listed. bind
 * creates the binding through the private constructor only when every ID is found, and otherwise
 * throws NullPointerException with the resource name of the first absent one.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;
import kg.beeline.odp.ui.balance.qr_code.BarcodeOverlayView;

public final class QrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so a view of another class under the backButton ID makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout backButton;

  /**
   * A custom view from the app's balance.qr_code package; this class only locates and stores it.
   */
  @NonNull
  public final BarcodeOverlayView barcodeOverlay;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Button openFromGalleryBtn;

  /**
   * CameraX PreviewView; this class does nothing with it beyond storing the reference.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Button qrBtn;

  private QrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout backButton,
      @NonNull BarcodeOverlayView barcodeOverlay, @NonNull FrameLayout frameLayout,
      @NonNull Button openFromGalleryBtn, @NonNull PreviewView previewView,
      @NonNull Button qrBtn) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.barcodeOverlay = barcodeOverlay;
    this.frameLayout = frameLayout;
    this.openFromGalleryBtn = openFromGalleryBtn;
    this.previewView = previewView;
    this.qrBtn = qrBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Stays detached here so bind receives the ConstraintLayout itself rather than the parent.
    View root = inflater.inflate(R.layout.qr_code, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backButton;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.barcodeOverlay;
      BarcodeOverlayView barcodeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (barcodeOverlay == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Lookups follow the order written, so a layout missing both open_from_gallery_btn and
      // previewView reports open_from_gallery_btn.
      id = R.id.open_from_gallery_btn;
      Button openFromGalleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (openFromGalleryBtn == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.qr_btn;
      Button qrBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrBtn == null) {
        break missingId;
      }

      // Built only after all six lookups pass; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new QrCodeBinding((ConstraintLayout) rootView, backButton, barcodeOverlay, frameLayout,
          openFromGalleryBtn, previewView, qrBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
