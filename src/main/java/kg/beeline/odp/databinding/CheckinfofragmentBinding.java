/*
 * Binds an inflated checkinfofragment layout, whose root is a ScrollView, and exposes its
 * twenty-four named child views as typed final fields. These are text fields with their
 * TextInputLayout wrappers, a Lottie animation, a button, text views and a plain View. Both
 * inflate overloads inflate the layout unattached, optionally add it to a parent, and pass the
 * root to bind. bind looks up the ids one by one in a fixed order, then either builds the binding
 * through the private constructor or throws naming the first id it could not find.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import kg.beeline.odp.R;

/**
 * Instances come only from bind, since the constructor is private; the class keeps no state
 * besides the view references.
 */
public final class CheckinfofragmentBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that class; if the layout's root element
   * changes, this type, getRoot and that cast must change together.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final EditText authority;

  /**
   * Looked up by R.id.bottom_exp, an id not spelled like the field; bottomTitle likewise comes
   * from R.id.bottom_title.
   */
  @NonNull
  public final TextView bottomExp;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final EditText dateOfBirth;

  @NonNull
  public final EditText dateOfExpiry;

  @NonNull
  public final EditText dateOfIssue;

  @NonNull
  public final EditText documentNumber;

  @NonNull
  public final EditText name;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final EditText patronymic;

  @NonNull
  public final EditText personalNumber;

  @NonNull
  public final EditText surname;

  @NonNull
  public final TextInputLayout tilDateOfExpiry;

  @NonNull
  public final TextInputLayout tilDateOfIssue;

  @NonNull
  public final TextInputLayout tillAuthority;

  @NonNull
  public final TextInputLayout tillDateOfBirth;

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
   * Declared as a plain View, so bind accepts any view type carrying R.id.view, and callers need a
   * cast to use type-specific methods.
   */
  @NonNull
  public final View view;

  /**
   * The argument order must match the call in bind: nine parameters are EditText and nine are
   * TextInputLayout, so swapping two of the same type would compile and silently bind the wrong
   * field.
   */
  private CheckinfofragmentBinding(@NonNull ScrollView rootView,
      @NonNull LottieAnimationView animation, @NonNull EditText authority,
      @NonNull TextView bottomExp, @NonNull TextView bottomTitle, @NonNull EditText dateOfBirth,
      @NonNull EditText dateOfExpiry, @NonNull EditText dateOfIssue,
      @NonNull EditText documentNumber, @NonNull EditText name, @NonNull MaterialButton next,
      @NonNull EditText patronymic, @NonNull EditText personalNumber, @NonNull EditText surname,
      @NonNull TextInputLayout tilDateOfExpiry, @NonNull TextInputLayout tilDateOfIssue,
      @NonNull TextInputLayout tillAuthority, @NonNull TextInputLayout tillDateOfBirth,
      @NonNull TextInputLayout tillName, @NonNull TextInputLayout tillNumberDocument,
      @NonNull TextInputLayout tillPatronymic, @NonNull TextInputLayout tillPersonalNumber,
      @NonNull TextInputLayout tillSurname, @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.animation = animation;
    this.authority = authority;
    this.bottomExp = bottomExp;
    this.bottomTitle = bottomTitle;
    this.dateOfBirth = dateOfBirth;
    this.dateOfExpiry = dateOfExpiry;
    this.dateOfIssue = dateOfIssue;
    this.documentNumber = documentNumber;
    this.name = name;
    this.next = next;
    this.patronymic = patronymic;
    this.personalNumber = personalNumber;
    this.surname = surname;
    this.tilDateOfExpiry = tilDateOfExpiry;
    this.tilDateOfIssue = tilDateOfIssue;
    this.tillAuthority = tillAuthority;
    this.tillDateOfBirth = tillDateOfBirth;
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
  public ScrollView getRoot() {
    // Returns the ScrollView passed to bind; for the inflate overloads this is the inflated root,
    // not the parent.
    return rootView;
  }

  @NonNull
  public static CheckinfofragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinfofragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, which
    // bind requires; a given parent still provides the LayoutParams for the root.
    View root = inflater.inflate(R.layout.checkinfofragment, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinfofragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id before searching, so the break leaves the id of the first view
    // not found; for example, if animation through tillSurname are all present but title is
    // missing, id equals R.id.title when control leaves the block.
    missingId: {
      id = R.id.animation;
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

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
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

      id = R.id.surname;
      EditText surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      id = R.id.tilDateOfExpiry;
      TextInputLayout tilDateOfExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tilDateOfExpiry == null) {
        break missingId;
      }

      id = R.id.tilDateOfIssue;
      TextInputLayout tilDateOfIssue = ViewBindings.findChildViewById(rootView, id);
      if (tilDateOfIssue == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the ScrollView cast happens last, so a
      // root of another type throws a ClassCastException only after every child id has been found.
      return new CheckinfofragmentBinding((ScrollView) rootView, animation, authority, bottomExp,
          bottomTitle, dateOfBirth, dateOfExpiry, dateOfIssue, documentNumber, name, next,
          patronymic, personalNumber, surname, tilDateOfExpiry, tilDateOfIssue, tillAuthority,
          tillDateOfBirth, tillName, tillNumberDocument, tillPatronymic, tillPersonalNumber,
          tillSurname, title, view);
    }
    // getResourceName converts the stored integer id to its full resource name, so the
    // NullPointerException message identifies the missing view by name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
