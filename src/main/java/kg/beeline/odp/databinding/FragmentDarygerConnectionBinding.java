/*
 * Holds typed references to the views of the fragment_daryger_connection layout: a
 * ConstraintLayout root plus sixteen children found by id, among them three EditText inputs, two
 * MaterialRadioButtons, a CheckBox and a MaterialButton. Both inflate overloads build the view
 * tree and hand it to bind, which is the only caller of the private constructor, so every instance
 * has passed all sixteen lookups. bind resolves the ids one at a time in a fixed order and stops
 * at the first absent one, throwing instead of returning a partly filled binding. Callers reach
 * the children through the public final fields and the root through getRoot.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import kg.beeline.odp.R;
import kg.beeline.odp.utils.HtmlTextView;

@SuppressWarnings("ALL")
public final class FragmentDarygerConnectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as the plain View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final HtmlTextView darygerAgreement;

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

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText surname;

  @NonNull
  public final TextView title;

  /**
   * Private and called only from bind after each child has been checked for null, so the sixteen
   * child fields assigned below are never null on a constructed instance.
   */
  private FragmentDarygerConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnNext, @NonNull CheckBox checkBox,
      @NonNull HtmlTextView darygerAgreement, @NonNull LinearLayout dateOfBirth,
      @NonNull TextView dateOfBirthInput, @NonNull TextView description,
      @NonNull MaterialRadioButton female, @NonNull TextView gender,
      @NonNull MaterialRadioButton male, @NonNull EditText name, @NonNull LinearLayout patientForm,
      @NonNull EditText patronymic, @NonNull ScrollView scrollView, @NonNull EditText surname,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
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
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; it delegates to the three-argument overload with parent null and attachToParent
   * false.
   */
  @NonNull
  public static FragmentDarygerConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDarygerConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params without attaching the
    // view; attaching, when asked, happens in addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_daryger_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the inflated tree whether or not it was added to parent, and any
    // exception from bind reaches the caller.
    return bind(root);
  }

  @NonNull
  public static FragmentDarygerConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that was not
    // found. The ids are checked in field order, so with both btn_next and title absent the
    // message names btn_next.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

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

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.surname;
      EditText surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the layout's top
      // element to be a ConstraintLayout; any other type throws ClassCastException here, after the
      // child lookups have passed.
      return new FragmentDarygerConnectionBinding((ConstraintLayout) rootView, btnBack, btnNext,
          checkBox, darygerAgreement, dateOfBirth, dateOfBirthInput, description, female, gender,
          male, name, patientForm, patronymic, scrollView, surname, title);
    }
    // getResourceName turns the numeric id left by the break into its full resource name, so the
    // message shows a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
