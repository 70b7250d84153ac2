/*
 * Gives typed access to the three child views of the fragment_change_business_bonus_sheet layout
 * and its ConstraintLayout root. inflate creates the layout and calls bind, which finds the
 * button, list and text by id and builds the binding only when all three are present; otherwise it
 * throws with the name of the first missing id.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class FragmentChangeBusinessBonusSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RecyclerView rvBusinessBonus;

  @NonNull
  public final TextView textChangeBusinessBonus;

  /**
   * Private so that bind, after its null checks, is the only way to create an instance.
   */
  private FragmentChangeBusinessBonusSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull RecyclerView rvBusinessBonus,
      @NonNull TextView textChangeBusinessBonus) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvBusinessBonus = rvBusinessBonus;
    this.textChangeBusinessBonus = textChangeBusinessBonus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeBusinessBonusSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeBusinessBonusSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout params can be built for it; attaching is done by the addView
    // below, so the return value stays the sheet's own root.
    View root = inflater.inflate(R.layout.fragment_change_business_bonus_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeBusinessBonusSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the id of the current lookup, so a break out of this block leaves it on the view
    // that was missing; btn_confirm is checked first, then rv_business_bonus, then
    // text_change_business_bonus.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_business_bonus;
      RecyclerView rvBusinessBonus = ViewBindings.findChildViewById(rootView, id);
      if (rvBusinessBonus == null) {
        break missingId;
      }

      id = R.id.text_change_business_bonus;
      TextView textChangeBusinessBonus = ViewBindings.findChildViewById(rootView, id);
      if (textChangeBusinessBonus == null) {
        break missingId;
      }

      // All three views exist; the cast requires the layout root to be a ConstraintLayout.
      return new FragmentChangeBusinessBonusSheetBinding((ConstraintLayout) rootView, btnConfirm,
          rvBusinessBonus, textChangeBusinessBonus);
    }
    // Names the missing view: if rv_business_bonus were absent, the message would end in its
    // package:type/entry name, such as kg.beeline.odp:id/rv_business_bonus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
