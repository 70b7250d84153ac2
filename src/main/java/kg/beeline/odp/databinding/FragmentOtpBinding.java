/*
 * Wraps the fragment_otp layout in an object whose final fields point at its seven required child
 * views: two image views, the send button, the code input field and three text views. inflate
 * turns the layout into a view tree and hands the root to bind. bind resolves each child by id in
 * a fixed order. It either returns the filled binding or throws a NullPointerException naming the
 * first id it could not find. The layout root must be a ScrollView, which getRoot returns.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import kg.beeline.odp.R;

public final class FragmentOtpBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot, which returns it typed as ScrollView rather than as
   * a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final TextInputEditText editOtp;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final TextView textCountdownTimer;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textWelcome;

  private FragmentOtpBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnSend, @NonNull TextInputEditText editOtp,
      @NonNull ImageView icLogo, @NonNull TextView textCountdownTimer, @NonNull TextView textInfo,
      @NonNull TextView textWelcome) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.editOtp = editOtp;
    this.icLogo = icLogo;
    this.textCountdownTimer = textCountdownTimer;
    this.textInfo = textInfo;
    this.textWelcome = textWelcome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so inflate returns the layout
    // root rather than parent. The root is then attached by hand with addView, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets every failed lookup jump to the single throw below, skipping the
    // constructor call.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit_otp;
      TextInputEditText editOtp = ViewBindings.findChildViewById(rootView, id);
      if (editOtp == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.text_countdown_timer;
      TextView textCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (textCountdownTimer == null) {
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

      // Reached only when all seven lookups returned non-null. The cast fails with
      // ClassCastException when bind was given a root that is not a ScrollView.
      return new FragmentOtpBinding((ScrollView) rootView, btnBack, btnSend, editOtp, icLogo,
          textCountdownTimer, textInfo, textWelcome);
    }
    // id is the last value assigned before the break. With btn_back and btn_send present but
    // edit_otp absent, it is R.id.edit_otp, and getResourceName turns it into a
    // package:id/edit_otp string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
