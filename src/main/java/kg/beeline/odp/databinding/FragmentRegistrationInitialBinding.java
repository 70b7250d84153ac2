/*
 * Binds the initial registration layout, rooted in a CoordinatorLayout, to typed references for a
 * proceed button, a TextView named as an instruction button, three MaterialCheckBox views, three
 * HtmlTextView views and a plain text view. Both inflate overloads build the tree from the layout
 * resource and pass its root to bind. bind looks up each view by its ID and builds the binding
 * only when all nine are present. Fields use camelCase forms of the layout's snake_case IDs, so
 * cb_pers_data is held as cbPersData.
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
import kg.beeline.odp.utils.HtmlTextView;

public final class FragmentRegistrationInitialBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout to match the cast in bind; callers reach it only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnProceed;

  /**
   * Held as a plain TextView, so only TextView and View members are available on it despite its
   * name.
   */
  @NonNull
  public final TextView btnRegistrationInstruction;

  @NonNull
  public final MaterialCheckBox cbMobileConnection;

  @NonNull
  public final MaterialCheckBox cbPersData;

  @NonNull
  public final MaterialCheckBox cbTypeForm;

  @NonNull
  public final TextView text;

  @NonNull
  public final HtmlTextView tvMobileConnection;

  @NonNull
  public final HtmlTextView tvPersData;

  @NonNull
  public final HtmlTextView tvTypeForm;

  /**
   * Private, so instances come only from bind; each argument has already been checked for null
   * there.
   */
  private FragmentRegistrationInitialBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnProceed, @NonNull TextView btnRegistrationInstruction,
      @NonNull MaterialCheckBox cbMobileConnection, @NonNull MaterialCheckBox cbPersData,
      @NonNull MaterialCheckBox cbTypeForm, @NonNull TextView text,
      @NonNull HtmlTextView tvMobileConnection, @NonNull HtmlTextView tvPersData,
      @NonNull HtmlTextView tvTypeForm) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.btnRegistrationInstruction = btnRegistrationInstruction;
    this.cbMobileConnection = cbMobileConnection;
    this.cbPersData = cbPersData;
    this.cbTypeForm = cbTypeForm;
    this.text = text;
    this.tvMobileConnection = tvMobileConnection;
    this.tvPersData = tvPersData;
    this.tvTypeForm = tvTypeForm;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationInitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told false so it only uses the parent for layout params; attaching is done
    // by addView, and both paths then go through bind.
    View root = inflater.inflate(R.layout.fragment_registration_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationInitialBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each step assigns id before its lookup, so breaking out of this labeled block leaves id at
    // the first view not found. The order is the order written: if cb_pers_data and tv_type_form
    // are both missing, the message names cb_pers_data, because it is checked fifth places
    // earlier.
    missingId: {
      id = R.id.btn_proceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btn_registration_instruction;
      TextView btnRegistrationInstruction = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistrationInstruction == null) {
        break missingId;
      }

      id = R.id.cb_mobile_connection;
      MaterialCheckBox cbMobileConnection = ViewBindings.findChildViewById(rootView, id);
      if (cbMobileConnection == null) {
        break missingId;
      }

      id = R.id.cb_pers_data;
      MaterialCheckBox cbPersData = ViewBindings.findChildViewById(rootView, id);
      if (cbPersData == null) {
        break missingId;
      }

      id = R.id.cb_type_form;
      MaterialCheckBox cbTypeForm = ViewBindings.findChildViewById(rootView, id);
      if (cbTypeForm == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_mobile_connection;
      HtmlTextView tvMobileConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileConnection == null) {
        break missingId;
      }

      id = R.id.tv_pers_data;
      HtmlTextView tvPersData = ViewBindings.findChildViewById(rootView, id);
      if (tvPersData == null) {
        break missingId;
      }

      id = R.id.tv_type_form;
      HtmlTextView tvTypeForm = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeForm == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root of any type other than
      // CoordinatorLayout fails this cast with ClassCastException.
      return new FragmentRegistrationInitialBinding((CoordinatorLayout) rootView, btnProceed,
          btnRegistrationInstruction, cbMobileConnection, cbPersData, cbTypeForm, text,
          tvMobileConnection, tvPersData, tvTypeForm);
    }
    // Turns the numeric ID into its resource name so the exception shows the snake_case ID from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
