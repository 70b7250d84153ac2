/*
 * Wraps the fragment_card_boom_participation layout in eleven typed view references under a
 * ConstraintLayout root. The inflate overloads build the view tree from the layout resource and
 * forward the root to bind. bind looks up each id in a set sequence, and the sequence mixes
 * snake_case ids such as tv_rules with camelCase ones such as tvFirstPlacePrize. The first lookup
 * that returns null ends the work with a NullPointerException carrying that id's resource name.
 * Otherwise every reference is handed to the private constructor.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Public fields are final and set only in the private constructor, which only bind calls.
 */
public final class FragmentCardBoomParticipationBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts it to ConstraintLayout and fails with
   * ClassCastException for any other root class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnParticipate;

  /**
   * Declared as LinearLayout, so the view with id btn_rules must be a LinearLayout or subclass,
   * not a Button.
   */
  @NonNull
  public final LinearLayout btnRules;

  /**
   * The id cb_rules must resolve to a CheckBox or subclass; the typed assignment in bind casts it.
   */
  @NonNull
  public final CheckBox cbRules;

  @NonNull
  public final LinearLayout containerPrizes;

  @NonNull
  public final ImageView imgPrizes;

  @NonNull
  public final TextView tvFirstPlacePrize;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvSecondPlacePrize;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvThirdPlacePrize;

  @NonNull
  public final TextView tvTitle;

  private FragmentCardBoomParticipationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnParticipate, @NonNull LinearLayout btnRules, @NonNull CheckBox cbRules,
      @NonNull LinearLayout containerPrizes, @NonNull ImageView imgPrizes,
      @NonNull TextView tvFirstPlacePrize, @NonNull TextView tvRules,
      @NonNull TextView tvSecondPlacePrize, @NonNull TextView tvSubtitle,
      @NonNull TextView tvThirdPlacePrize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnParticipate = btnParticipate;
    this.btnRules = btnRules;
    this.cbRules = cbRules;
    this.containerPrizes = containerPrizes;
    this.imgPrizes = imgPrizes;
    this.tvFirstPlacePrize = tvFirstPlacePrize;
    this.tvRules = tvRules;
    this.tvSecondPlacePrize = tvSecondPlacePrize;
    this.tvSubtitle = tvSubtitle;
    this.tvThirdPlacePrize = tvThirdPlacePrize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBoomParticipationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached and without container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBoomParticipationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the call returns this layout's root even when a parent is given;
    // with true it would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_card_boom_participation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardBoomParticipationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order decides what is reported. With tv_rules and tvSecondPlacePrize both
      // absent, tv_rules is named because it is checked first.
      id = R.id.btn_participate;
      Button btnParticipate = ViewBindings.findChildViewById(rootView, id);
      if (btnParticipate == null) {
        break missingId;
      }

      id = R.id.btn_rules;
      LinearLayout btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.cb_rules;
      CheckBox cbRules = ViewBindings.findChildViewById(rootView, id);
      if (cbRules == null) {
        break missingId;
      }

      id = R.id.container_prizes;
      LinearLayout containerPrizes = ViewBindings.findChildViewById(rootView, id);
      if (containerPrizes == null) {
        break missingId;
      }

      id = R.id.img_prizes;
      ImageView imgPrizes = ViewBindings.findChildViewById(rootView, id);
      if (imgPrizes == null) {
        break missingId;
      }

      // This id is camelCase while its neighbours are snake_case; both forms are read from R.id as
      // they stand.
      id = R.id.tvFirstPlacePrize;
      TextView tvFirstPlacePrize = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPlacePrize == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvSecondPlacePrize;
      TextView tvSecondPlacePrize = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPlacePrize == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvThirdPlacePrize;
      TextView tvThirdPlacePrize = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPlacePrize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eleven views were found, so every NonNull field receives a real reference.
      return new FragmentCardBoomParticipationBinding((ConstraintLayout) rootView, btnParticipate,
          btnRules, cbRules, containerPrizes, imgPrizes, tvFirstPlacePrize, tvRules,
          tvSecondPlacePrize, tvSubtitle, tvThirdPlacePrize, tvTitle);
    }
    // Converts the failing numeric id into its resource name, such as one ending in
    // id/tvThirdPlacePrize, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
