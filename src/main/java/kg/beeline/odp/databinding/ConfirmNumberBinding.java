/*
 * Holds typed references to the thirty-five child views that the confirm_number layout must
 * contain, so that screen code reaches them without its own lookups. Both inflate overloads
 * inflate the layout and then pass the root to bind, and callers with an already inflated root can
 * call bind directly. bind looks up each child by id in a fixed order and stops at the first one
 * that is absent. It then throws a NullPointerException naming that id, so a binding that is
 * returned never holds a null field. The root must be a CoordinatorLayout, because bind casts it
 * to that type before building the instance.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import kg.beeline.odp.R;
import kg.beeline.odp.utils.HtmlTextView;
import kg.beeline.widget.masked_edit_text.MaskedEditText;

public final class ConfirmNumberBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is typed as CoordinatorLayout because
   * bind casts the root to that type before the constructor runs.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MaterialButton btnProceed;

  @NonNull
  public final MaterialCardView cardSpecify1;

  @NonNull
  public final MaterialCardView cardSpecify2;

  @NonNull
  public final MaterialCardView cardSpecify3;

  @NonNull
  public final TextView confirmNumber;

  @NonNull
  public final HtmlTextView confirmNumberSub;

  /**
   * Each MaskedEditText or EditText input has a TextInputLayout field of the same name plus TIL;
   * the two are fetched by separate ids, so only their naming ties them together.
   */
  @NonNull
  public final MaskedEditText fifthNumber;

  @NonNull
  public final TextInputLayout fifthNumberTIL;

  @NonNull
  public final EditText firstAmount;

  @NonNull
  public final TextInputLayout firstAmountTIL;

  @NonNull
  public final EditText firstDate;

  @NonNull
  public final TextInputLayout firstDateTIL;

  @NonNull
  public final MaskedEditText firstNumber;

  @NonNull
  public final TextInputLayout firstNumberTIL;

  @NonNull
  public final MaskedEditText fourthNumber;

  @NonNull
  public final TextInputLayout fourthNumberTIL;

  @NonNull
  public final EditText iccNumber;

  @NonNull
  public final TextInputLayout iccNumberTIL;

  @NonNull
  public final TextView iccText;

  @NonNull
  public final EditText secondAmount;

  @NonNull
  public final TextInputLayout secondAmountTIL;

  @NonNull
  public final EditText secondDate;

  @NonNull
  public final TextInputLayout secondDateTIL;

  @NonNull
  public final MaskedEditText secondNumber;

  @NonNull
  public final TextInputLayout secondNumberTIL;

  @NonNull
  public final TextView specifyCalls;

  @NonNull
  public final TextView specifyNumbers;

  /**
   * The thirth fields repeat the first and second pattern of amount, date and number inputs, each
   * with its own TIL field.
   */
  @NonNull
  public final EditText thirthAmount;

  @NonNull
  public final TextInputLayout thirthAmountTIL;

  @NonNull
  public final EditText thirthDate;

  @NonNull
  public final TextInputLayout thirthDateTIL;

  @NonNull
  public final MaskedEditText thirthNumber;

  @NonNull
  public final TextInputLayout thirthNumberTIL;

  /**
   * Private, so instances come only from bind, which has already checked all 35 children for null;
   * the constructor only stores each reference.
   */
  private ConfirmNumberBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView appBarTitle,
      @NonNull ImageView back, @NonNull MaterialButton btnProceed,
      @NonNull MaterialCardView cardSpecify1, @NonNull MaterialCardView cardSpecify2,
      @NonNull MaterialCardView cardSpecify3, @NonNull TextView confirmNumber,
      @NonNull HtmlTextView confirmNumberSub, @NonNull MaskedEditText fifthNumber,
      @NonNull TextInputLayout fifthNumberTIL, @NonNull EditText firstAmount,
      @NonNull TextInputLayout firstAmountTIL, @NonNull EditText firstDate,
      @NonNull TextInputLayout firstDateTIL, @NonNull MaskedEditText firstNumber,
      @NonNull TextInputLayout firstNumberTIL, @NonNull MaskedEditText fourthNumber,
      @NonNull TextInputLayout fourthNumberTIL, @NonNull EditText iccNumber,
      @NonNull TextInputLayout iccNumberTIL, @NonNull TextView iccText,
      @NonNull EditText secondAmount, @NonNull TextInputLayout secondAmountTIL,
      @NonNull EditText secondDate, @NonNull TextInputLayout secondDateTIL,
      @NonNull MaskedEditText secondNumber, @NonNull TextInputLayout secondNumberTIL,
      @NonNull TextView specifyCalls, @NonNull TextView specifyNumbers,
      @NonNull EditText thirthAmount, @NonNull TextInputLayout thirthAmountTIL,
      @NonNull EditText thirthDate, @NonNull TextInputLayout thirthDateTIL,
      @NonNull MaskedEditText thirthNumber, @NonNull TextInputLayout thirthNumberTIL) {
    this.rootView = rootView;
    this.appBarTitle = appBarTitle;
    this.back = back;
    this.btnProceed = btnProceed;
    this.cardSpecify1 = cardSpecify1;
    this.cardSpecify2 = cardSpecify2;
    this.cardSpecify3 = cardSpecify3;
    this.confirmNumber = confirmNumber;
    this.confirmNumberSub = confirmNumberSub;
    this.fifthNumber = fifthNumber;
    this.fifthNumberTIL = fifthNumberTIL;
    this.firstAmount = firstAmount;
    this.firstAmountTIL = firstAmountTIL;
    this.firstDate = firstDate;
    this.firstDateTIL = firstDateTIL;
    this.firstNumber = firstNumber;
    this.firstNumberTIL = firstNumberTIL;
    this.fourthNumber = fourthNumber;
    this.fourthNumberTIL = fourthNumberTIL;
    this.iccNumber = iccNumber;
    this.iccNumberTIL = iccNumberTIL;
    this.iccText = iccText;
    this.secondAmount = secondAmount;
    this.secondAmountTIL = secondAmountTIL;
    this.secondDate = secondDate;
    this.secondDateTIL = secondDateTIL;
    this.secondNumber = secondNumber;
    this.secondNumberTIL = secondNumberTIL;
    this.specifyCalls = specifyCalls;
    this.specifyNumbers = specifyNumbers;
    this.thirthAmount = thirthAmount;
    this.thirthAmountTIL = thirthAmountTIL;
    this.thirthDate = thirthDate;
    this.thirthDateTIL = thirthDateTIL;
    this.thirthNumber = thirthNumber;
    this.thirthNumberTIL = thirthNumberTIL;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root instance that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ConfirmNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container from which to build layout params, so
    // the root's layout_ attributes are dropped; use the three-argument form when a container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent; parent is still used to build layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.confirm_number, parent, false);
    if (attachToParent) {
      // addView adds root as the last child of parent and keeps the layout params that were
      // created during inflation.
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ConfirmNumberBinding bind(@NonNull View rootView) {
    // After a break, id still holds the first id that was not found, and the code after the block
    // turns it into a name.
    int id;
    // Labelled block: every failed lookup jumps past the return to the error path, which avoids a
    // nested if for each of the 35 views.
    missingId: {
      // Lookups run in alphabetical order of field name, not screen order, so when several views
      // are missing only the first in that order is reported.
      id = R.id.app_bar_title;
      // findChildViewById searches the hierarchy below rootView; if a view of another class sits
      // at this id, this assignment throws ClassCastException instead of breaking out.
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.card_specify_1;
      MaterialCardView cardSpecify1 = ViewBindings.findChildViewById(rootView, id);
      if (cardSpecify1 == null) {
        break missingId;
      }

      id = R.id.card_specify_2;
      MaterialCardView cardSpecify2 = ViewBindings.findChildViewById(rootView, id);
      if (cardSpecify2 == null) {
        break missingId;
      }

      id = R.id.card_specify_3;
      MaterialCardView cardSpecify3 = ViewBindings.findChildViewById(rootView, id);
      if (cardSpecify3 == null) {
        break missingId;
      }

      id = R.id.confirmNumber;
      TextView confirmNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmNumber == null) {
        break missingId;
      }

      id = R.id.confirmNumberSub;
      // The generic lookup is cast to HtmlTextView at this assignment, so a plain TextView with
      // this id fails with ClassCastException rather than being stored.
      HtmlTextView confirmNumberSub = ViewBindings.findChildViewById(rootView, id);
      if (confirmNumberSub == null) {
        break missingId;
      }

      // Each input view and its TextInputLayout are required separately from here on, so a layout
      // that has one of them without the other fails at the missing one.
      id = R.id.fifthNumber;
      MaskedEditText fifthNumber = ViewBindings.findChildViewById(rootView, id);
      if (fifthNumber == null) {
        break missingId;
      }

      id = R.id.fifthNumberTIL;
      TextInputLayout fifthNumberTIL = ViewBindings.findChildViewById(rootView, id);
      if (fifthNumberTIL == null) {
        break missingId;
      }

      id = R.id.firstAmount;
      EditText firstAmount = ViewBindings.findChildViewById(rootView, id);
      if (firstAmount == null) {
        break missingId;
      }

      id = R.id.firstAmountTIL;
      TextInputLayout firstAmountTIL = ViewBindings.findChildViewById(rootView, id);
      if (firstAmountTIL == null) {
        break missingId;
      }

      id = R.id.firstDate;
      EditText firstDate = ViewBindings.findChildViewById(rootView, id);
      if (firstDate == null) {
        break missingId;
      }

      id = R.id.firstDateTIL;
      TextInputLayout firstDateTIL = ViewBindings.findChildViewById(rootView, id);
      if (firstDateTIL == null) {
        break missingId;
      }

      id = R.id.firstNumber;
      MaskedEditText firstNumber = ViewBindings.findChildViewById(rootView, id);
      if (firstNumber == null) {
        break missingId;
      }

      id = R.id.firstNumberTIL;
      TextInputLayout firstNumberTIL = ViewBindings.findChildViewById(rootView, id);
      if (firstNumberTIL == null) {
        break missingId;
      }

      id = R.id.fourthNumber;
      MaskedEditText fourthNumber = ViewBindings.findChildViewById(rootView, id);
      if (fourthNumber == null) {
        break missingId;
      }

      id = R.id.fourthNumberTIL;
      TextInputLayout fourthNumberTIL = ViewBindings.findChildViewById(rootView, id);
      if (fourthNumberTIL == null) {
        break missingId;
      }

      id = R.id.iccNumber;
      EditText iccNumber = ViewBindings.findChildViewById(rootView, id);
      if (iccNumber == null) {
        break missingId;
      }

      id = R.id.iccNumberTIL;
      TextInputLayout iccNumberTIL = ViewBindings.findChildViewById(rootView, id);
      if (iccNumberTIL == null) {
        break missingId;
      }

      id = R.id.iccText;
      TextView iccText = ViewBindings.findChildViewById(rootView, id);
      if (iccText == null) {
        break missingId;
      }

      id = R.id.secondAmount;
      EditText secondAmount = ViewBindings.findChildViewById(rootView, id);
      if (secondAmount == null) {
        break missingId;
      }

      id = R.id.secondAmountTIL;
      TextInputLayout secondAmountTIL = ViewBindings.findChildViewById(rootView, id);
      if (secondAmountTIL == null) {
        break missingId;
      }

      id = R.id.secondDate;
      EditText secondDate = ViewBindings.findChildViewById(rootView, id);
      if (secondDate == null) {
        break missingId;
      }

      id = R.id.secondDateTIL;
      TextInputLayout secondDateTIL = ViewBindings.findChildViewById(rootView, id);
      if (secondDateTIL == null) {
        break missingId;
      }

      id = R.id.secondNumber;
      MaskedEditText secondNumber = ViewBindings.findChildViewById(rootView, id);
      if (secondNumber == null) {
        break missingId;
      }

      id = R.id.secondNumberTIL;
      TextInputLayout secondNumberTIL = ViewBindings.findChildViewById(rootView, id);
      if (secondNumberTIL == null) {
        break missingId;
      }

      id = R.id.specifyCalls;
      TextView specifyCalls = ViewBindings.findChildViewById(rootView, id);
      if (specifyCalls == null) {
        break missingId;
      }

      id = R.id.specifyNumbers;
      TextView specifyNumbers = ViewBindings.findChildViewById(rootView, id);
      if (specifyNumbers == null) {
        break missingId;
      }

      id = R.id.thirthAmount;
      EditText thirthAmount = ViewBindings.findChildViewById(rootView, id);
      if (thirthAmount == null) {
        break missingId;
      }

      id = R.id.thirthAmountTIL;
      TextInputLayout thirthAmountTIL = ViewBindings.findChildViewById(rootView, id);
      if (thirthAmountTIL == null) {
        break missingId;
      }

      id = R.id.thirthDate;
      EditText thirthDate = ViewBindings.findChildViewById(rootView, id);
      if (thirthDate == null) {
        break missingId;
      }

      id = R.id.thirthDateTIL;
      TextInputLayout thirthDateTIL = ViewBindings.findChildViewById(rootView, id);
      if (thirthDateTIL == null) {
        break missingId;
      }

      id = R.id.thirthNumber;
      MaskedEditText thirthNumber = ViewBindings.findChildViewById(rootView, id);
      if (thirthNumber == null) {
        break missingId;
      }

      id = R.id.thirthNumberTIL;
      TextInputLayout thirthNumberTIL = ViewBindings.findChildViewById(rootView, id);
      if (thirthNumberTIL == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded; the cast still throws ClassCastException if
      // the root is not a CoordinatorLayout. Arguments must follow the constructor's parameter
      // order, since many share a type and a swap would still compile.
      return new ConfirmNumberBinding((CoordinatorLayout) rootView, appBarTitle, back, btnProceed,
          cardSpecify1, cardSpecify2, cardSpecify3, confirmNumber, confirmNumberSub, fifthNumber,
          fifthNumberTIL, firstAmount, firstAmountTIL, firstDate, firstDateTIL, firstNumber,
          firstNumberTIL, fourthNumber, fourthNumberTIL, iccNumber, iccNumberTIL, iccText,
          secondAmount, secondAmountTIL, secondDate, secondDateTIL, secondNumber, secondNumberTIL,
          specifyCalls, specifyNumbers, thirthAmount, thirthAmountTIL, thirthDate, thirthDateTIL,
          thirthNumber, thirthNumberTIL);
    }
    // Example: if app_bar_title and back exist but btn_proceed does not, id equals
    // R.id.btn_proceed here and getResourceName returns its full name in the
    // package:id/btn_proceed form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every caller of bind or inflate gets either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
