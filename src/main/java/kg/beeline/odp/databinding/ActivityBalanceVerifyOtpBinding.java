/*
 * Binds the activity_balance_verify_otp layout to typed final references. The layout has a
 * LinearLayout root holding an OTP input field, a send button, a back image, a scroll view, and
 * countdown, info and resend texts. Callers use either inflate overload, both ending in bind, or
 * call bind directly on an already inflated root. bind checks every required child and throws
 * NullPointerException naming the first missing ID, so a returned holder never holds null views.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import kg.beeline.odp.R;

public final class ActivityBalanceVerifyOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final TextInputEditText editOtp;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textCountdownTimer;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textSmsAgain;

  /**
   * Stores the references without further checks; bind has already rejected nulls.
   */
  private ActivityBalanceVerifyOtpBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSend, @NonNull TextInputEditText editOtp,
      @NonNull ImageView imageBack, @NonNull ScrollView scrollView,
      @NonNull TextView textCountdownTimer, @NonNull TextView textInfo,
      @NonNull TextView textSmsAgain) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editOtp = editOtp;
    this.imageBack = imageBack;
    this.scrollView = scrollView;
    this.textCountdownTimer = textCountdownTimer;
    this.textInfo = textInfo;
    this.textSmsAgain = textSmsAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so nothing is attached and no parent layout parameters
   * are applied.
   */
  @NonNull
  public static ActivityBalanceVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root. The
    // attachToParent flag is honoured by the addView call below, which throws NullPointerException
    // when parent is null.
    View root = inflater.inflate(R.layout.activity_balance_verify_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceVerifyOtpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching. When a view such as edit_otp is absent, the
    // break leaves id equal to R.id.edit_otp and the message reports that entry.
    missingId: {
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

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.text_sms_again;
      TextView textSmsAgain = ViewBindings.findChildViewById(rootView, id);
      if (textSmsAgain == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; casting the root requires it to be a
      // LinearLayout.
      return new ActivityBalanceVerifyOtpBinding((LinearLayout) rootView, btnSend, editOtp, imageBack,
          scrollView, textCountdownTimer, textInfo, textSmsAgain);
    }
    // Resolves the failing numeric ID into its resource name, so the exception names a layout
    // entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
