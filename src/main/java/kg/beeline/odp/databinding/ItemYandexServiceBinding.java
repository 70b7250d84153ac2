/*
 * Wraps a card layout whose root is a MaterialCardView holding a button, two ImageViews, a
 * RecyclerView and a title TextView, and exposes each as a final field. bind searches for the five
 * children in turn and builds the instance only when all are present; the inflate overloads create
 * the root and then pass it to bind. getRoot returns the card view typed as MaterialCardView
 * rather than View.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class ItemYandexServiceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView iconTitle;

  @NonNull
  public final ImageView imgBackground;

  /**
   * This class sets no adapter or layout manager on it; only the view reference is stored.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView textTitle;

  private ItemYandexServiceBinding(@NonNull MaterialCardView rootView, @NonNull Button btnAction,
      @NonNull ImageView iconTitle, @NonNull ImageView imgBackground,
      @NonNull RecyclerView rvImages, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.iconTitle = iconTitle;
    this.imgBackground = imgBackground;
    this.rvImages = rvImages;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYandexServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYandexServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false; attaching is done below only if asked for, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_yandex_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYandexServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.icon_title;
      ImageView iconTitle = ViewBindings.findChildViewById(rootView, id);
      if (iconTitle == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView makes this cast throw. Example: a layout lacking
      // only text_title passes four checks, then id is R.id.text_title when the break runs, so the
      // message names it.
      return new ItemYandexServiceBinding((MaterialCardView) rootView, btnAction, iconTitle,
          imgBackground, rvImages, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
