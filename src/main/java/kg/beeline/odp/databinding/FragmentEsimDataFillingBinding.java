/*
 * Holds typed references to the fragment_esim_data_filling layout: a ConstraintLayout root and
 * twenty-one children found by id, including two text inputs (an AppCompatEditText and a
 * MaskedEditText), two MaterialCardViews, a constraint Group and five nested ConstraintLayout
 * containers. The inflate overloads create the tree and hand it to bind, the only caller of the
 * private constructor, so a constructed binding has every child resolved. bind looks the ids up
 * one by one in a fixed order and throws NullPointerException naming the first id it cannot find,
 * so no partly bound result is ever returned.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;
import kg.beeline.widget.masked_edit_text.MaskedEditText;

@SuppressWarnings("ALL")
public final class FragmentEsimDataFillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child distinct from rootView although both share a type: bind finds this
   * one by its bottom_block id, while the root is the view passed in.
   */
  @NonNull
  public final ConstraintLayout bottomBlock;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView icRight;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView numberTitle;

  @NonNull
  public final LinearLayout persStatus;

  @NonNull
  public final MaterialCardView phoneCardView;

  @NonNull
  public final ConstraintLayout phoneNumberContainer;

  /**
   * Typed as MaskedEditText, so the element with id phone_number_input must be that class or a
   * subclass; the generic result of findChildViewById is cast on assignment, and a type mismatch
   * throws ClassCastException rather than returning null.
   */
  @NonNull
  public final MaskedEditText phoneNumberInput;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A ConstraintLayout Group references other views by id inside its ConstraintLayout parent
   * instead of holding them as children, so changing its visibility changes all of the views it
   * references together.
   */
  @NonNull
  public final Group selectGroup;

  @NonNull
  public final ConstraintLayout selectPhoneNumberBlock;

  @NonNull
  public final ConstraintLayout selectTariffBlock;

  @NonNull
  public final TextView tariff;

  @NonNull
  public final MaterialCardView tariffCardView;

  @NonNull
  public final TextView tariffTitle;

  /**
   * Private and called only from bind with twenty-one checked children, so every public field is
   * non-null once an instance exists.
   */
  private FragmentEsimDataFillingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBlock, @NonNull MaterialButton btnNext,
      @NonNull TextView contactText, @NonNull TextView contactTitle,
      @NonNull ConstraintLayout emailContainer, @NonNull AppCompatEditText emailInput,
      @NonNull TextView headerTitle, @NonNull ImageView icRight, @NonNull TextView number,
      @NonNull TextView numberTitle, @NonNull LinearLayout persStatus,
      @NonNull MaterialCardView phoneCardView, @NonNull ConstraintLayout phoneNumberContainer,
      @NonNull MaskedEditText phoneNumberInput, @NonNull NestedScrollView scrollView,
      @NonNull Group selectGroup, @NonNull ConstraintLayout selectPhoneNumberBlock,
      @NonNull ConstraintLayout selectTariffBlock, @NonNull TextView tariff,
      @NonNull MaterialCardView tariffCardView, @NonNull TextView tariffTitle) {
    this.rootView = rootView;
    this.bottomBlock = bottomBlock;
    this.btnNext = btnNext;
    this.contactText = contactText;
    this.contactTitle = contactTitle;
    this.emailContainer = emailContainer;
    this.emailInput = emailInput;
    this.headerTitle = headerTitle;
    this.icRight = icRight;
    this.number = number;
    this.numberTitle = numberTitle;
    this.persStatus = persStatus;
    this.phoneCardView = phoneCardView;
    this.phoneNumberContainer = phoneNumberContainer;
    this.phoneNumberInput = phoneNumberInput;
    this.scrollView = scrollView;
    this.selectGroup = selectGroup;
    this.selectPhoneNumberBlock = selectPhoneNumberBlock;
    this.selectTariffBlock = selectTariffBlock;
    this.tariff = tariff;
    this.tariffCardView = tariffCardView;
    this.tariffTitle = tariffTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEsimDataFillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the root detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEsimDataFillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params; attaching is done
    // separately by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_esim_data_filling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree whether or not it was added to parent, and its exceptions reach
    // the caller.
    return bind(root);
  }

  @NonNull
  public static FragmentEsimDataFillingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. When several views are absent, the earliest in this sequence, which starts at
    // bottom_block and ends at tariff_title, is the one reported.
    missingId: {
      id = R.id.bottom_block;
      ConstraintLayout bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contact_text;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.email_container;
      ConstraintLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_input;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.ic_right;
      ImageView icRight = ViewBindings.findChildViewById(rootView, id);
      if (icRight == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView numberTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      id = R.id.pers_status;
      LinearLayout persStatus = ViewBindings.findChildViewById(rootView, id);
      if (persStatus == null) {
        break missingId;
      }

      id = R.id.phone_cardView;
      MaterialCardView phoneCardView = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardView == null) {
        break missingId;
      }

      id = R.id.phone_number_container;
      ConstraintLayout phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.phone_number_input;
      // Like every assignment in this block, the declared type is checked against the found view,
      // so a layout element of another class fails here with ClassCastException instead of
      // reaching the null check.
      MaskedEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectGroup;
      // Required like any other child: a layout without selectGroup fails here even if the views
      // it would reference are present.
      Group selectGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.select_phone_number_block;
      ConstraintLayout selectPhoneNumberBlock = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoneNumberBlock == null) {
        break missingId;
      }

      id = R.id.select_tariff_block;
      ConstraintLayout selectTariffBlock = ViewBindings.findChildViewById(rootView, id);
      if (selectTariffBlock == null) {
        break missingId;
      }

      id = R.id.tariff;
      TextView tariff = ViewBindings.findChildViewById(rootView, id);
      if (tariff == null) {
        break missingId;
      }

      id = R.id.tariff_cardView;
      MaterialCardView tariffCardView = ViewBindings.findChildViewById(rootView, id);
      if (tariffCardView == null) {
        break missingId;
      }

      id = R.id.tariff_title;
      TextView tariffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tariffTitle == null) {
        break missingId;
      }

      // All twenty-one lookups succeeded; the cast needs the layout's top element to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentEsimDataFillingBinding((ConstraintLayout) rootView, bottomBlock, btnNext,
          contactText, contactTitle, emailContainer, emailInput, headerTitle, icRight, number,
          numberTitle, persStatus, phoneCardView, phoneNumberContainer, phoneNumberInput, scrollView,
          selectGroup, selectPhoneNumberBlock, selectTariffBlock, tariff, tariffCardView,
          tariffTitle);
    }
    // Reached only through a break; id holds the failing lookup's id, which getResourceName turns
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
