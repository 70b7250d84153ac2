/*
 * Holds typed references to the views of the recovery form layout. Its CoordinatorLayout root
 * contains MaskedEditText fields with TextInputLayout wrappers, text views, a RecyclerView, a
 * NestedScrollView and a MaterialButton. Callers inflate through either inflate overload or wrap
 * an existing tree with bind. bind resolves each child by ID in order and either passes all of
 * them to the private constructor or throws, naming the first that is absent. The coordinator
 * field and getRoot refer to the same root object.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import kg.beeline.odp.R;
import kg.beeline.widget.masked_edit_text.MaskedEditText;

public final class FragmentRecoveryFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final MaskedEditText contactNumber;

  @NonNull
  public final MaterialTextView contactNumberSub;

  @NonNull
  public final TextInputLayout contactNumberTIL;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final MaskedEditText iccNumber;

  @NonNull
  public final TextInputLayout iccNumberTIL;

  @NonNull
  public final TextView iccSub;

  @NonNull
  public final MaskedEditText lostMsisdn;

  @NonNull
  public final TextInputLayout lostMsisdnTIL;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView warning;

  @NonNull
  public final MaterialTextView warningNumbers;

  /**
   * Called only from bind, once every lookup has returned a view.
   */
  private FragmentRecoveryFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton confirm, @NonNull MaskedEditText contactNumber,
      @NonNull MaterialTextView contactNumberSub, @NonNull TextInputLayout contactNumberTIL,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout frame,
      @NonNull MaskedEditText iccNumber, @NonNull TextInputLayout iccNumberTIL,
      @NonNull TextView iccSub, @NonNull MaskedEditText lostMsisdn,
      @NonNull TextInputLayout lostMsisdnTIL, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull MaterialTextView warning,
      @NonNull MaterialTextView warningNumbers) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.contactNumber = contactNumber;
    this.contactNumberSub = contactNumberSub;
    this.contactNumberTIL = contactNumberTIL;
    this.coordinator = coordinator;
    this.frame = frame;
    this.iccNumber = iccNumber;
    this.iccNumberTIL = iccNumberTIL;
    this.iccSub = iccSub;
    this.lostMsisdn = lostMsisdn;
    this.lostMsisdnTIL = lostMsisdnTIL;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.warning = warning;
    this.warningNumbers = warningNumbers;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, which leaves the root without container
   * LayoutParams until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentRecoveryFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the LayoutParams fit it, and attaching is done by hand below so
    // it happens just when asked. A null parent with attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_recovery_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView one ID at a time in field order. The first ID with no
   * match ends the search, and the remaining views are never looked up.
   */
  @NonNull
  public static FragmentRecoveryFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID that failed. If
    // confirm and contactNumber exist but contactNumberSub does not, the break comes at the third
    // check with id equal to R.id.contactNumberSub.
    missingId: {
      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.contactNumber;
      MaskedEditText contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.contactNumberSub;
      MaterialTextView contactNumberSub = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberSub == null) {
        break missingId;
      }

      id = R.id.contactNumberTIL;
      TextInputLayout contactNumberTIL = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberTIL == null) {
        break missingId;
      }

      // Casts the root rather than searching for it, and assigns no id. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException here instead of the missing-view
      // error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iccNumber;
      MaskedEditText iccNumber = ViewBindings.findChildViewById(rootView, id);
      if (iccNumber == null) {
        break missingId;
      }

      id = R.id.iccNumberTIL;
      TextInputLayout iccNumberTIL = ViewBindings.findChildViewById(rootView, id);
      if (iccNumberTIL == null) {
        break missingId;
      }

      id = R.id.iccSub;
      TextView iccSub = ViewBindings.findChildViewById(rootView, id);
      if (iccSub == null) {
        break missingId;
      }

      id = R.id.lostMsisdn;
      MaskedEditText lostMsisdn = ViewBindings.findChildViewById(rootView, id);
      if (lostMsisdn == null) {
        break missingId;
      }

      id = R.id.lostMsisdnTIL;
      TextInputLayout lostMsisdnTIL = ViewBindings.findChildViewById(rootView, id);
      if (lostMsisdnTIL == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.warning;
      MaterialTextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.warningNumbers;
      MaterialTextView warningNumbers = ViewBindings.findChildViewById(rootView, id);
      if (warningNumbers == null) {
        break missingId;
      }

      // All lookups succeeded. The root is cast again for the private field, so rootView and
      // coordinator hold the same reference.
      return new FragmentRecoveryFormBinding((CoordinatorLayout) rootView, confirm, contactNumber,
          contactNumberSub, contactNumberTIL, coordinator, frame, iccNumber, iccNumberTIL, iccSub,
          lostMsisdn, lostMsisdnTIL, recyclerView, scrollView, warning, warningNumbers);
    }
    // Converts the failing numeric ID to its package:type/entry resource name for the exception
    // message; views after it were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
