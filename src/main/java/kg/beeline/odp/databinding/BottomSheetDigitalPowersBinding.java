/*
 * Gives typed access to the bottom_sheet_digital_powers layout: a confirm button, a RecyclerView
 * and a text view under a ConstraintLayout root. Both inflate overloads end in bind. bind finds
 * the three children by id in order, throws on the first absent one, and otherwise builds the
 * holder.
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

public final class BottomSheetDigitalPowersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Only the RecyclerView reference is kept; nothing here sets its adapter or layout manager, so
   * the user of the binding supplies them.
   */
  @NonNull
  public final RecyclerView rvPowers;

  @NonNull
  public final TextView textChangePowers;

  private BottomSheetDigitalPowersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull RecyclerView rvPowers,
      @NonNull TextView textChangePowers) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvPowers = rvPowers;
    this.textChangePowers = textChangePowers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDigitalPowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDigitalPowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; the single addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_digital_powers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDigitalPowersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // If btn_confirm and rv_powers are both missing, only btn_confirm is reported, since the
      // block breaks on the first null.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_powers;
      RecyclerView rvPowers = ViewBindings.findChildViewById(rootView, id);
      if (rvPowers == null) {
        break missingId;
      }

      id = R.id.text_change_powers;
      TextView textChangePowers = ViewBindings.findChildViewById(rootView, id);
      if (textChangePowers == null) {
        break missingId;
      }

      return new BottomSheetDigitalPowersBinding((ConstraintLayout) rootView, btnConfirm, rvPowers,
          textChangePowers);
    }
    // Reached only through a break, so id is the first lookup that came back null, never a later
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
