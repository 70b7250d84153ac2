/*
 * Holds references to the views of the fragment_power_state layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through inflate, which then calls bind, or
 * call bind directly on an existing tree. bind finds ten child views by id: two RecyclerViews, two
 * linear layouts, a frame layout, a button and four text views. It checks them in a fixed order
 * and aborts with a NullPointerException that names the first id not found. Only a complete set of
 * views reaches the private constructor, so every public field of a returned binding is non-null.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentPowerStateBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the ScrollView roots of the other bindings here, so getRoot
   * returns a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so when several ids are missing this one is reported ahead of the
   * rest.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnChoose;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final LinearLayout delayedPowersContainer;

  @NonNull
  public final RecyclerView delayedPowersRv;

  @NonNull
  public final TextView exp;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final RecyclerView rvPowers;

  @NonNull
  public final TextView textDelayAttention;

  @NonNull
  public final TextView title;

  private FragmentPowerStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnChoose,
      @NonNull FrameLayout buttonContainer, @NonNull LinearLayout delayedPowersContainer,
      @NonNull RecyclerView delayedPowersRv, @NonNull TextView exp,
      @NonNull LinearLayout headerContainer, @NonNull RecyclerView rvPowers,
      @NonNull TextView textDelayAttention, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChoose = btnChoose;
    this.buttonContainer = buttonContainer;
    this.delayedPowersContainer = delayedPowersContainer;
    this.delayedPowersRv = delayedPowersRv;
    this.exp = exp;
    this.headerContainer = headerContainer;
    this.rvPowers = rvPowers;
    this.textDelayAttention = textDelayAttention;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPowerStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. When attachToParent is
    // true, the root is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_power_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerStateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break jumps out of this block to the throw below; only the return at its end leaves
    // bind normally.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_choose;
      Button btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.delayed_powers_container;
      LinearLayout delayedPowersContainer = ViewBindings.findChildViewById(rootView, id);
      if (delayedPowersContainer == null) {
        break missingId;
      }

      id = R.id.delayed_powers_rv;
      RecyclerView delayedPowersRv = ViewBindings.findChildViewById(rootView, id);
      if (delayedPowersRv == null) {
        break missingId;
      }

      // The order status binding uses the same id. Each binding resolves it only under its own
      // root, so the two lookups do not interfere.
      id = R.id.exp;
      TextView exp = ViewBindings.findChildViewById(rootView, id);
      if (exp == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.rv_powers;
      RecyclerView rvPowers = ViewBindings.findChildViewById(rootView, id);
      if (rvPowers == null) {
        break missingId;
      }

      id = R.id.text_delay_attention;
      TextView textDelayAttention = ViewBindings.findChildViewById(rootView, id);
      if (textDelayAttention == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a ConstraintLayout. If bind is called on
      // another view type, it throws ClassCastException here, after all ten lookups have
      // succeeded.
      return new FragmentPowerStateBinding((ConstraintLayout) rootView, btnCancel, btnChoose,
          buttonContainer, delayedPowersContainer, delayedPowersRv, exp, headerContainer, rvPowers,
          textDelayAttention, title);
    }
    // For example, if every view up to rv_powers is present but text_delay_attention is absent, id
    // holds R.id.text_delay_attention and the message ends with its
    // package:id/text_delay_attention name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
