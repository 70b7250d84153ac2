/*
 * Holds direct references to the views of the activity_family_members layout, so callers reach
 * them without repeated lookups. An instance comes from inflate, which inflates the layout and
 * hands its root to bind, or from bind called on a view tree that is already inflated. bind looks
 * up each required child by id in a fixed order. It either builds the binding from all of them or
 * throws, naming the first id it could not find. The root must be a ConstraintLayout, since bind
 * casts it. Every view field is final and set once in the private constructor, so a binding always
 * refers to the one tree it was built from.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import kg.beeline.odp.R;
import kg.beeline.widget.masked_edit_text.MaskedEditText;

public final class ActivityFamilyMembersBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addingMembers;

  @NonNull
  public final Button btnAddNumber;

  @NonNull
  public final Button btnAddNumberFor250;

  @NonNull
  public final Button btnLeftGroup;

  @NonNull
  public final LinearLayout member1;

  @NonNull
  public final LinearLayout member2;

  @NonNull
  public final EditText memberName1;

  @NonNull
  public final EditText memberName2;

  @NonNull
  public final MaskedEditText memberPhone1;

  @NonNull
  public final MaskedEditText memberPhone2;

  @NonNull
  public final ImageView memberPickPhone1;

  @NonNull
  public final ImageView memberPickPhone2;

  @NonNull
  public final TextView membersCount;

  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every view for null; the
   * constructor itself checks nothing.
   */
  private ActivityFamilyMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addingMembers, @NonNull Button btnAddNumber,
      @NonNull Button btnAddNumberFor250, @NonNull Button btnLeftGroup,
      @NonNull LinearLayout member1, @NonNull LinearLayout member2,
      @NonNull EditText memberName1, @NonNull EditText memberName2,
      @NonNull MaskedEditText memberPhone1, @NonNull MaskedEditText memberPhone2,
      @NonNull ImageView memberPickPhone1, @NonNull ImageView memberPickPhone2,
      @NonNull TextView membersCount, @NonNull RecyclerView membersList,
      @NonNull NestedScrollView nestedScrollView2, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addingMembers = addingMembers;
    this.btnAddNumber = btnAddNumber;
    this.btnAddNumberFor250 = btnAddNumberFor250;
    this.btnLeftGroup = btnLeftGroup;
    this.member1 = member1;
    this.member2 = member2;
    this.memberName1 = memberName1;
    this.memberName2 = memberName2;
    this.memberPhone1 = memberPhone1;
    this.memberPhone2 = memberPhone2;
    this.memberPickPhone1 = memberPickPhone1;
    this.memberPickPhone2 = memberPickPhone2;
    this.membersCount = membersCount;
    this.membersList = membersList;
    this.nestedScrollView2 = nestedScrollView2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent. The parent is still passed so the root's layout params are
    // created from it.
    View root = inflater.inflate(R.layout.activity_family_members, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMembersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so on a break id names exactly the view that
    // failed. Checks run top to bottom, so when several views are missing only the first in this
    // order is reported.
    missingId: {
      id = R.id.adding_members;
      // findChildViewById searches the root's descendants and its result is assigned unchecked to
      // the declared type. A view with this id but a different class therefore fails here with a
      // ClassCastException instead of reaching the break.
      LinearLayout addingMembers = ViewBindings.findChildViewById(rootView, id);
      if (addingMembers == null) {
        break missingId;
      }

      id = R.id.btn_add_number;
      Button btnAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNumber == null) {
        break missingId;
      }

      id = R.id.btn_add_number_for250;
      Button btnAddNumberFor250 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNumberFor250 == null) {
        break missingId;
      }

      id = R.id.btn_left_group;
      Button btnLeftGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftGroup == null) {
        break missingId;
      }

      id = R.id.member1;
      LinearLayout member1 = ViewBindings.findChildViewById(rootView, id);
      if (member1 == null) {
        break missingId;
      }

      id = R.id.member2;
      LinearLayout member2 = ViewBindings.findChildViewById(rootView, id);
      if (member2 == null) {
        break missingId;
      }

      id = R.id.member_name1;
      EditText memberName1 = ViewBindings.findChildViewById(rootView, id);
      if (memberName1 == null) {
        break missingId;
      }

      id = R.id.member_name2;
      EditText memberName2 = ViewBindings.findChildViewById(rootView, id);
      if (memberName2 == null) {
        break missingId;
      }

      id = R.id.member_phone1;
      MaskedEditText memberPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (memberPhone1 == null) {
        break missingId;
      }

      id = R.id.member_phone2;
      MaskedEditText memberPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (memberPhone2 == null) {
        break missingId;
      }

      id = R.id.member_pick_phone1;
      ImageView memberPickPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (memberPickPhone1 == null) {
        break missingId;
      }

      id = R.id.member_pick_phone2;
      ImageView memberPickPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (memberPickPhone2 == null) {
        break missingId;
      }

      id = R.id.members_count;
      TextView membersCount = ViewBindings.findChildViewById(rootView, id);
      if (membersCount == null) {
        break missingId;
      }

      id = R.id.members_list;
      RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout.
      return new ActivityFamilyMembersBinding((ConstraintLayout) rootView, addingMembers,
          btnAddNumber, btnAddNumberFor250, btnLeftGroup, member1, member2, memberName1, memberName2,
          memberPhone1, memberPhone2, memberPickPhone1, memberPickPhone2, membersCount, membersList,
          nestedScrollView2, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // every view through btn_add_number is found but btn_add_number_for250 is absent, id still
    // holds R.id.btn_add_number_for250 and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
