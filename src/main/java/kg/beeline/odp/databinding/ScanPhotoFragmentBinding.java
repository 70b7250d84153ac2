/*
 * Inflates the scan_photo_fragment layout and exposes a camera PreviewView, a GraphicOverlay, an
 * image preview, back, cancel, ok and take-photo images, a progress bar, a title and a plain View.
 * Both inflate overloads route into bind, which looks up all ten children one after another. It
 * either builds the binding with every field set or throws a NullPointerException naming the first
 * missing id. The only state is the set of final references and the ConstraintLayout root.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;
import kg.beeline.odp.ui.personification.utils.cameraX.GraphicOverlay;

public final class ScanPhotoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ImageView ok;

  @NonNull
  public final PreviewView previewCamera;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView takePhoto;

  @NonNull
  public final TextView title;

  /**
   * Typed only as View, so a widget of any class under R.id.view satisfies the lookup; callers
   * needing a subclass must cast.
   */
  @NonNull
  public final View view;

  private ScanPhotoFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView cancel, @NonNull GraphicOverlay graphicOverlay, @NonNull ImageView imagePreview, @NonNull ImageView ok,
      @NonNull PreviewView previewCamera, @NonNull ProgressBar progressBar,
      @NonNull ImageView takePhoto, @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.graphicOverlay = graphicOverlay;
    this.imagePreview = imagePreview;
    this.ok = ok;
    this.previewCamera = previewCamera;
    this.progressBar = progressBar;
    this.takePhoto = takePhoto;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.scan_photo_fragment, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanPhotoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, back first and view last. The id assigned before each one is
    // what the error path reports: if graphicOverlay is missing, the message names graphicOverlay
    // and the seven lookups after it are skipped.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.graphicOverlay;
      // findChildViewById returns the view as the local variable's type, so a view of another
      // class under this id fails with ClassCastException rather than the missing-view error.
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.ok;
      ImageView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.preview_camera;
      PreviewView previewCamera = ViewBindings.findChildViewById(rootView, id);
      if (previewCamera == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      ImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ScanPhotoFragmentBinding((ConstraintLayout) rootView, back, cancel, graphicOverlay, imagePreview,
          ok, previewCamera, progressBar, takePhoto, title, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
