/*
 * Wraps the fragment_bonus_picker layout, a ConstraintLayout root holding two RecyclerViews, three
 * TextViews, a CardView, a button and its LinearLayout container, each exposed as a typed final
 * field. Both inflate overloads build the tree and pass it to bind. bind resolves the eight
 * required IDs in order, throws on the first one absent, and otherwise constructs the binding from
 * them. The binding only locates views; it sets no adapters, text or listeners.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentBonusPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The container and the button inside or near it are found through separate IDs. Both must
   * exist, or bind throws.
   */
  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button btnNext;

  /**
   * An androidx CardView; bind casts the matching view to this type.
   */
  @NonNull
  public final CardView cvCounterContainer;

  /**
   * rvBonuses and rvCart are two separate lists found by different IDs. The binding attaches no
   * adapter or layout manager to either.
   */
  @NonNull
  public final RecyclerView rvBonuses;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final TextView tvAvailableBonus;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvDescription;

  private FragmentBonusPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull Button btnNext,
      @NonNull CardView cvCounterContainer, @NonNull RecyclerView rvBonuses,
      @NonNull RecyclerView rvCart, @NonNull TextView tvAvailableBonus,
      @NonNull TextView tvCounter, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnNext = btnNext;
    this.cvCounterContainer = cvCounterContainer;
    this.rvBonuses = rvBonuses;
    this.rvCart = rvCart;
    this.tvAvailableBonus = tvAvailableBonus;
    this.tvCounter = tvCounter;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToParent false returns the layout's own root and still
    // gives it layout params for that parent. Attaching, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_bonus_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the missing view's constant.
    // Only a full run reaches the return.
    missingId: {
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

      id = R.id.cv_counter_container;
      CardView cvCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvCounterContainer == null) {
        break missingId;
      }

      id = R.id.rv_bonuses;
      RecyclerView rvBonuses = ViewBindings.findChildViewById(rootView, id);
      if (rvBonuses == null) {
        break missingId;
      }

      id = R.id.rv_cart;
      RecyclerView rvCart = ViewBindings.findChildViewById(rootView, id);
      if (rvCart == null) {
        break missingId;
      }

      id = R.id.tv_available_bonus;
      TextView tvAvailableBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBonus == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires that type as the layout's root element. Otherwise a
      // ClassCastException is thrown here, after all eight lookups.
      return new FragmentBonusPickerBinding((ConstraintLayout) rootView, btnContainer, btnNext,
          cvCounterContainer, rvBonuses, rvCart, tvAvailableBonus, tvCounter, tvDescription);
    }
    // getResourceName turns the stored int ID into a readable name for the exception message, for
    // example the name ending in id/rv_cart when that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
