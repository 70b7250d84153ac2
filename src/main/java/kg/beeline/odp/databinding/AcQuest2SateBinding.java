/*
 * Resolves the ac_quest2_sate layout into ten typed child views plus its LinearLayout root, kept
 * in final fields for the lifetime of the binding. inflate builds the hierarchy and calls bind.
 * bind looks up each child by ID and constructs the binding only if none is missing; otherwise it
 * throws, naming the view.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

/**
 * Binds ac_quest2_sate, rooted in a LinearLayout, with 10 child views looked up by ID.
 */
public final class AcQuest2SateBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appBarImageBack;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout layoutTaskNumber;

  @NonNull
  public final TextView textTaskNumer;

  @NonNull
  public final ImageView imageTaskDoneIcon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final MaterialButton btnGo;

  /**
   * Assigns each argument to its field and nothing else; bind has already ensured none is null.
   */
  private AcQuest2SateBinding(@NonNull LinearLayout rootView, @NonNull ImageView appBarImageBack, @NonNull TextView appBarTitle, @NonNull ScrollView scrollView, @NonNull LinearLayout layoutTaskNumber, @NonNull TextView textTaskNumer, @NonNull ImageView imageTaskDoneIcon, @NonNull ImageView imageView, @NonNull TextView textTitle, @NonNull TextView textSubtitle, @NonNull MaterialButton btnGo) {
    this.rootView = rootView;
    this.appBarImageBack = appBarImageBack;
    this.appBarTitle = appBarTitle;
    this.scrollView = scrollView;
    this.layoutTaskNumber = layoutTaskNumber;
    this.textTaskNumer = textTaskNumer;
    this.imageTaskDoneIcon = imageTaskDoneIcon;
    this.imageView = imageView;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the inflated root has no
   * parent-based layout parameters.
   */
  @NonNull
  public static AcQuest2SateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcQuest2SateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because LayoutInflater would otherwise
    // return parent, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.ac_quest2_sate, parent, false);
    // Attachment happens only after inflation and requires parent to be non-null; the root is
    // appended after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcQuest2SateBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // id is updated before each of the ten lookups. With scroll_view absent, the back image and
    // title are found, id becomes R.id.scroll_view, and the remaining seven lookups are skipped.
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

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.layout_task_number;
      LinearLayout layoutTaskNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskNumber == null) {
        break missingId;
      }

      // The ID constant is spelled text_task_numer; it must match the layout's ID for this lookup
      // to compile.
      id = R.id.text_task_numer;
      TextView textTaskNumer = ViewBindings.findChildViewById(rootView, id);
      if (textTaskNumer == null) {
        break missingId;
      }

      id = R.id.image_task_done_icon;
      ImageView imageTaskDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageTaskDoneIcon == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_go;
      MaterialButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      // Runs only after all ten lookups returned non-null. The root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new AcQuest2SateBinding((LinearLayout) rootView, appBarImageBack, appBarTitle, scrollView, layoutTaskNumber, textTaskNumer, imageTaskDoneIcon, imageView, textTitle, textSubtitle, btnGo);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
