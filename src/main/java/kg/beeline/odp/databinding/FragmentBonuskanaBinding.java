/*
 * Wraps the fragment_bonuskana layout in an object that holds typed references to eight of its
 * views. Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * child view by id in a fixed order. It stops at the first id that returns null and throws a
 * NullPointerException naming it, so a binding object exists only when all eight references are
 * set. Callers read the public final fields and show getRoot.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

/**
 * The constructor is private, so instances come only from bind, and each reference is set once and
 * never reassigned.
 */
public final class FragmentBonuskanaBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value of getRoot; bind casts it to ConstraintLayout, so a
   * layout with another root class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bonusesContainer;

  /**
   * Declared as TextView, so the view with id btn_cancel must be a TextView or a subclass; the
   * assignment in bind checks that cast at run time.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnChangeBonuses;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final LinearLayout delayedPowersContainer;

  @NonNull
  public final RecyclerView rvBonuses;

  @NonNull
  public final RecyclerView rvDelayedBonuses;

  @NonNull
  public final TextView textDelayAttention;

  private FragmentBonuskanaBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bonusesContainer, @NonNull TextView btnCancel,
      @NonNull Button btnChangeBonuses, @NonNull LinearLayout btnContainer,
      @NonNull LinearLayout delayedPowersContainer, @NonNull RecyclerView rvBonuses,
      @NonNull RecyclerView rvDelayedBonuses, @NonNull TextView textDelayAttention) {
    this.rootView = rootView;
    this.bonusesContainer = bonusesContainer;
    this.btnCancel = btnCancel;
    this.btnChangeBonuses = btnChangeBonuses;
    this.btnContainer = btnContainer;
    this.delayedPowersContainer = delayedPowersContainer;
    this.rvBonuses = rvBonuses;
    this.rvDelayedBonuses = rvDelayedBonuses;
    this.textDelayAttention = textDelayAttention;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonuskanaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout parameters from a container;
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonuskanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true LayoutInflater
    // returns the parent instead of the layout root, and bind needs the layout root; the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_bonuskana, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonuskanaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both bonuses_container and rv_bonuses are absent, only
      // bonuses_container is reported.
      id = R.id.bonuses_container;
      MaterialCardView bonusesContainer = ViewBindings.findChildViewById(rootView, id);
      if (bonusesContainer == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change_bonuses;
      Button btnChangeBonuses = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeBonuses == null) {
        break missingId;
      }

      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.delayed_powers_container;
      LinearLayout delayedPowersContainer = ViewBindings.findChildViewById(rootView, id);
      if (delayedPowersContainer == null) {
        break missingId;
      }

      id = R.id.rv_bonuses;
      RecyclerView rvBonuses = ViewBindings.findChildViewById(rootView, id);
      if (rvBonuses == null) {
        break missingId;
      }

      id = R.id.rv_delayed_bonuses;
      RecyclerView rvDelayedBonuses = ViewBindings.findChildViewById(rootView, id);
      if (rvDelayedBonuses == null) {
        break missingId;
      }

      id = R.id.text_delay_attention;
      TextView textDelayAttention = ViewBindings.findChildViewById(rootView, id);
      if (textDelayAttention == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null, which is what lets the fields be
      // marked NonNull.
      return new FragmentBonuskanaBinding((ConstraintLayout) rootView, bonusesContainer, btnCancel,
          btnChangeBonuses, btnContainer, delayedPowersContainer, rvBonuses, rvDelayedBonuses,
          textDelayAttention);
    }
    // getResourceName gives a package:type/entry name, so a missing btn_cancel produces a message
    // ending in id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
