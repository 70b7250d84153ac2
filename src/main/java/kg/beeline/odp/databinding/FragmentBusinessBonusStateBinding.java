/*
 * Binds the fragment_business_bonus_state layout to an object with ten typed view references. The
 * inflate overloads create the view tree from the layout resource, optionally attach it to a
 * parent, and delegate to bind. bind fetches each child view by id in declaration order. It
 * records the id being tried before each lookup, so when one comes back null the error names that
 * exact view. The result is either a fully populated binding or a NullPointerException; no partly
 * filled object is returned.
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

/**
 * Built only through bind, which checks every view before calling the private constructor.
 */
public final class FragmentBusinessBonusStateBinding implements ViewBinding {
  /**
   * Returned by getRoot; because bind casts the root view to ConstraintLayout, the layout's top
   * element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The id btn_cancel must resolve to a TextView or subclass; any other view class makes the typed
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnChoose;

  /**
   * Typed as FrameLayout, so the view with id button_container must be a FrameLayout or subclass.
   */
  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final LinearLayout delayedBusinessBonusContainer;

  @NonNull
  public final RecyclerView delayedBusinessBonusesRv;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final RecyclerView rvBusinessBonus;

  @NonNull
  public final TextView textDelayAttention;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDescription;

  private FragmentBusinessBonusStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnChoose, @NonNull FrameLayout buttonContainer,
      @NonNull LinearLayout delayedBusinessBonusContainer,
      @NonNull RecyclerView delayedBusinessBonusesRv, @NonNull LinearLayout headerContainer,
      @NonNull RecyclerView rvBusinessBonus, @NonNull TextView textDelayAttention,
      @NonNull TextView title, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChoose = btnChoose;
    this.buttonContainer = buttonContainer;
    this.delayedBusinessBonusContainer = delayedBusinessBonusContainer;
    this.delayedBusinessBonusesRv = delayedBusinessBonusesRv;
    this.headerContainer = headerContainer;
    this.rvBusinessBonus = rvBusinessBonus;
    this.textDelayAttention = textDelayAttention;
    this.title = title;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessBonusStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and its layout parameters are not
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessBonusStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the call returns the layout's own root, which bind expects; with
    // true it would return the parent.
    View root = inflater.inflate(R.layout.fragment_business_bonus_state, parent, false);
    // Attaching is done here after inflation; parent has to be non-null when attachToParent is
    // true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessBonusStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id first, so the id variable always holds the id of the lookup that
      // failed when the block is left early.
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

      id = R.id.delayed_business_bonus_container;
      LinearLayout delayedBusinessBonusContainer = ViewBindings.findChildViewById(rootView, id);
      if (delayedBusinessBonusContainer == null) {
        break missingId;
      }

      id = R.id.delayed_business_bonuses_rv;
      RecyclerView delayedBusinessBonusesRv = ViewBindings.findChildViewById(rootView, id);
      if (delayedBusinessBonusesRv == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.rv_business_bonus;
      RecyclerView rvBusinessBonus = ViewBindings.findChildViewById(rootView, id);
      if (rvBusinessBonus == null) {
        break missingId;
      }

      id = R.id.text_delay_attention;
      TextView textDelayAttention = ViewBindings.findChildViewById(rootView, id);
      if (textDelayAttention == null) {
        break missingId;
      }

      // With title absent but every earlier view present, id holds R.id.title when the block
      // exits, and that name goes into the message.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // All ten references are non-null here; the root cast to ConstraintLayout is the last check
      // that can fail.
      return new FragmentBusinessBonusStateBinding((ConstraintLayout) rootView, btnCancel, btnChoose,
          buttonContainer, delayedBusinessBonusContainer, delayedBusinessBonusesRv,
          headerContainer, rvBusinessBonus, textDelayAttention, title, tvDescription);
    }
    // The local and the label share the name missingId; Java keeps labels in a separate namespace,
    // so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
