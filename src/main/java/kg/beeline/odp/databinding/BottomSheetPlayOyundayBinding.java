/*
 * Holds typed references to two Buttons, a clickable-looking TextView, a LinearLayout and a text
 * view from the bottom_sheet_play_oyunday layout, under a ConstraintLayout root. inflate builds
 * the tree and passes it to bind. bind resolves each child by id in a fixed order and builds the
 * holder through the private constructor, or throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class BottomSheetPlayOyundayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Declared as a TextView, not a Button like btnMoreActive, so the view with this id must be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView btnMore;

  @NonNull
  public final Button btnMoreActive;

  @NonNull
  public final LinearLayout kidsClubActiveLayout;

  @NonNull
  public final TextView textChangePowers;

  /**
   * Private, so only bind creates holders, and only with all five views present.
   */
  private BottomSheetPlayOyundayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView btnMore, @NonNull Button btnMoreActive,
      @NonNull LinearLayout kidsClubActiveLayout, @NonNull TextView textChangePowers) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnMore = btnMore;
    this.btnMoreActive = btnMoreActive;
    this.kidsClubActiveLayout = kidsClubActiveLayout;
    this.textChangePowers = textChangePowers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPlayOyundayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which gives the root no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPlayOyundayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. The explicit addView attaches it only when
    // attachToParent is true, and it calls through parent, which must then be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_play_oyunday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPlayOyundayBinding bind(@NonNull View rootView) {
    // Looks up each required child; id keeps the one reported if it is missing.
    int id;
    // Order of lookup: btn_confirm, btn_more, btn_more_active, kidsClubActiveLayout,
    // text_change_powers. If btn_more_active is absent, id keeps R.id.btn_more_active and the last
    // two views are never searched.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_more_active;
      Button btnMoreActive = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreActive == null) {
        break missingId;
      }

      id = R.id.kidsClubActiveLayout;
      LinearLayout kidsClubActiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (kidsClubActiveLayout == null) {
        break missingId;
      }

      id = R.id.text_change_powers;
      TextView textChangePowers = ViewBindings.findChildViewById(rootView, id);
      if (textChangePowers == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new BottomSheetPlayOyundayBinding((ConstraintLayout) rootView, btnConfirm, btnMore,
          btnMoreActive, kidsClubActiveLayout, textChangePowers);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
