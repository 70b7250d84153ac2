/*
 * Provides typed access to the ac_quest2_congrats layout: its LinearLayout root plus a back image,
 * a title text and a MaterialButton, each found once in bind. inflate and bind form a single path,
 * so every binding returned has all three views.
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
 * Binds ac_quest2_congrats, rooted in a LinearLayout, with 3 child views looked up by ID.
 */
public final class AcQuest2CongratsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appBarImageBack;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialButton btnGo;

  /**
   * Private, so the only way to get an instance is through inflate or bind.
   */
  private AcQuest2CongratsBinding(@NonNull LinearLayout rootView, @NonNull ImageView appBarImageBack, @NonNull TextView textTitle, @NonNull MaterialButton btnGo) {
    this.rootView = rootView;
    this.appBarImageBack = appBarImageBack;
    this.textTitle = textTitle;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcQuest2CongratsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached so the value handed to bind is the layout root. When
   * attachToParent is true, the root is then appended to parent, which must not be null in that
   * case.
   */
  @NonNull
  public static AcQuest2CongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_quest2_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcQuest2CongratsBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // Three checks run in order: back image, title, button. A layout lacking only btn_go passes
    // the first two and exits with id equal to R.id.btn_go.
    missingId: {
      id = R.id.app_bar_image_back;
      ImageView appBarImageBack = ViewBindings.findChildViewById(rootView, id);
      if (appBarImageBack == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.btn_go;
      MaterialButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      return new AcQuest2CongratsBinding((LinearLayout) rootView, appBarImageBack, textTitle, btnGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields, so field access never needs a null
    // check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
