/*
 * Holds typed references to thirty-six views of the fragment_auto_payment layout under a
 * CoordinatorLayout root. The two inflate overloads create the view tree and pass it to bind. bind
 * looks up each view by ID in the same order as the fields, stops at the first absent one, and
 * only when all are found calls the private constructor, which copies the references into public
 * final fields. The binding keeps no other state and does no work after construction, so reading
 * or changing the views goes entirely through these fields and getRoot.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import kg.beeline.odp.R;

public final class FragmentAutoPaymentBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot. The ScrollView below is a separate
   * descendant, not the root, so code that needs the ScrollView must use scrollView2 rather than
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as EditText, so the layout must declare an EditText or a subclass under R.id.amount;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText amount;

  @NonNull
  public final ConstraintLayout amountBlock;

  @NonNull
  public final TextView amountFooter;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final LinearLayout cardBlock;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final LinearLayout cardTitle;

  @NonNull
  public final MaterialCheckBox cbInfo;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView chooseCard;

  @NonNull
  public final TextView dateAutoPay;

  @NonNull
  public final LinearLayout dateAutoPaymentBlock;

  @NonNull
  public final TextView dateAutoPaymentTitle;

  @NonNull
  public final TextView disableAutoPayments;

  @NonNull
  public final ConstraintLayout disableBlock;

  @NonNull
  public final TextView disableDescription;

  @NonNull
  public final TextView fromCard;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout infoBlock;

  @NonNull
  public final TextView infoText;

  /**
   * This is the platform android.widget.Switch. The element under is_disable must be a Switch or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final Switch isDisable;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView phoneNumberTitle;

  @NonNull
  public final TextView recommendedAmount;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final LinearLayout showMore;

  @NonNull
  public final TextView showMoreText;

  @NonNull
  public final ConstraintLayout tariffBlock;

  @NonNull
  public final ImageView tariffImg;

  @NonNull
  public final TextView tariffPeriod;

  @NonNull
  public final TextView tariffPrice;

  @NonNull
  public final TextView tariffTitle;

  /**
   * Every argument is already known to be non-null, because bind checks each lookup before
   * calling. The long positional list must stay in the same order as the call at the end of bind.
   */
  private FragmentAutoPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText amount, @NonNull ConstraintLayout amountBlock,
      @NonNull TextView amountFooter, @NonNull TextView amountTitle,
      @NonNull MaterialButton btnSave, @NonNull LinearLayout cardBlock,
      @NonNull ImageView cardIcon, @NonNull TextView cardName, @NonNull TextView cardNumber,
      @NonNull LinearLayout cardTitle, @NonNull MaterialCheckBox cbInfo,
      @NonNull ImageView chevron, @NonNull TextView chooseCard, @NonNull TextView dateAutoPay,
      @NonNull LinearLayout dateAutoPaymentBlock, @NonNull TextView dateAutoPaymentTitle,
      @NonNull TextView disableAutoPayments, @NonNull ConstraintLayout disableBlock,
      @NonNull TextView disableDescription, @NonNull TextView fromCard, @NonNull ImageView img,
      @NonNull ConstraintLayout infoBlock, @NonNull TextView infoText, @NonNull Switch isDisable,
      @NonNull TextView label, @NonNull TextView phoneNumber, @NonNull TextView phoneNumberTitle,
      @NonNull TextView recommendedAmount, @NonNull ScrollView scrollView2,
      @NonNull LinearLayout showMore, @NonNull TextView showMoreText,
      @NonNull ConstraintLayout tariffBlock, @NonNull ImageView tariffImg,
      @NonNull TextView tariffPeriod, @NonNull TextView tariffPrice,
      @NonNull TextView tariffTitle) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountBlock = amountBlock;
    this.amountFooter = amountFooter;
    this.amountTitle = amountTitle;
    this.btnSave = btnSave;
    this.cardBlock = cardBlock;
    this.cardIcon = cardIcon;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.cardTitle = cardTitle;
    this.cbInfo = cbInfo;
    this.chevron = chevron;
    this.chooseCard = chooseCard;
    this.dateAutoPay = dateAutoPay;
    this.dateAutoPaymentBlock = dateAutoPaymentBlock;
    this.dateAutoPaymentTitle = dateAutoPaymentTitle;
    this.disableAutoPayments = disableAutoPayments;
    this.disableBlock = disableBlock;
    this.disableDescription = disableDescription;
    this.fromCard = fromCard;
    this.img = img;
    this.infoBlock = infoBlock;
    this.infoText = infoText;
    this.isDisable = isDisable;
    this.label = label;
    this.phoneNumber = phoneNumber;
    this.phoneNumberTitle = phoneNumberTitle;
    this.recommendedAmount = recommendedAmount;
    this.scrollView2 = scrollView2;
    this.showMore = showMore;
    this.showMoreText = showMoreText;
    this.tariffBlock = tariffBlock;
    this.tariffImg = tariffImg;
    this.tariffPeriod = tariffPeriod;
    this.tariffPrice = tariffPrice;
    this.tariffTitle = tariffTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, which Java's covariant returns
   * allow.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). No parent is used, so the root's layout_width
    // and layout_height from the XML have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, whatever attachToParent says, keeps inflate returning the layout root.
    // When attaching, the parent serves only to build layout params at this point and receives the
    // view through addView right after.
    View root = inflater.inflate(R.layout.fragment_auto_payment, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is given the root just inflated, so every ID is searched only inside this layout's
    // tree.
    return bind(root);
  }

  @NonNull
  public static FragmentAutoPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each local found inside the block is scoped to it, so no partial set of views escapes a
    // failed lookup; the only value carried out is id.
    missingId: {
      id = R.id.amount;
      // findChildViewById returns null when no view with this ID exists below rootView, which
      // triggers the break. A view of the wrong class instead throws ClassCastException at this
      // assignment.
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_block;
      ConstraintLayout amountBlock = ViewBindings.findChildViewById(rootView, id);
      if (amountBlock == null) {
        break missingId;
      }

      id = R.id.amount_footer;
      TextView amountFooter = ViewBindings.findChildViewById(rootView, id);
      if (amountFooter == null) {
        break missingId;
      }

      id = R.id.amount_title;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card_block;
      LinearLayout cardBlock = ViewBindings.findChildViewById(rootView, id);
      if (cardBlock == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_title;
      LinearLayout cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // MaterialCheckBox comes from the Material Components library; the view under cb_info must
      // be that class or a subclass.
      id = R.id.cb_info;
      MaterialCheckBox cbInfo = ViewBindings.findChildViewById(rootView, id);
      if (cbInfo == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.choose_card;
      TextView chooseCard = ViewBindings.findChildViewById(rootView, id);
      if (chooseCard == null) {
        break missingId;
      }

      id = R.id.date_auto_pay;
      TextView dateAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (dateAutoPay == null) {
        break missingId;
      }

      id = R.id.date_auto_payment_block;
      LinearLayout dateAutoPaymentBlock = ViewBindings.findChildViewById(rootView, id);
      if (dateAutoPaymentBlock == null) {
        break missingId;
      }

      id = R.id.date_auto_payment_title;
      TextView dateAutoPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateAutoPaymentTitle == null) {
        break missingId;
      }

      id = R.id.disable_auto_payments;
      TextView disableAutoPayments = ViewBindings.findChildViewById(rootView, id);
      if (disableAutoPayments == null) {
        break missingId;
      }

      id = R.id.disable_block;
      ConstraintLayout disableBlock = ViewBindings.findChildViewById(rootView, id);
      if (disableBlock == null) {
        break missingId;
      }

      id = R.id.disable_description;
      TextView disableDescription = ViewBindings.findChildViewById(rootView, id);
      if (disableDescription == null) {
        break missingId;
      }

      id = R.id.from_card;
      TextView fromCard = ViewBindings.findChildViewById(rootView, id);
      if (fromCard == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.info_block;
      ConstraintLayout infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.is_disable;
      Switch isDisable = ViewBindings.findChildViewById(rootView, id);
      if (isDisable == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_title;
      TextView phoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.recommended_amount;
      TextView recommendedAmount = ViewBindings.findChildViewById(rootView, id);
      if (recommendedAmount == null) {
        break missingId;
      }

      // Looked up from rootView like every other view. Matching is by ID regardless of nesting
      // depth, so moving views into or out of this ScrollView in the XML needs no change here.
      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.show_more;
      LinearLayout showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.show_more_text;
      TextView showMoreText = ViewBindings.findChildViewById(rootView, id);
      if (showMoreText == null) {
        break missingId;
      }

      id = R.id.tariff_block;
      ConstraintLayout tariffBlock = ViewBindings.findChildViewById(rootView, id);
      if (tariffBlock == null) {
        break missingId;
      }

      id = R.id.tariff_img;
      ImageView tariffImg = ViewBindings.findChildViewById(rootView, id);
      if (tariffImg == null) {
        break missingId;
      }

      id = R.id.tariff_period;
      TextView tariffPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tariffPeriod == null) {
        break missingId;
      }

      id = R.id.tariff_price;
      TextView tariffPrice = ViewBindings.findChildViewById(rootView, id);
      if (tariffPrice == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, all thirty-six references are non-null and the
      // constructor runs.
      id = R.id.tariff_title;
      TextView tariffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tariffTitle == null) {
        break missingId;
      }

      // The cast requires the XML root element to be a CoordinatorLayout or a subclass. Otherwise
      // ClassCastException is thrown even though every child view was found.
      return new FragmentAutoPaymentBinding((CoordinatorLayout) rootView, amount, amountBlock,
          amountFooter, amountTitle, btnSave, cardBlock, cardIcon, cardName, cardNumber, cardTitle,
          cbInfo, chevron, chooseCard, dateAutoPay, dateAutoPaymentBlock, dateAutoPaymentTitle,
          disableAutoPayments, disableBlock, disableDescription, fromCard, img, infoBlock, infoText,
          isDisable, label, phoneNumber, phoneNumberTitle, recommendedAmount, scrollView2, showMore,
          showMoreText, tariffBlock, tariffImg, tariffPeriod, tariffPrice, tariffTitle);
    }
    // Reachable only through a break, with id naming the first view found missing in lookup order.
    // For example, if the EditText is absent, this is R.id.amount, which getResourceName renders
    // as a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate overloads pass it to their caller
    // without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
