/*
 * Wraps the fragment_bonus_tariffs layout, a ConstraintLayout root holding a banner image, title
 * and subtitle text, a tariff RecyclerView and a button in a LinearLayout container. Callers reach
 * each view through a typed final field. Both inflate overloads build the tree and call bind,
 * which finds the six required children by ID in order. bind throws on the first missing one and
 * otherwise returns a binding over that tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentBonusTariffsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button btnNext;

  /**
   * Found by ID like the rest and cast to ImageView. The binding sets no image on it.
   */
  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RecyclerView rvTariffs;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentBonusTariffsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull Button btnNext, @NonNull ImageView ivBanner,
      @NonNull RecyclerView rvTariffs, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnNext = btnNext;
    this.ivBanner = ivBanner;
    this.rvTariffs = rvTariffs;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusTariffsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusTariffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the returned view is the layout root, the view that bind then
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_bonus_tariffs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusTariffsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_container and btn_next are the same ID names used by the bonus picker binding. Each
      // binding searches only under its own root, so sharing the names across layouts does not mix
      // up their views.
      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.rv_tariffs;
      RecyclerView rvTariffs = ViewBindings.findChildViewById(rootView, id);
      if (rvTariffs == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Succeeds only when the root element is a ConstraintLayout. Another type throws
      // ClassCastException at this cast.
      return new FragmentBonusTariffsBinding((ConstraintLayout) rootView, btnContainer, btnNext,
          ivBanner, rvTariffs, tvSubtitle, tvTitle);
    }
    // Reached after a break, with id holding the first missing view's constant. For example, if
    // tv_subtitle is absent, the first four lookups pass and the message names tv_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
