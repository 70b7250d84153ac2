/*
 * Binds fragment_authorization, keeping references to the btnKy, btnRu and recoverSim TextViews
 * and the btnLogin and btnOrder MaterialButtons under a LinearLayout root. bind looks up these
 * five IDs in order and builds the binding only if all of them exist; otherwise it throws a
 * NullPointerException naming the first missing one. Both inflate variants produce a new tree and
 * defer to bind, so the same checks apply whether the caller inflates or binds an existing view.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

/**
 * Binding for the welcome screen: language switch, log-in, SIM order and SIM recovery buttons.
 */
public final class FragmentAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnKy and btnRu are plain TextViews, while the login and order controls are MaterialButtons,
   * so only the latter offer MaterialButton methods.
   */
  @NonNull
  public final TextView btnKy;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnOrder;

  @NonNull
  public final TextView btnRu;

  @NonNull
  public final TextView recoverSim;

  /**
   * Parameters are positional. btnKy, btnRu and recoverSim share one type, so passing them in
   * another order would compile but bind the wrong views.
   */
  private FragmentAuthorizationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnKy,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnOrder, @NonNull TextView btnRu,
      @NonNull TextView recoverSim) {
    this.rootView = rootView;
    this.btnKy = btnKy;
    this.btnLogin = btnLogin;
    this.btnOrder = btnOrder;
    this.btnRu = btnRu;
    this.recoverSim = recoverSim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups follow the field names alphabetically. This order decides which ID is reported
      // when several are missing; for example, btn_ky is reported before recover_sim.
      id = R.id.btn_ky;
      TextView btnKy = ViewBindings.findChildViewById(rootView, id);
      if (btnKy == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_order;
      MaterialButton btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btn_ru;
      TextView btnRu = ViewBindings.findChildViewById(rootView, id);
      if (btnRu == null) {
        break missingId;
      }

      id = R.id.recover_sim;
      TextView recoverSim = ViewBindings.findChildViewById(rootView, id);
      if (recoverSim == null) {
        break missingId;
      }

      return new FragmentAuthorizationBinding((LinearLayout) rootView, btnKy, btnLogin, btnOrder,
          btnRu, recoverSim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
