/*
 * Binds the fragment_login layout, whose root is a ScrollView, to thirteen typed child references:
 * three linear layouts, six text views, an edit text, a masked edit text, a material button and an
 * image. inflate builds the tree and hands its root to bind. bind resolves each id under that root
 * and stops at the first one it cannot find, so only a complete set of thirteen reaches the
 * private constructor. Callers then read the public final fields and getRoot, and nothing in the
 * class reassigns them after construction.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;
import kg.beeline.widget.masked_edit_text.MaskedEditText;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * This field is kept private and is reached only through getRoot, while the thirteen children
   * are public final fields.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout beelineSubscriberBlock;

  @NonNull
  public final TextView btnKy;

  @NonNull
  public final TextView btnRu;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final LinearLayout containerChangeLang;

  @NonNull
  public final EditText editName;

  /**
   * Typed as the MaskedEditText widget rather than a plain EditText, so the view under edit_phone
   * in the layout must be of that class.
   */
  @NonNull
  public final MaskedEditText editPhone;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final LinearLayout recoveryNumBlock;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textLoginProblem;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView textWelcome;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument. The parameter order must match the argument list at the end of bind, because
   * several parameters share a type and a swap would not be caught.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout beelineSubscriberBlock, @NonNull TextView btnKy,
      @NonNull TextView btnRu, @NonNull MaterialButton btnSend,
      @NonNull LinearLayout containerChangeLang, @NonNull EditText editName,
      @NonNull MaskedEditText editPhone, @NonNull ImageView icLogo,
      @NonNull LinearLayout recoveryNumBlock, @NonNull TextView textInfo,
      @NonNull TextView textLoginProblem, @NonNull TextView textVersion,
      @NonNull TextView textWelcome) {
    this.rootView = rootView;
    this.beelineSubscriberBlock = beelineSubscriberBlock;
    this.btnKy = btnKy;
    this.btnRu = btnRu;
    this.btnSend = btnSend;
    this.containerChangeLang = containerChangeLang;
    this.editName = editName;
    this.editPhone = editPhone;
    this.icLogo = icLogo;
    this.recoveryNumBlock = recoveryNumBlock;
    this.textInfo = textInfo;
    this.textLoginProblem = textLoginProblem;
    this.textVersion = textVersion;
    this.textWelcome = textWelcome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters for the root
    // while still returning the inflated root itself; attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When true, parent must be non-null. The one-argument overload passes null with false, so it
    // skips this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field declaration order, so when several views are missing the exception
    // names the earliest one. For example, if both btn_send and text_info are absent, id still
    // holds R.id.btn_send at the break and text_info is never looked up.
    missingId: {
      id = R.id.beeline_subscriber_block;
      LinearLayout beelineSubscriberBlock = ViewBindings.findChildViewById(rootView, id);
      if (beelineSubscriberBlock == null) {
        break missingId;
      }

      id = R.id.btn_ky;
      TextView btnKy = ViewBindings.findChildViewById(rootView, id);
      if (btnKy == null) {
        break missingId;
      }

      id = R.id.btn_ru;
      TextView btnRu = ViewBindings.findChildViewById(rootView, id);
      if (btnRu == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.container_change_lang;
      LinearLayout containerChangeLang = ViewBindings.findChildViewById(rootView, id);
      if (containerChangeLang == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      // The assignment casts whatever view carries edit_phone to MaskedEditText. A view of another
      // class under that id fails here with ClassCastException, not with the missing-view
      // exception below.
      MaskedEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.recovery_num_block;
      LinearLayout recoveryNumBlock = ViewBindings.findChildViewById(rootView, id);
      if (recoveryNumBlock == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_login_problem;
      TextView textLoginProblem = ViewBindings.findChildViewById(rootView, id);
      if (textLoginProblem == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.text_welcome;
      TextView textWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textWelcome == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ScrollView. Binding any other view throws
      // ClassCastException even when all thirteen children were found.
      return new FragmentLoginBinding((ScrollView) rootView, beelineSubscriberBlock, btnKy, btnRu,
          btnSend, containerChangeLang, editName, editPhone, icLogo, recoveryNumBlock, textInfo,
          textLoginProblem, textVersion, textWelcome);
    }
    // Reached only by a break, so id is the id that returned null. getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
