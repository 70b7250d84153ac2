/*
 * Holds typed references to the views of the activity_balance_pay_1 layout so callers need not
 * look each one up by id. An instance comes from either inflate overload, which inflates the
 * layout and passes its root to bind, or from calling bind directly on a view that is already
 * inflated. bind resolves 26 required child ids in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. Otherwise it hands every view to the private constructor,
 * which stores them in final fields, and getRoot returns the root LinearLayout.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kg.beeline.odp.R;
import kg.beeline.widget.masked_edit_text.MaskedEditText;

public final class ActivityBalancePay1Binding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and set once by the private constructor, and bind only
   * reaches that constructor after finding each view, so none of them is null on a live instance.
   */
  @NonNull
  public final LinearLayout amountBtns;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnBalance;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextInputEditText editAmount;

  @NonNull
  public final TextInputEditText editComment;

  @NonNull
  public final TextInputEditText editMyAccount;

  /**
   * findChildViewById returns its generic type through an unchecked cast, so the element with id
   * edit_phone must really be a MaskedEditText or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaskedEditText editPhone;

  @NonNull
  public final TextInputEditText editRequisite;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageCopy;

  @NonNull
  public final ImageView imageCopyMobile;

  @NonNull
  public final ImageView imagePickContact;

  @NonNull
  public final MaterialCardView layoutImportantNote;

  @NonNull
  public final FrameLayout layoutRequisite;

  @NonNull
  public final FrameLayout layoutRequisiteMobile;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextInputLayout requisiteTil;

  @NonNull
  public final TextView textChip1;

  @NonNull
  public final TextView textChip2;

  @NonNull
  public final TextView textChip3;

  @NonNull
  public final TextView textChip4;

  @NonNull
  public final TextView textImportantNote;

  @NonNull
  public final TextView textLabelPhone;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so bind is the only way to build an instance; parameters arrive in the same order
   * bind looks the views up.
   */
  private ActivityBalancePay1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountBtns, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton btnBalance, @NonNull MaterialButton btnNext,
      @NonNull TextInputEditText editAmount, @NonNull TextInputEditText editComment,
      @NonNull TextInputEditText editMyAccount, @NonNull MaskedEditText editPhone,
      @NonNull TextInputEditText editRequisite, @NonNull ImageView image,
      @NonNull ImageView imageCopy, @NonNull ImageView imageCopyMobile,
      @NonNull ImageView imagePickContact, @NonNull MaterialCardView layoutImportantNote,
      @NonNull FrameLayout layoutRequisite, @NonNull FrameLayout layoutRequisiteMobile,
      @NonNull Toolbar mainToolbar, @NonNull TextInputLayout requisiteTil,
      @NonNull TextView textChip1, @NonNull TextView textChip2, @NonNull TextView textChip3,
      @NonNull TextView textChip4, @NonNull TextView textImportantNote,
      @NonNull TextView textLabelPhone, @NonNull TextView textTitle, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.amountBtns = amountBtns;
    this.appbar = appbar;
    this.btnBalance = btnBalance;
    this.btnNext = btnNext;
    this.editAmount = editAmount;
    this.editComment = editComment;
    this.editMyAccount = editMyAccount;
    this.editPhone = editPhone;
    this.editRequisite = editRequisite;
    this.image = image;
    this.imageCopy = imageCopy;
    this.imageCopyMobile = imageCopyMobile;
    this.imagePickContact = imagePickContact;
    this.layoutImportantNote = layoutImportantNote;
    this.layoutRequisite = layoutRequisite;
    this.layoutRequisiteMobile = layoutRequisiteMobile;
    this.mainToolbar = mainToolbar;
    this.requisiteTil = requisiteTil;
    this.textChip1 = textChip1;
    this.textChip2 = textChip2;
    this.textChip3 = textChip3;
    this.textChip4 = textChip4;
    this.textImportantNote = textImportantNote;
    this.textLabelPhone = textLabelPhone;
    this.textTitle = textTitle;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same root object bind received, which is the view to install as the screen's
   * content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBalancePay1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalancePay1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot is
    // fixed at false so that attaching happens below, under the caller's own flag.
    View root = inflater.inflate(R.layout.activity_balance_pay_1, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 26 ids below; it does not inflate anything itself.
   */
  @NonNull
  public static ActivityBalancePay1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the lookup, so a break out of this labelled block
    // leaves id naming the view that was not found; the code after the block runs only on that
    // path, because success returns from inside it.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss: if both image and text_title
      // were absent, only image would be reported, because its check comes earlier.
      id = R.id.amount_btns;
      LinearLayout amountBtns = ViewBindings.findChildViewById(rootView, id);
      if (amountBtns == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_balance;
      MaterialButton btnBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnBalance == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_amount;
      TextInputEditText editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.edit_comment;
      TextInputEditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.edit_my_account;
      TextInputEditText editMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (editMyAccount == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      MaskedEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_requisite;
      TextInputEditText editRequisite = ViewBindings.findChildViewById(rootView, id);
      if (editRequisite == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_copy;
      ImageView imageCopy = ViewBindings.findChildViewById(rootView, id);
      if (imageCopy == null) {
        break missingId;
      }

      id = R.id.image_copy_mobile;
      ImageView imageCopyMobile = ViewBindings.findChildViewById(rootView, id);
      if (imageCopyMobile == null) {
        break missingId;
      }

      id = R.id.image_pick_contact;
      ImageView imagePickContact = ViewBindings.findChildViewById(rootView, id);
      if (imagePickContact == null) {
        break missingId;
      }

      id = R.id.layout_important_note;
      MaterialCardView layoutImportantNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutImportantNote == null) {
        break missingId;
      }

      id = R.id.layout_requisite;
      FrameLayout layoutRequisite = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequisite == null) {
        break missingId;
      }

      id = R.id.layout_requisite_mobile;
      FrameLayout layoutRequisiteMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequisiteMobile == null) {
        break missingId;
      }

      // This is the AndroidX appcompat Toolbar, so the layout element with this id must be that
      // class or a subclass of it.
      id = R.id.mainToolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.requisite_til;
      TextInputLayout requisiteTil = ViewBindings.findChildViewById(rootView, id);
      if (requisiteTil == null) {
        break missingId;
      }

      id = R.id.text_chip_1;
      TextView textChip1 = ViewBindings.findChildViewById(rootView, id);
      if (textChip1 == null) {
        break missingId;
      }

      id = R.id.text_chip_2;
      TextView textChip2 = ViewBindings.findChildViewById(rootView, id);
      if (textChip2 == null) {
        break missingId;
      }

      id = R.id.text_chip_3;
      TextView textChip3 = ViewBindings.findChildViewById(rootView, id);
      if (textChip3 == null) {
        break missingId;
      }

      id = R.id.text_chip_4;
      TextView textChip4 = ViewBindings.findChildViewById(rootView, id);
      if (textChip4 == null) {
        break missingId;
      }

      id = R.id.text_important_note;
      TextView textImportantNote = ViewBindings.findChildViewById(rootView, id);
      if (textImportantNote == null) {
        break missingId;
      }

      id = R.id.text_label_phone;
      TextView textLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (textLabelPhone == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed; the cast still needs the root itself to be a
      // LinearLayout, or a ClassCastException follows even though every child was found.
      return new ActivityBalancePay1Binding((LinearLayout) rootView, amountBtns, appbar, btnBalance,
          btnNext, editAmount, editComment, editMyAccount, editPhone, editRequisite, image,
          imageCopy, imageCopyMobile, imagePickContact, layoutImportantNote, layoutRequisite,
          layoutRequisiteMobile, mainToolbar, requisiteTil, textChip1, textChip2, textChip3,
          textChip4, textImportantNote, textLabelPhone, textTitle, toolbarTitle);
    }
    // getResourceName gives the full package:type/entry form, so for a missing next button the
    // message would end in id/btn_next and point straight at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets the @NonNull return hold for every call that
    // completes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
