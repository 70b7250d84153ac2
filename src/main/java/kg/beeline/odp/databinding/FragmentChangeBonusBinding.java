/*
 * Gives typed access to the views of the fragment_change_bonus layout under a ConstraintLayout
 * root. inflate builds the layout and calls bind, which looks up seven required child views by id
 * in a fixed order and passes them to the private constructor. If any lookup fails, bind throws
 * instead of building a binding, so an existing instance always holds every view.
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

public final class FragmentChangeBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CardView cvCounterContainer;

  @NonNull
  public final RecyclerView rvBonuses;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only through bind, so each argument has already been checked to be non-null.
   */
  private FragmentChangeBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull Button btnSave,
      @NonNull CardView cvCounterContainer, @NonNull RecyclerView rvBonuses,
      @NonNull RecyclerView rvCart, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnSave = btnSave;
    this.cvCounterContainer = cvCounterContainer;
    this.rvBonuses = rvBonuses;
    this.rvCart = rvCart;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching; the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root manually when asked, so the returned binding
    // always wraps the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_change_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeBonusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id left on the id that was not found; lookups
    // stop there, so views later in the order are not checked.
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

      // Every lookup succeeded; the cast expects the layout root to be a ConstraintLayout and
      // throws ClassCastException if it is another type.
      return new FragmentChangeBonusBinding((ConstraintLayout) rootView, btnContainer, btnSave,
          cvCounterContainer, rvBonuses, rvCart, tvSubtitle, tvTitle);
    }
    // Resolves the failing id to its package:type/entry name, such as kg.beeline.odp:id/rv_cart
    // when rv_cart is absent, and puts it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
