/*
 * Wraps one inflated instance of the fragment_add_card layout and exposes five of its child views
 * as typed final fields, plus the CoordinatorLayout root. Both inflate overloads build the view
 * tree and hand it to bind. bind resolves every child by ID and is the only caller of the private
 * constructor, so a returned binding never holds a null view. Callers may also call bind directly
 * on a tree inflated elsewhere.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import kg.beeline.odp.R;

public final class FragmentAddCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnLinkCard;

  @NonNull
  public final MaterialCheckBox cbFreedomData;

  @NonNull
  public final TextView offerFreedomData;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null.
   */
  private FragmentAddCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnLinkCard, @NonNull MaterialCheckBox cbFreedomData,
      @NonNull TextView offerFreedomData, @NonNull TextView text, @NonNull TextView text2) {
    this.rootView = rootView;
    this.btnLinkCard = btnLinkCard;
    this.cbFreedomData = cbFreedomData;
    this.offerFreedomData = offerFreedomData;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML have no container to be
    // resolved against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root rather than the parent, and
    // attaching is done separately below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_link_card;
      MaterialButton btnLinkCard = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkCard == null) {
        break missingId;
      }

      id = R.id.cb_freedom_data;
      MaterialCheckBox cbFreedomData = ViewBindings.findChildViewById(rootView, id);
      if (cbFreedomData == null) {
        break missingId;
      }

      id = R.id.offer_freedom_data;
      TextView offerFreedomData = ViewBindings.findChildViewById(rootView, id);
      if (offerFreedomData == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CoordinatorLayout; any other root class
      // makes bind throw ClassCastException.
      return new FragmentAddCardBinding((CoordinatorLayout) rootView, btnLinkCard, cbFreedomData,
          offerFreedomData, text, text2);
    }
    // Reached only through a break, so id still holds the ID whose lookup failed; getResourceName
    // renders it as a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
