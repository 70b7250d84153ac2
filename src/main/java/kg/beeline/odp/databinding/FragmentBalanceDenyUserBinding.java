/*
 * Binds the fragment_balance_deny_user layout. inflate builds the tree from that resource and
 * passes its root to bind, which requires three child views, btnGetOtp, textInfo and textWelcome,
 * and keeps them with the LinearLayout root. No instance is created unless all three are found.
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

public final class FragmentBalanceDenyUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGetOtp;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textWelcome;

  private FragmentBalanceDenyUserBinding(@NonNull LinearLayout rootView,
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
  public static FragmentBalanceDenyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceDenyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so bind receives
    // the inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_balance_deny_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceDenyUserBinding bind(@NonNull View rootView) {
    // Holds the id last searched, so after a break it names the view that was not found, e.g.
    // R.id.text_info when btn_get_otp exists but text_info does not.
    int id;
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

      // Fails with a ClassCastException if the root handed to bind is not a LinearLayout.
      return new FragmentBalanceDenyUserBinding((LinearLayout) rootView, btnGetOtp, textInfo,
          textWelcome);
    }
    // getResourceName converts the failing id into its resource name so the exception message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
