/*
 * Gives typed access to the views of the fragment_claim_bonus layout under a ConstraintLayout
 * root. inflate builds the layout and passes the root to bind, which looks up four required views
 * by id (a container, a save button and two lists) and gives them to the private constructor. A
 * missing view makes bind throw instead of returning a partial binding.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentClaimBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RecyclerView rvBonuses;

  @NonNull
  public final RecyclerView rvCart;

  /**
   * Only bind creates instances, and it has already checked each view for null.
   */
  private FragmentClaimBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull Button btnSave, @NonNull RecyclerView rvBonuses,
      @NonNull RecyclerView rvCart) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnSave = btnSave;
    this.rvBonuses = rvBonuses;
    this.rvCart = rvCart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClaimBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaimBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root itself; the addView below performs the
    // attach when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_claim_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaimBonusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order btn_container, btn_save, rv_bonuses, rv_cart; the first null breaks
    // out of this block with id still holding that view's id.
    missingId: {
      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      // Reached only when all four views were found; the cast expects a ConstraintLayout at the
      // layout root.
      return new FragmentClaimBonusBinding((ConstraintLayout) rootView, btnContainer, btnSave,
          rvBonuses, rvCart);
    }
    // Resolves the leftover id to a package:type/entry name, for example
    // kg.beeline.odp:id/btn_save when btn_save is missing, so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
