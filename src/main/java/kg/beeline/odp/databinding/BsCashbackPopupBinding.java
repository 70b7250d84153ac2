/*
 * Turns the bs_cashback_popup layout into one object that holds its card root and fourteen typed
 * child views. Callers either use inflate, which inflates the layout and passes the result to
 * bind, or call bind on a view they already have. bind looks up every child by id before it
 * constructs anything, so an instance exists only when all fourteen were found; otherwise it
 * throws, naming the first absent id. After that the object is just a set of final references,
 * with no listeners or state of its own.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.blogc.android.views.ExpandableTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class BsCashbackPopupBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. It is typed as MaterialCardView because bind
   * casts the passed view to that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final MaterialButton changeButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ExpandableTextView expandableTextView;

  /**
   * First of three option rows, each bound as a LinearLayout, a Button and a RadioButton. The
   * binding only stores these references and wires nothing between the rows or their radios.
   */
  @NonNull
  public final LinearLayout instagramWhatsApp;

  @NonNull
  public final Button instagramWhatsAppButton;

  @NonNull
  public final RadioButton instagramWhatsAppRadio;

  @NonNull
  public final LinearLayout internet15;

  @NonNull
  public final Button internet15Button;

  @NonNull
  public final RadioButton internet15Radio;

  @NonNull
  public final TextView showMoreButton;

  @NonNull
  public final LinearLayout youtubeWhatsApp;

  @NonNull
  public final Button youtubeWhatsAppButton;

  @NonNull
  public final RadioButton youtubeWhatsAppRadio;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument is
   * non-null.
   */
  private BsCashbackPopupBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView cancelButton, @NonNull MaterialButton changeButton,
      @NonNull ImageView closeButton, @NonNull ExpandableTextView expandableTextView,
      @NonNull LinearLayout instagramWhatsApp, @NonNull Button instagramWhatsAppButton,
      @NonNull RadioButton instagramWhatsAppRadio, @NonNull LinearLayout internet15,
      @NonNull Button internet15Button, @NonNull RadioButton internet15Radio,
      @NonNull TextView showMoreButton, @NonNull LinearLayout youtubeWhatsApp,
      @NonNull Button youtubeWhatsAppButton, @NonNull RadioButton youtubeWhatsAppRadio) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.changeButton = changeButton;
    this.closeButton = closeButton;
    this.expandableTextView = expandableTextView;
    this.instagramWhatsApp = instagramWhatsApp;
    this.instagramWhatsAppButton = instagramWhatsAppButton;
    this.instagramWhatsAppRadio = instagramWhatsAppRadio;
    this.internet15 = internet15;
    this.internet15Button = internet15Button;
    this.internet15Radio = internet15Radio;
    this.showMoreButton = showMoreButton;
    this.youtubeWhatsApp = youtubeWhatsApp;
    this.youtubeWhatsAppButton = youtubeWhatsAppButton;
    this.youtubeWhatsAppRadio = youtubeWhatsAppRadio;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BsCashbackPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsCashbackPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only to build the root's layout
    // params. The call then returns the inflated root itself, not the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.bs_cashback_popup, parent, false);
    // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsCashbackPopupBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      // Checks run in this order. If both cancelButton and changeButton were absent, id would
      // still hold R.id.cancelButton at the break, and the error names that one.
      id = R.id.cancelButton;
      // findChildViewById searches below rootView, so each id must sit on a descendant, not on the
      // root itself.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.changeButton;
      MaterialButton changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.expandableTextView;
      ExpandableTextView expandableTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandableTextView == null) {
        break missingId;
      }

      id = R.id.instagramWhatsApp;
      LinearLayout instagramWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (instagramWhatsApp == null) {
        break missingId;
      }

      id = R.id.instagramWhatsAppButton;
      Button instagramWhatsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramWhatsAppButton == null) {
        break missingId;
      }

      id = R.id.instagramWhatsAppRadio;
      RadioButton instagramWhatsAppRadio = ViewBindings.findChildViewById(rootView, id);
      if (instagramWhatsAppRadio == null) {
        break missingId;
      }

      id = R.id.internet15;
      LinearLayout internet15 = ViewBindings.findChildViewById(rootView, id);
      if (internet15 == null) {
        break missingId;
      }

      id = R.id.internet15Button;
      Button internet15Button = ViewBindings.findChildViewById(rootView, id);
      if (internet15Button == null) {
        break missingId;
      }

      id = R.id.internet15Radio;
      RadioButton internet15Radio = ViewBindings.findChildViewById(rootView, id);
      if (internet15Radio == null) {
        break missingId;
      }

      id = R.id.showMoreButton;
      TextView showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.youtubeWhatsApp;
      LinearLayout youtubeWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (youtubeWhatsApp == null) {
        break missingId;
      }

      id = R.id.youtubeWhatsAppButton;
      Button youtubeWhatsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (youtubeWhatsAppButton == null) {
        break missingId;
      }

      id = R.id.youtubeWhatsAppRadio;
      RadioButton youtubeWhatsAppRadio = ViewBindings.findChildViewById(rootView, id);
      if (youtubeWhatsAppRadio == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root of another view type therefore
      // fails here with ClassCastException rather than with the missing-view error.
      return new BsCashbackPopupBinding((MaterialCardView) rootView, cancelButton, changeButton,
          closeButton, expandableTextView, instagramWhatsApp, instagramWhatsAppButton,
          instagramWhatsAppRadio, internet15, internet15Button, internet15Radio, showMoreButton,
          youtubeWhatsApp, youtubeWhatsAppButton, youtubeWhatsAppRadio);
    }
    // getResourceName returns the package:type/entry form, so a missing change button gives
    // "Missing required view with ID: <package>:id/changeButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
