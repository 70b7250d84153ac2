/*
 * Wraps the fragment_boinus_daryger_connection layout, whose ConstraintLayout root holds three
 * EditTexts, two MaterialRadioButtons, a CheckBox, an HtmlTextView, several TextViews and
 * LinearLayouts, a NestedScrollView and a MaterialButton. Each of these is exposed as a typed
 * final field. Both inflate overloads end in bind, which checks the fourteen required IDs one
 * after another. bind either builds the binding or throws, naming the first absent ID. Fields are
 * set once in the private constructor, so each newly inflated tree needs its own binding.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import kg.beeline.odp.R;
import kg.beeline.odp.utils.HtmlTextView;

public final class FragmentBoinusDarygerConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CheckBox checkBox;

  /**
   * bind casts whatever view carries the darygerAgreement ID to HtmlTextView. A view of another
   * type there fails when the binding is built.
   */
  @NonNull
  public final HtmlTextView darygerAgreement;

  /**
   * The dateOfBirth container and its dateOfBirthInput text are looked up separately, so both IDs
   * must exist under the root.
   */
  @NonNull
  public final LinearLayout dateOfBirth;

  @NonNull
  public final TextView dateOfBirthInput;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialRadioButton female;

  @NonNull
  public final TextView gender;

  @NonNull
  public final MaterialRadioButton male;

  @NonNull
  public final EditText name;

  @NonNull
  public final LinearLayout patientForm;

  @NonNull
  public final EditText patronymic;

  /**
   * Only a descendant; getRoot still returns the ConstraintLayout, not this scroll view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText surname;

  /**
   * Private, so instances come only from bind, after all fourteen lookups have succeeded.
   */
  private FragmentBoinusDarygerConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull CheckBox checkBox,
      @NonNull HtmlTextView darygerAgreement, @NonNull LinearLayout dateOfBirth,
      @NonNull TextView dateOfBirthInput, @NonNull TextView description,
      @NonNull MaterialRadioButton female, @NonNull TextView gender,
      @NonNull MaterialRadioButton male, @NonNull EditText name,
      @NonNull LinearLayout patientForm, @NonNull EditText patronymic,
      @NonNull NestedScrollView scrollView, @NonNull EditText surname) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkBox = checkBox;
    this.darygerAgreement = darygerAgreement;
    this.dateOfBirth = dateOfBirth;
    this.dateOfBirthInput = dateOfBirthInput;
    this.description = description;
    this.female = female;
    this.gender = gender;
    this.male = male;
    this.name = name;
    this.patientForm = patientForm;
    this.patronymic = patronymic;
    this.scrollView = scrollView;
    this.surname = surname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from. The root's layout
   * attributes are therefore not applied until the caller adds it to one.
   */
  @NonNull
  public static FragmentBoinusDarygerConnectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoinusDarygerConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout's root, which bind requires.
    // Attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.fragment_boinus_daryger_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoinusDarygerConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The ID names mix styles (checkBox, dateOfBirth_input, patient_form). Each lookup uses the
      // exact R.id constant, so renaming an ID in the layout requires changing it here too.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.darygerAgreement;
      HtmlTextView darygerAgreement = ViewBindings.findChildViewById(rootView, id);
      if (darygerAgreement == null) {
        break missingId;
      }

      id = R.id.dateOfBirth;
      LinearLayout dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.dateOfBirth_input;
      TextView dateOfBirthInput = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthInput == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.female;
      MaterialRadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.male;
      MaterialRadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.patient_form;
      LinearLayout patientForm = ViewBindings.findChildViewById(rootView, id);
      if (patientForm == null) {
        break missingId;
      }

      id = R.id.patronymic;
      EditText patronymic = ViewBindings.findChildViewById(rootView, id);
      if (patronymic == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree under the root, so this view may sit at any
      // depth. Only the root itself is not searched.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.surname;
      EditText surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the layout's root element has that type. Another root
      // type throws ClassCastException after all child checks have passed.
      return new FragmentBoinusDarygerConnectionBinding((ConstraintLayout) rootView, btnNext,
          checkBox, darygerAgreement, dateOfBirth, dateOfBirthInput, description, female, gender,
          male, name, patientForm, patronymic, scrollView, surname);
    }
    // For example, if surname is the only missing view, the thirteen earlier checks pass, id holds
    // R.id.surname, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
