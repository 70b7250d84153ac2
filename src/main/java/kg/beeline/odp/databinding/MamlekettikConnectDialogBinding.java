/*
 * Binds the two buttons of mamlekettik_connect_dialog to final fields. Either inflate overload
 * creates the layout and calls bind. bind looks up btn_back first, then btn_info, and builds the
 * binding only when both are present.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binding for R.layout.mamlekettik_connect_dialog: the button that opens the tariff's conditions
 * and the back button.
 */
public final class MamlekettikConnectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnInfo;

  private MamlekettikConnectDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull Button btnInfo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnInfo = btnInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MamlekettikConnectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MamlekettikConnectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false applies its layout params while returning the root
    // itself. The addView below attaches it, so parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.mamlekettik_connect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MamlekettikConnectDialogBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so the failure message can name the missing view.
    int id;
    // If btn_back is present but btn_info is not, the break leaves id at R.id.btn_info and the
    // exception names it.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_info;
      Button btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, after both
      // buttons were found.
      return new MamlekettikConnectDialogBinding((LinearLayout) rootView, btnBack, btnInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
