/*
 * Binds a family-member row so code can fill in the name, phone number, status and main-number
 * label and show or hide the arrow. inflate creates the tree under a ConstraintLayout root,
 * attaches it if asked, and passes it to bind. bind looks up the five children in order and throws
 * on the first one missing, so a returned binding holds all five.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

/**
 * Binding for R.layout.item_family_members: a member's name, number, pending status, main-number
 * mark and the arrow of rows that open options.
 */
public final class ItemFamilyMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID like the text fields; this binding neither shows nor hides it.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView mainNumberView;

  @NonNull
  public final TextView memberStatus;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNumber;

  /**
   * Only bind constructs this, with all five views already checked for null.
   */
  private ItemFamilyMembersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon, @NonNull TextView mainNumberView, @NonNull TextView memberStatus, @NonNull TextView name, @NonNull TextView phoneNumber) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.mainNumberView = mainNumberView;
    this.memberStatus = memberStatus;
    this.name = name;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated ConstraintLayout is returned and can be passed to
    // bind.
    View root = inflater.inflate(R.layout.item_family_members, parent, false);
    // A true flag requires a parent; if it is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyMembersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID, so when one is missing, the message names it. For example,
    // if arrow_icon is found but main_number_view is not, the failure reports main_number_view.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.main_number_view;
      TextView mainNumberView = ViewBindings.findChildViewById(rootView, id);
      if (mainNumberView == null) {
        break missingId;
      }

      id = R.id.member_status;
      TextView memberStatus = ViewBindings.findChildViewById(rootView, id);
      if (memberStatus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws a ClassCastException.
      return new ItemFamilyMembersBinding((ConstraintLayout) rootView, arrowIcon, mainNumberView, memberStatus, name, phoneNumber);
    }
    // Converts the failed integer ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
