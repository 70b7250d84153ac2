/*
 * Connects the feedback layout to eight typed view fields held alongside its LinearLayout root.
 * inflate creates the hierarchy and hands it to bind, which fetches each child by ID and builds
 * the instance only when all eight are present; otherwise it throws and no binding exists. The
 * fields are final, so a binding always refers to the views of the one hierarchy it was built
 * from.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
 * Binding for the feedback screen: app bar, the form and the success view.
 */
public final class AcFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appBarImageBack;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutSuccess;

  /**
   * Private so that instances come only from bind, which has already checked all eight arguments
   * for null.
   */
  private AcFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView appBarImageBack,
      @NonNull TextView appBarTitle, @NonNull MaterialButton btnSend, @NonNull CheckBox checkbox,
      @NonNull MaterialButton close, @NonNull EditText editText,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutSuccess) {
    this.rootView = rootView;
    this.appBarImageBack = appBarImageBack;
    this.appBarTitle = appBarTitle;
    this.btnSend = btnSend;
    this.checkbox = checkbox;
    this.close = close;
    this.editText = editText;
    this.layoutContent = layoutContent;
    this.layoutSuccess = layoutSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the view is added to parent as its last child. With false, the caller
   * is responsible for placing getRoot() into the hierarchy.
   */
  @NonNull
  public static AcFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, and the block is left with break on the first null. For
    // example, when the app bar views, send button and checkbox exist but close does not, id holds
    // R.id.close and the edit_text and layout lookups are skipped.
    missingId: {
      id = R.id.app_bar_image_back;
      ImageView appBarImageBack = ViewBindings.findChildViewById(rootView, id);
      if (appBarImageBack == null) {
        break missingId;
      }

      id = R.id.app_bar_title;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_success;
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is cast to LinearLayout to match
      // the field type.
      return new AcFeedbackBinding((LinearLayout) rootView, appBarImageBack, appBarTitle, btnSend,
          checkbox, close, editText, layoutContent, layoutSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than left as a null field, so
    // callers never see a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
