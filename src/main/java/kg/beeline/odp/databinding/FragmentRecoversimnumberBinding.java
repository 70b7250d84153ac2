/*
 * Holds typed references to the views of the fragment_recoversimnumber layout and its
 * CoordinatorLayout root, so callers do not look views up by id again. A caller either uses
 * inflate, which inflates the layout and passes the root to bind, or calls bind on a root it has
 * already inflated. bind resolves each required child by id in a fixed order and builds the holder
 * through the private constructor, or throws if a view is absent. All eighteen public view fields
 * are final and set once, so the holder never changes after it is built.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import kg.beeline.odp.R;

public final class FragmentRecoversimnumberBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed publicly as coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout appBar;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final MaskedEditText contactNumber;

  @NonNull
  public final MaterialTextView contactNumberSub;

  @NonNull
  public final TextInputLayout contactNumberTIL;

  /**
   * Not looked up by id: bind fills it with the root itself, so it and getRoot always return the
   * same CoordinatorLayout.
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
   * Private, so instances only come from bind, which has already checked every reference; it just
   * stores what it is given.
   */
  private FragmentRecoversimnumberBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout appBar, @NonNull TextView appBarTitle, @NonNull ImageView backBtn,
      @NonNull MaterialButton confirm, @NonNull MaskedEditText contactNumber,
      @NonNull MaterialTextView contactNumberSub, @NonNull TextInputLayout contactNumberTIL,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout frame,
      @NonNull MaskedEditText iccNumber, @NonNull TextInputLayout iccNumberTIL,
      @NonNull TextView iccSub, @NonNull MaskedEditText lostMsisdn,
      @NonNull TextInputLayout lostMsisdnTIL, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull MaterialTextView warning,
      @NonNull MaterialTextView warningNumbers) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarTitle = appBarTitle;
    this.backBtn = backBtn;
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

  /**
   * Narrowed to CoordinatorLayout because bind casts the root to that type before constructing.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params on the XML root are not applied and the caller must
   * attach the returned view itself.
   */
  @NonNull
  public static FragmentRecoversimnumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false, so parent only supplies layout params and the returned view is
   * always the layout root rather than the parent; when attachToParent is true the root is added
   * by hand, which needs a non-null parent.
   */
  @NonNull
  public static FragmentRecoversimnumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recoversimnumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed local casts the generic lookup result, so a view with a matching id but another
   * class throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static FragmentRecoversimnumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // names that view; with several views missing only the first in this order is reported.
    missingId: {
      id = R.id.app_bar;
      FrameLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_bar_title;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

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

      // The root is cast rather than searched for; a root of another class throws
      // ClassCastException here, but only after the seven lookups above have succeeded.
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

      // Reached only when every lookup succeeded; the root is passed twice, as the private root
      // and as coordinator.
      return new FragmentRecoversimnumberBinding((CoordinatorLayout) rootView, appBar, appBarTitle,
          backBtn, confirm, contactNumber, contactNumberSub, contactNumberTIL, coordinator, frame,
          iccNumber, iccNumberTIL, iccSub, lostMsisdn, lostMsisdnTIL, recyclerView, scrollView,
          warning, warningNumbers);
    }
    // Turns the numeric id into its full resource name, e.g. a missing back_btn gives a name
    // ending in :id/back_btn, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so a caller never receives a holder with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
