/*
 * Binds the fragment_balance_otp_request layout in the same way as the deny-user binding, looking
 * up the same three ids. inflate creates the tree from the resource and passes the root to bind.
 * bind returns a binding holding btnGetOtp, textInfo, textWelcome and the LinearLayout root, or
 * throws for the first id it cannot find.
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

public final class FragmentBalanceOtpRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGetOtp;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textWelcome;

  private FragmentBalanceOtpRequestBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGetOtp, @NonNull TextView textInfo, @NonNull TextView textWelcome) {
    this.rootView = rootView;
    this.btnGetOtp = btnGetOtp;
    this.textInfo = textInfo;
    this.textWelcome = textWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceOtpRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceOtpRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params only; attachment follows below so
    // root stays the inflated view itself.
    View root = inflater.inflate(R.layout.fragment_balance_otp_request, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so the two must be supplied together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceOtpRequestBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block, skipping construction and falling through to
    // the throw with id still set to that view's id.
    missingId: {
      id = R.id.btn_get_otp;
      MaterialButton btnGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOtp == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_welcome;
      TextView textWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textWelcome == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new FragmentBalanceOtpRequestBinding((LinearLayout) rootView, btnGetOtp, textInfo,
          textWelcome);
    }
    // Example: if all three views are missing, only btn_get_otp is reported, since it is searched
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
