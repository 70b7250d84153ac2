/*
 * Wraps an inflated fragment_bilim_main view tree so callers reach its eleven child views through
 * typed final fields instead of repeated lookups. Either inflate overload turns the layout into a
 * view tree and hands it to bind. bind looks up each required child by ID in a fixed order and
 * stops at the first one that is absent. If all are found, it casts the root to ScrollView and
 * builds the binding through the private constructor. The instance keeps the views it was built
 * with and never looks them up again, so it stays tied to that one tree.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import kg.beeline.odp.R;
import kg.beeline.widget.masked_edit_text.MaskedEditText;

public final class FragmentBilimMainBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the root's declared type is ScrollView, the type
   * bind casts it to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialButton clickCall;

  @NonNull
  public final MaterialButton clickWhatsapp;

  @NonNull
  public final MaskedEditText editPhone;

  @NonNull
  public final MaterialCardView layoutAlert;

  @NonNull
  public final MaterialRadioButton radio1;

  @NonNull
  public final MaterialRadioButton radio2;

  @NonNull
  public final MaterialRadioButton radio3;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textAlert;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, which passes only non-null views found under the
   * same root.
   */
  private FragmentBilimMainBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnSend,
      @NonNull MaterialButton clickCall, @NonNull MaterialButton clickWhatsapp,
      @NonNull MaskedEditText editPhone, @NonNull MaterialCardView layoutAlert,
      @NonNull MaterialRadioButton radio1, @NonNull MaterialRadioButton radio2,
      @NonNull MaterialRadioButton radio3, @NonNull RadioGroup radioGroup,
      @NonNull TextView textAlert, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clickCall = clickCall;
    this.clickWhatsapp = clickWhatsapp;
    this.editPhone = editPhone;
    this.layoutAlert = layoutAlert;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radioGroup = radioGroup;
    this.textAlert = textAlert;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentBilimMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBilimMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater returns the layout's own root rather
    // than the parent. The parent is still passed so the root gets layout params built for that
    // container. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_bilim_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBilimMainBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so after a break the code past the block knows which view was
    // absent.
    int id;
    // Any missing child breaks out of this labeled block; reaching the return at its end means all
    // eleven lookups succeeded.
    missingId: {
      id = R.id.btn_send;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID. The generic return type performs the cast to MaterialButton.
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.click_call;
      MaterialButton clickCall = ViewBindings.findChildViewById(rootView, id);
      if (clickCall == null) {
        break missingId;
      }

      id = R.id.click_whatsapp;
      MaterialButton clickWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (clickWhatsapp == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      MaskedEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.layout_alert;
      MaterialCardView layoutAlert = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlert == null) {
        break missingId;
      }

      id = R.id.radio_1;
      MaterialRadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_2;
      MaterialRadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio_3;
      MaterialRadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_alert;
      TextView textAlert = ViewBindings.findChildViewById(rootView, id);
      if (textAlert == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView. A root of another type throws
      // ClassCastException here, and only after every child lookup has passed.
      return new FragmentBilimMainBinding((ScrollView) rootView, btnSend, clickCall, clickWhatsapp,
          editPhone, layoutAlert, radio1, radio2, radio3, radioGroup, textAlert, title);
    }
    // For example, if radio_2 is absent, id still holds R.id.radio_2, and the message ends with
    // its full resource name in package:id/radio_2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
