/*
 * Binds the fragment_bilim_form layout, whose root is a ScrollView. inflate builds the tree from
 * that resource and passes the root to bind, which looks up twenty-three required views and stores
 * them in public final fields. These include text fields, two check boxes, image views, frame
 * layouts and a send button. Callers read and drive these fields directly; the binding holds
 * references only and attaches no listeners or logic. bind returns an instance only when every
 * lookup succeeded, and otherwise throws for the first id it could not find.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.zigis.materialtextfield.MaterialTextField;

import kg.beeline.odp.R;

public final class FragmentBilimFormBinding implements ViewBinding {
  /**
   * Typed as ScrollView rather than View, so getRoot hands callers the scroll container directly.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every field below is final and set by the constructor from a lookup already checked against
   * null, so none is null once an instance exists.
   */
  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialCheckBox checkbox1;

  @NonNull
  public final MaterialCheckBox checkbox2;

  @NonNull
  public final FrameLayout doc;

  /**
   * MaterialTextField comes from the com.zigis.materialtextfield library; since bind assigns each
   * lookup to a variable of this type, the view under each such id must be one, or the assignment
   * throws a ClassCastException.
   */
  @NonNull
  public final MaterialTextField editComment;

  @NonNull
  public final MaterialTextField editContact;

  @NonNull
  public final MaterialTextField editEduName;

  @NonNull
  public final MaterialTextField editLocation;

  /**
   * Unlike the neighbouring edit fields, this one is a LinearLayout, so its id must resolve to
   * that type for bind to succeed.
   */
  @NonNull
  public final LinearLayout editLocationLinear;

  @NonNull
  public final MaterialTextField editMiddleName;

  @NonNull
  public final MaterialTextField editName;

  @NonNull
  public final MaterialTextField editSurname;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageBackPlus;

  @NonNull
  public final ImageView imageDoc;

  @NonNull
  public final ImageView imageDocPlus;

  @NonNull
  public final ImageView imageFront;

  @NonNull
  public final ImageView imageFrontPlus;

  @NonNull
  public final TextView passportInfo;

  @NonNull
  public final FrameLayout photoPassportBack;

  @NonNull
  public final FrameLayout photoPassportFront;

  @NonNull
  public final TextView schoolInfo;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after all twenty-three null checks, and the argument order must match
   * the order in which bind passes its locals.
   */
  private FragmentBilimFormBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnSend,
      @NonNull MaterialCheckBox checkbox1, @NonNull MaterialCheckBox checkbox2,
      @NonNull FrameLayout doc, @NonNull MaterialTextField editComment,
      @NonNull MaterialTextField editContact, @NonNull MaterialTextField editEduName,
      @NonNull MaterialTextField editLocation, @NonNull LinearLayout editLocationLinear,
      @NonNull MaterialTextField editMiddleName, @NonNull MaterialTextField editName,
      @NonNull MaterialTextField editSurname, @NonNull ImageView imageBack,
      @NonNull ImageView imageBackPlus, @NonNull ImageView imageDoc,
      @NonNull ImageView imageDocPlus, @NonNull ImageView imageFront,
      @NonNull ImageView imageFrontPlus, @NonNull TextView passportInfo,
      @NonNull FrameLayout photoPassportBack, @NonNull FrameLayout photoPassportFront,
      @NonNull TextView schoolInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.doc = doc;
    this.editComment = editComment;
    this.editContact = editContact;
    this.editEduName = editEduName;
    this.editLocation = editLocation;
    this.editLocationLinear = editLocationLinear;
    this.editMiddleName = editMiddleName;
    this.editName = editName;
    this.editSurname = editSurname;
    this.imageBack = imageBack;
    this.imageBackPlus = imageBackPlus;
    this.imageDoc = imageDoc;
    this.imageDocPlus = imageDocPlus;
    this.imageFront = imageFront;
    this.imageFrontPlus = imageFrontPlus;
    this.passportInfo = passportInfo;
    this.photoPassportBack = photoPassportBack;
    this.photoPassportFront = photoPassportFront;
    this.schoolInfo = schoolInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBilimFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBilimFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below so root remains the
    // ScrollView itself, which bind and its cast need.
    View root = inflater.inflate(R.layout.fragment_bilim_form, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBilimFormBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failing lookup survives the break.
    int id;
    // Lookups run in the fixed order below, and the first null result breaks out. If several views
    // are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.btn_send;
      // findChildViewById returns null when no descendant of rootView carries the id; its result
      // is cast to the declared type, so a view of another type under this id throws a
      // ClassCastException here.
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.checkbox1;
      MaterialCheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      MaterialCheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.doc;
      FrameLayout doc = ViewBindings.findChildViewById(rootView, id);
      if (doc == null) {
        break missingId;
      }

      id = R.id.edit_comment;
      MaterialTextField editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.edit_contact;
      MaterialTextField editContact = ViewBindings.findChildViewById(rootView, id);
      if (editContact == null) {
        break missingId;
      }

      id = R.id.edit_edu_name;
      MaterialTextField editEduName = ViewBindings.findChildViewById(rootView, id);
      if (editEduName == null) {
        break missingId;
      }

      id = R.id.edit_location;
      MaterialTextField editLocation = ViewBindings.findChildViewById(rootView, id);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.edit_location_linear;
      LinearLayout editLocationLinear = ViewBindings.findChildViewById(rootView, id);
      if (editLocationLinear == null) {
        break missingId;
      }

      id = R.id.edit_middle_name;
      MaterialTextField editMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (editMiddleName == null) {
        break missingId;
      }

      id = R.id.edit_name;
      MaterialTextField editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_surname;
      MaterialTextField editSurname = ViewBindings.findChildViewById(rootView, id);
      if (editSurname == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_back_plus;
      ImageView imageBackPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageBackPlus == null) {
        break missingId;
      }

      id = R.id.image_doc;
      ImageView imageDoc = ViewBindings.findChildViewById(rootView, id);
      if (imageDoc == null) {
        break missingId;
      }

      id = R.id.image_doc_plus;
      ImageView imageDocPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageDocPlus == null) {
        break missingId;
      }

      id = R.id.image_front;
      ImageView imageFront = ViewBindings.findChildViewById(rootView, id);
      if (imageFront == null) {
        break missingId;
      }

      id = R.id.image_front_plus;
      ImageView imageFrontPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageFrontPlus == null) {
        break missingId;
      }

      id = R.id.passport_info;
      TextView passportInfo = ViewBindings.findChildViewById(rootView, id);
      if (passportInfo == null) {
        break missingId;
      }

      id = R.id.photo_passport_back;
      FrameLayout photoPassportBack = ViewBindings.findChildViewById(rootView, id);
      if (photoPassportBack == null) {
        break missingId;
      }

      id = R.id.photo_passport_front;
      FrameLayout photoPassportFront = ViewBindings.findChildViewById(rootView, id);
      if (photoPassportFront == null) {
        break missingId;
      }

      id = R.id.school_info;
      TextView schoolInfo = ViewBindings.findChildViewById(rootView, id);
      if (schoolInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ScrollView fails if bind is handed a root of another type, even one from a
      // layout that contains all these ids.
      return new FragmentBilimFormBinding((ScrollView) rootView, btnSend, checkbox1, checkbox2, doc,
          editComment, editContact, editEduName, editLocation, editLocationLinear, editMiddleName,
          editName, editSurname, imageBack, imageBackPlus, imageDoc, imageDocPlus, imageFront,
          imageFrontPlus, passportInfo, photoPassportBack, photoPassportFront, schoolInfo, title);
    }
    // Example: if title is the only missing view, every earlier check passes, id ends as
    // R.id.title, and the message reads "Missing required view with ID: " followed by a name of
    // the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with this exception instead of returning a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
