/*
 * Holds typed references to five TextViews from the bottom_sheet_member_options layout, whose root
 * is a LinearLayout. inflate turns the layout into a view tree and passes it to bind. bind finds
 * each TextView by id in a fixed order and builds the holder, or throws naming the first id it
 * could not find.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class BottomSheetMemberOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteMember;

  @NonNull
  public final TextView memberPackage;

  @NonNull
  public final TextView renameMember;

  @NonNull
  public final TextView setMainNumber;

  @NonNull
  public final TextView title;

  /**
   * Private, so every holder comes from bind with all five TextViews present.
   */
  private BottomSheetMemberOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteMember, @NonNull TextView memberPackage,
      @NonNull TextView renameMember, @NonNull TextView setMainNumber, @NonNull TextView title) {
    this.rootView = rootView;
    this.deleteMember = deleteMember;
    this.memberPackage = memberPackage;
    this.renameMember = renameMember;
    this.setMainNumber = setMainNumber;
    this.title = title;
  }

  /**
   * Returns the root as a LinearLayout, so callers need no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMemberOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps only the layout parameters its own layout
    // declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMemberOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView attaches it only when attachToParent is true,
    // and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_member_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMemberOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; id keeps the one reported if it is missing.
    int id;
    // Lookups go delete_member, member_package, rename_member, set_main_number, title. The first
    // one that returns null stops the search, and only that id is reported.
    missingId: {
      id = R.id.delete_member;
      TextView deleteMember = ViewBindings.findChildViewById(rootView, id);
      if (deleteMember == null) {
        break missingId;
      }

      id = R.id.member_package;
      TextView memberPackage = ViewBindings.findChildViewById(rootView, id);
      if (memberPackage == null) {
        break missingId;
      }

      id = R.id.rename_member;
      TextView renameMember = ViewBindings.findChildViewById(rootView, id);
      if (renameMember == null) {
        break missingId;
      }

      id = R.id.set_main_number;
      TextView setMainNumber = ViewBindings.findChildViewById(rootView, id);
      if (setMainNumber == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast matches the LinearLayout that getRoot returns. A root of another type throws
      // ClassCastException.
      return new BottomSheetMemberOptionsBinding((LinearLayout) rootView, deleteMember,
          memberPackage, renameMember, setMainNumber, title);
    }
    // The message carries the resource name, for example the entry for R.id.title if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
