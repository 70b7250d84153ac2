/*
 * Binds the fragment_home layout's children to one public final field each: cards, image and text
 * views, buttons, two RecyclerView lists, a ViewPager2, a SwipeRefreshLayout, Lottie views and a
 * LeftoversCustomView. The inflate overloads build the tree and pass its root, a ConstraintLayout,
 * to bind. bind resolves every child by id in the same order the fields are declared. It aborts on
 * the first id not found, with a NullPointerException naming that resource. Only a fully resolved
 * set reaches the private constructor. The class locates views only; it sets no adapters,
 * listeners or content on them.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;
import kg.beeline.odp.ui.home.custom.LeftoversCustomView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView actionContainer;

  @NonNull
  public final LottieAnimationView anim2;

  @NonNull
  public final TextView avLabel;

  @NonNull
  public final ImageView avLogo;

  @NonNull
  public final TextView avText;

  @NonNull
  public final LinearLayout balanceContainer;

  @NonNull
  public final Button btnAction;

  /**
   * Declared as ImageView, as are btnNotification and btnWhatsapp, so Button methods are not
   * available on these fields.
   */
  @NonNull
  public final ImageView btnCalendar;

  /**
   * Despite the btn prefix this is a LottieAnimationView, so only that class's and View methods
   * are reachable through it; bind needs the btn_digital view to be of that class.
   */
  @NonNull
  public final LottieAnimationView btnDigital;

  @NonNull
  public final ImageView btnNotification;

  @NonNull
  public final MaterialButton btnRecharge;

  @NonNull
  public final MaterialButton btnTopUpBalance;

  @NonNull
  public final ImageView btnWhatsapp;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView containerBlockedNumber;

  /**
   * Typed with the app's LeftoversCustomView, so the view under cv_leftovers must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final LeftoversCustomView cvLeftovers;

  @NonNull
  public final ImageView endImg;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView icAttention;

  @NonNull
  public final ImageView icBlockedChevron;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layoutMyNumber;

  @NonNull
  public final CardView lotteryCv;

  @NonNull
  public final CardView qazCodeCv;

  @NonNull
  public final TextView qazCodeTitle;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final ImageView roundingView;

  /**
   * Neither this nor rvHeader gets an adapter or layout manager in this class; both are returned
   * as found in the layout.
   */
  @NonNull
  public final RecyclerView rvBody;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout tariffContainer;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final TextView textFraction;

  @NonNull
  public final TextView textNotificationsCount;

  @NonNull
  public final TextView textOnYourNumber;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView textTariff;

  @NonNull
  public final TextView textTariffFee;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvBlockedNumberSubtitle;

  @NonNull
  public final TextView tvBlockedNumberTitle;

  /**
   * Last in field and lookup order, so it is searched only after every other child has been found.
   */
  @NonNull
  public final ViewPager2 vpOffers;

  /**
   * Parameters are positional and many share a type, so swapping two TextView or ImageView
   * arguments would still compile but wire the wrong views; bind passes them in field order.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView actionContainer, @NonNull LottieAnimationView anim2,
      @NonNull TextView avLabel, @NonNull ImageView avLogo, @NonNull TextView avText,
      @NonNull LinearLayout balanceContainer, @NonNull Button btnAction,
      @NonNull ImageView btnCalendar, @NonNull LottieAnimationView btnDigital,
      @NonNull ImageView btnNotification, @NonNull MaterialButton btnRecharge,
      @NonNull MaterialButton btnTopUpBalance, @NonNull ImageView btnWhatsapp,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView containerBlockedNumber,
      @NonNull LeftoversCustomView cvLeftovers, @NonNull ImageView endImg,
      @NonNull ConstraintLayout headerContainer, @NonNull ImageView icAttention,
      @NonNull ImageView icBlockedChevron, @NonNull ImageView icon, @NonNull ImageView img,
      @NonNull LinearLayout layoutMyNumber, @NonNull CardView lotteryCv,
      @NonNull CardView qazCodeCv, @NonNull TextView qazCodeTitle,
      @NonNull SwipeRefreshLayout refresher, @NonNull ImageView roundingView,
      @NonNull RecyclerView rvBody, @NonNull RecyclerView rvHeader, @NonNull TextView subtitle,
      @NonNull LinearLayout tariffContainer, @NonNull TextView textBalance,
      @NonNull TextView textFraction, @NonNull TextView textNotificationsCount,
      @NonNull TextView textOnYourNumber, @NonNull TextView textPhoneNumber,
      @NonNull TextView textTariff, @NonNull TextView textTariffFee, @NonNull TextView title,
      @NonNull LinearLayout titleContainer, @NonNull TextView tvBlockedNumberSubtitle,
      @NonNull TextView tvBlockedNumberTitle, @NonNull ViewPager2 vpOffers) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.anim2 = anim2;
    this.avLabel = avLabel;
    this.avLogo = avLogo;
    this.avText = avText;
    this.balanceContainer = balanceContainer;
    this.btnAction = btnAction;
    this.btnCalendar = btnCalendar;
    this.btnDigital = btnDigital;
    this.btnNotification = btnNotification;
    this.btnRecharge = btnRecharge;
    this.btnTopUpBalance = btnTopUpBalance;
    this.btnWhatsapp = btnWhatsapp;
    this.constraintLayout = constraintLayout;
    this.containerBlockedNumber = containerBlockedNumber;
    this.cvLeftovers = cvLeftovers;
    this.endImg = endImg;
    this.headerContainer = headerContainer;
    this.icAttention = icAttention;
    this.icBlockedChevron = icBlockedChevron;
    this.icon = icon;
    this.img = img;
    this.layoutMyNumber = layoutMyNumber;
    this.lotteryCv = lotteryCv;
    this.qazCodeCv = qazCodeCv;
    this.qazCodeTitle = qazCodeTitle;
    this.refresher = refresher;
    this.roundingView = roundingView;
    this.rvBody = rvBody;
    this.rvHeader = rvHeader;
    this.subtitle = subtitle;
    this.tariffContainer = tariffContainer;
    this.textBalance = textBalance;
    this.textFraction = textFraction;
    this.textNotificationsCount = textNotificationsCount;
    this.textOnYourNumber = textOnYourNumber;
    this.textPhoneNumber = textPhoneNumber;
    this.textTariff = textTariff;
    this.textTariffFee = textTariffFee;
    this.title = title;
    this.titleContainer = titleContainer;
    this.tvBlockedNumberSubtitle = tvBlockedNumberSubtitle;
    this.tvBlockedNumberTitle = tvBlockedNumberTitle;
    this.vpOffers = vpOffers;
  }

  /**
   * Returns the root with its ConstraintLayout type; after inflate with attach true this is the
   * child just added to parent, not parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is inflated without a parent's layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach true, inflate would return parent instead, and bind would then cast parent to
    // ConstraintLayout; keeping it false hands bind the layout's own root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id before searching, so a break always leaves id equal to the id whose
    // lookup returned null; with several views absent only the earliest in this order is named.
    missingId: {
      id = R.id.action_container;
      // findChildViewById is generic, so the local's type fixes the cast; a view of another class
      // under this id throws ClassCastException on this line rather than reaching the null check.
      CardView actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.anim2;
      // Like btn_digital below, this id must hold a LottieAnimationView.
      LottieAnimationView anim2 = ViewBindings.findChildViewById(rootView, id);
      if (anim2 == null) {
        break missingId;
      }

      id = R.id.av_label;
      TextView avLabel = ViewBindings.findChildViewById(rootView, id);
      if (avLabel == null) {
        break missingId;
      }

      id = R.id.av_logo;
      ImageView avLogo = ViewBindings.findChildViewById(rootView, id);
      if (avLogo == null) {
        break missingId;
      }

      id = R.id.av_text;
      TextView avText = ViewBindings.findChildViewById(rootView, id);
      if (avText == null) {
        break missingId;
      }

      id = R.id.balance_container;
      LinearLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.btn_action;
      // A plain Button, while btnRecharge and btnTopUpBalance are MaterialButton; each layout view
      // must be of its local's class or a subclass.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_calendar;
      ImageView btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.btn_digital;
      LottieAnimationView btnDigital = ViewBindings.findChildViewById(rootView, id);
      if (btnDigital == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      ImageView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      MaterialButton btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btn_top_up_balance;
      MaterialButton btnTopUpBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUpBalance == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp;
      ImageView btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // Resolves a child ConstraintLayout by id; only rootView goes through the cast at the
      // constructor call.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.container_blocked_number;
      CardView containerBlockedNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerBlockedNumber == null) {
        break missingId;
      }

      id = R.id.cv_leftovers;
      // The cast needs the app's LeftoversCustomView class; a layout using another view class
      // under cv_leftovers fails here.
      LeftoversCustomView cvLeftovers = ViewBindings.findChildViewById(rootView, id);
      if (cvLeftovers == null) {
        break missingId;
      }

      id = R.id.end_img;
      ImageView endImg = ViewBindings.findChildViewById(rootView, id);
      if (endImg == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ic_attention;
      ImageView icAttention = ViewBindings.findChildViewById(rootView, id);
      if (icAttention == null) {
        break missingId;
      }

      id = R.id.ic_blocked_chevron;
      ImageView icBlockedChevron = ViewBindings.findChildViewById(rootView, id);
      if (icBlockedChevron == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_my_number;
      LinearLayout layoutMyNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyNumber == null) {
        break missingId;
      }

      id = R.id.lottery_cv;
      CardView lotteryCv = ViewBindings.findChildViewById(rootView, id);
      if (lotteryCv == null) {
        break missingId;
      }

      id = R.id.qazCode_cv;
      // The resource name keeps the underscore of qazCode_cv while the field drops it; an error
      // message shows the resource form.
      CardView qazCodeCv = ViewBindings.findChildViewById(rootView, id);
      if (qazCodeCv == null) {
        break missingId;
      }

      id = R.id.qazCode_title;
      TextView qazCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (qazCodeTitle == null) {
        break missingId;
      }

      id = R.id.refresher;
      // Found as a SwipeRefreshLayout; no refresh listener is attached here.
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.rounding_view;
      ImageView roundingView = ViewBindings.findChildViewById(rootView, id);
      if (roundingView == null) {
        break missingId;
      }

      id = R.id.rv_body;
      // rv_body and rv_header are separate lookups, so each must exist under the root even if one
      // list stays empty.
      RecyclerView rvBody = ViewBindings.findChildViewById(rootView, id);
      if (rvBody == null) {
        break missingId;
      }

      id = R.id.rv_header;
      RecyclerView rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tariff_container;
      LinearLayout tariffContainer = ViewBindings.findChildViewById(rootView, id);
      if (tariffContainer == null) {
        break missingId;
      }

      id = R.id.text_balance;
      TextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.text_fraction;
      TextView textFraction = ViewBindings.findChildViewById(rootView, id);
      if (textFraction == null) {
        break missingId;
      }

      id = R.id.text_notifications_count;
      TextView textNotificationsCount = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationsCount == null) {
        break missingId;
      }

      id = R.id.text_on_your_number;
      TextView textOnYourNumber = ViewBindings.findChildViewById(rootView, id);
      if (textOnYourNumber == null) {
        break missingId;
      }

      id = R.id.text_phone_number;
      TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_tariff;
      TextView textTariff = ViewBindings.findChildViewById(rootView, id);
      if (textTariff == null) {
        break missingId;
      }

      id = R.id.text_tariff_fee;
      TextView textTariffFee = ViewBindings.findChildViewById(rootView, id);
      if (textTariffFee == null) {
        break missingId;
      }

      id = R.id.title;
      // The title id is also used by the other bindings' layouts; the lookup is given this
      // rootView, so it resolves this layout's title view.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_blocked_number_subtitle;
      TextView tvBlockedNumberSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockedNumberSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_blocked_number_title;
      TextView tvBlockedNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockedNumberTitle == null) {
        break missingId;
      }

      id = R.id.vp_offers;
      // Once this succeeds, every child has been found and control reaches the return instead of
      // the throw.
      ViewPager2 vpOffers = ViewBindings.findChildViewById(rootView, id);
      if (vpOffers == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; the root cast assumes
      // a ConstraintLayout root, as fragment_home has.
      return new FragmentHomeBinding((ConstraintLayout) rootView, actionContainer, anim2, avLabel,
          avLogo, avText, balanceContainer, btnAction, btnCalendar, btnDigital, btnNotification,
          btnRecharge, btnTopUpBalance, btnWhatsapp, constraintLayout, containerBlockedNumber,
          cvLeftovers, endImg, headerContainer, icAttention, icBlockedChevron, icon, img,
          layoutMyNumber, lotteryCv, qazCodeCv, qazCodeTitle, refresher, roundingView, rvBody,
          rvHeader, subtitle, tariffContainer, textBalance, textFraction, textNotificationsCount,
          textOnYourNumber, textPhoneNumber, textTariff, textTariffFee, title, titleContainer,
          tvBlockedNumberSubtitle, tvBlockedNumberTitle, vpOffers);
    }
    // Worked case: if text_tariff_fee were absent, lookups up to text_tariff succeed, the break
    // leaves id at text_tariff_fee, and the message ends in id/text_tariff_fee.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so code that handles a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
