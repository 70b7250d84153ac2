/*
 * Binds the small fragment_card_boom_bottom_sheet layout to four typed view references under a
 * ConstraintLayout root. inflate creates the view tree and passes its root to bind. bind looks up
 * the four ids in turn and throws a NullPointerException naming the first one it cannot find.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Instances exist only through bind, after all four views were found.
 */
public final class FragmentCardBoomBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClearly;

  /**
   * Typed as ImageView, so the view with id btn_close must be an ImageView or subclass.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvRules;

  private FragmentCardBoomBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClearly, @NonNull ImageView btnClose, @NonNull LinearLayout llContainer,
      @NonNull TextView tvRules) {
    this.rootView = rootView;
    this.btnClearly = btnClearly;
    this.btnClose = btnClose;
    this.llContainer = llContainer;
    this.tvRules = tvRules;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBoomBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBoomBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root that bind needs; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_card_boom_bottom_sheet, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardBoomBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked in this order, so if btn_clearly and tv_rules are both missing, btn_clearly is
      // named.
      id = R.id.btn_clearly;
      Button btnClearly = ViewBindings.findChildViewById(rootView, id);
      if (btnClearly == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      return new FragmentCardBoomBottomSheetBinding((ConstraintLayout) rootView, btnClearly,
          btnClose, llContainer, tvRules);
    }
    // Builds the message from the resource name of the id that failed, for example one ending in
    // id/tv_rules.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
