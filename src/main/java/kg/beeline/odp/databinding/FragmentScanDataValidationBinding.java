/*
 * Binds the views of the fragment_scan_data_validation layout to typed fields, so callers reach
 * them without their own findViewById calls. Both inflate overloads end in bind, which is the only
 * place an instance is built. bind resolves 33 child views by ID in a fixed order and hands them,
 * with the root cast to ConstraintLayout, to the private constructor. If any of those views is
 * absent, no binding is produced and a NullPointerException names the first missing ID. Every
 * field is final, so a binding stays tied to the view tree it was made from.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import kg.beeline.odp.R;

public final class FragmentScanDataValidationBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the incoming root to
   * ConstraintLayout, so a layout whose top element is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final EditText authority;

  @NonNull
  public final TextView bottomExp;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnReject;

  @NonNull
  public final EditText dateOfBirth;

  @NonNull
  public final EditText dateOfExpiry;

  @NonNull
  public final EditText dateOfIssue;

  @NonNull
  public final EditText documentNumber;

  @NonNull
  public final EditText documentType;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final EditText fullName;

  /**
   * A ConstraintLayout Group is a helper, not a container: setting its visibility applies to every
   * view whose ID it references in the layout, so one call can show or hide several of the fields
   * here at once.
   */
  @NonNull
  public final Group groupInput;

  /**
   * Found and stored independently of groupInput; which views each group references, and whether
   * they overlap, is set in the layout XML.
   */
  @NonNull
  public final Group groupManualInput;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText patronymic;

  @NonNull
  public final EditText personalNumber;

  @NonNull
  public final CheckBox recoveryAgreement;

  @NonNull
  public final EditText surname;

  /**
   * Its lookup uses R.id.tilDocumentType, spelled with one l unlike the till IDs below; the ID in
   * bind must match the layout exactly or bind throws.
   */
  @NonNull
  public final TextInputLayout tilDocumentType;

  @NonNull
  public final TextInputLayout tillAuthority;

  @NonNull
  public final TextInputLayout tillDateOfBirth;

  @NonNull
  public final TextInputLayout tillDateOfExpiry;

  @NonNull
  public final TextInputLayout tillDateOfIssue;

  @NonNull
  public final TextInputLayout tillFullName;

  @NonNull
  public final TextInputLayout tillName;

  @NonNull
  public final TextInputLayout tillNumberDocument;

  @NonNull
  public final TextInputLayout tillPatronymic;

  @NonNull
  public final TextInputLayout tillPersonalNumber;

  @NonNull
  public final TextInputLayout tillSurname;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the lookup, and only the base
   * View API is reachable through it.
   */
  @NonNull
  public final View view;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is a
   * non-null view found under the same root. Eleven parameters are EditText and eleven are
   * TextInputLayout, so swapping two of the same type in bind's call would still compile but cross
   * the fields; keep both parameter lists in the same order.
   */
  private FragmentScanDataValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull EditText authority,
      @NonNull TextView bottomExp, @NonNull TextView bottomTitle, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton btnReject, @NonNull EditText dateOfBirth,
      @NonNull EditText dateOfExpiry, @NonNull EditText dateOfIssue, @NonNull EditText documentNumber,
      @NonNull EditText documentType, @NonNull FrameLayout flProgress, @NonNull EditText fullName,
      @NonNull Group groupInput, @NonNull Group groupManualInput, @NonNull EditText name,
      @NonNull EditText patronymic, @NonNull EditText personalNumber,
      @NonNull CheckBox recoveryAgreement, @NonNull EditText surname,
      @NonNull TextInputLayout tilDocumentType, @NonNull TextInputLayout tillAuthority,
      @NonNull TextInputLayout tillDateOfBirth, @NonNull TextInputLayout tillDateOfExpiry,
      @NonNull TextInputLayout tillDateOfIssue, @NonNull TextInputLayout tillFullName,
      @NonNull TextInputLayout tillName, @NonNull TextInputLayout tillNumberDocument,
      @NonNull TextInputLayout tillPatronymic, @NonNull TextInputLayout tillPersonalNumber,
      @NonNull TextInputLayout tillSurname, @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.animation = animation;
    this.authority = authority;
    this.bottomExp = bottomExp;
    this.bottomTitle = bottomTitle;
    this.btnNext = btnNext;
    this.btnReject = btnReject;
    this.dateOfBirth = dateOfBirth;
    this.dateOfExpiry = dateOfExpiry;
    this.dateOfIssue = dateOfIssue;
    this.documentNumber = documentNumber;
    this.documentType = documentType;
    this.flProgress = flProgress;
    this.fullName = fullName;
    this.groupInput = groupInput;
    this.groupManualInput = groupManualInput;
    this.name = name;
    this.patronymic = patronymic;
    this.personalNumber = personalNumber;
    this.recoveryAgreement = recoveryAgreement;
    this.surname = surname;
    this.tilDocumentType = tilDocumentType;
    this.tillAuthority = tillAuthority;
    this.tillDateOfBirth = tillDateOfBirth;
    this.tillDateOfExpiry = tillDateOfExpiry;
    this.tillDateOfIssue = tillDateOfIssue;
    this.tillFullName = tillFullName;
    this.tillName = tillName;
    this.tillNumberDocument = tillNumberDocument;
    this.tillPatronymic = tillPatronymic;
    this.tillPersonalNumber = tillPersonalNumber;
    this.tillSurname = tillSurname;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so layout parameters declared on the XML root are not resolved
   * against any parent.
   */
  @NonNull
  public static FragmentScanDataValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentScanDataValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent, which
    // bind needs for its lookups and cast; giving parent here still lets the inflater build
    // fitting layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_scan_data_validation, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws, the root is left attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. ViewBindings.findChildViewById searches only below
   * rootView, through its children, so rootView itself is never matched, and a rootView that is
   * not a ViewGroup makes the first lookup fail.
   */
  @NonNull
  public static FragmentScanDataValidationBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, while the success
    // path returns from inside it, so the throw runs only when a view is missing.
    missingId: {
      // id is set before each lookup so that, at any break, it holds the ID that failed; assigning
      // it after a lookup would report the previous view's ID instead.
      id = R.id.animation;
      // Lookups go through each child of rootView in turn and take the first depth-first match, so
      // a duplicated ID binds the first occurrence; the result is cast to the declared type, so a
      // view of another class under this ID throws ClassCastException.
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.authority;
      EditText authority = ViewBindings.findChildViewById(rootView, id);
      if (authority == null) {
        break missingId;
      }

      id = R.id.bottom_exp;
      TextView bottomExp = ViewBindings.findChildViewById(rootView, id);
      if (bottomExp == null) {
        break missingId;
      }

      id = R.id.bottom_title;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      MaterialButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.dateOfBirth;
      EditText dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.dateOfExpiry;
      EditText dateOfExpiry = ViewBindings.findChildViewById(rootView, id);
      if (dateOfExpiry == null) {
        break missingId;
      }

      id = R.id.dateOfIssue;
      EditText dateOfIssue = ViewBindings.findChildViewById(rootView, id);
      if (dateOfIssue == null) {
        break missingId;
      }

      id = R.id.documentNumber;
      EditText documentNumber = ViewBindings.findChildViewById(rootView, id);
      if (documentNumber == null) {
        break missingId;
      }

      id = R.id.documentType;
      EditText documentType = ViewBindings.findChildViewById(rootView, id);
      if (documentType == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.fullName;
      EditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      // Group helpers are looked up like any other view because they are themselves View children
      // of the ConstraintLayout.
      id = R.id.group_input;
      Group groupInput = ViewBindings.findChildViewById(rootView, id);
      if (groupInput == null) {
        break missingId;
      }

      id = R.id.group_manual_input;
      Group groupManualInput = ViewBindings.findChildViewById(rootView, id);
      if (groupManualInput == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.patronymic;
      EditText patronymic = ViewBindings.findChildViewById(rootView, id);
      if (patronymic == null) {
        break missingId;
      }

      id = R.id.personalNumber;
      EditText personalNumber = ViewBindings.findChildViewById(rootView, id);
      if (personalNumber == null) {
        break missingId;
      }

      id = R.id.recovery_agreement;
      CheckBox recoveryAgreement = ViewBindings.findChildViewById(rootView, id);
      if (recoveryAgreement == null) {
        break missingId;
      }

      id = R.id.surname;
      EditText surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      id = R.id.tilDocumentType;
      TextInputLayout tilDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (tilDocumentType == null) {
        break missingId;
      }

      id = R.id.tillAuthority;
      TextInputLayout tillAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tillAuthority == null) {
        break missingId;
      }

      id = R.id.tillDateOfBirth;
      TextInputLayout tillDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tillDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tillDateOfExpiry;
      TextInputLayout tillDateOfExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tillDateOfExpiry == null) {
        break missingId;
      }

      id = R.id.tillDateOfIssue;
      TextInputLayout tillDateOfIssue = ViewBindings.findChildViewById(rootView, id);
      if (tillDateOfIssue == null) {
        break missingId;
      }

      id = R.id.tillFullName;
      TextInputLayout tillFullName = ViewBindings.findChildViewById(rootView, id);
      if (tillFullName == null) {
        break missingId;
      }

      id = R.id.tillName;
      TextInputLayout tillName = ViewBindings.findChildViewById(rootView, id);
      if (tillName == null) {
        break missingId;
      }

      id = R.id.tillNumberDocument;
      TextInputLayout tillNumberDocument = ViewBindings.findChildViewById(rootView, id);
      if (tillNumberDocument == null) {
        break missingId;
      }

      id = R.id.tillPatronymic;
      TextInputLayout tillPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (tillPatronymic == null) {
        break missingId;
      }

      id = R.id.tillPersonalNumber;
      TextInputLayout tillPersonalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tillPersonalNumber == null) {
        break missingId;
      }

      id = R.id.tillSurname;
      TextInputLayout tillSurname = ViewBindings.findChildViewById(rootView, id);
      if (tillSurname == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the last of 33 lookups; control reaches the constructor only when all of them
      // succeed.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casting here assumes the layout root is a ConstraintLayout; the 33 views then pass in the
      // constructor's parameter order.
      return new FragmentScanDataValidationBinding((ConstraintLayout) rootView, animation,
          authority, bottomExp, bottomTitle, btnNext, btnReject, dateOfBirth, dateOfExpiry,
          dateOfIssue, documentNumber, documentType, flProgress, fullName, groupInput,
          groupManualInput, name, patronymic, personalNumber, recoveryAgreement, surname,
          tilDocumentType, tillAuthority, tillDateOfBirth, tillDateOfExpiry, tillDateOfIssue,
          tillFullName, tillName, tillNumberDocument, tillPatronymic, tillPersonalNumber,
          tillSurname, title, view);
    }
    // getResourceName gives the full name in package:type/entry form; for example, if
    // tillAuthority is absent after the 21 lookups before it succeeded, the name ends in
    // id/tillAuthority.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly filled binding;
    // only the first missing ID is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
