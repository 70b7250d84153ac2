/*
 * Binds the views of the fragment_tariff layout to typed final fields, so callers reach each view
 * without repeated lookups or casts. Control flows from either inflate overload, which builds the
 * view tree and hands its root to bind. bind looks up every required child by resource ID in a
 * fixed order and passes them all to the private constructor only when each lookup succeeds. If
 * any lookup returns null, bind stops at that ID and throws a NullPointerException naming it, so
 * no partly filled binding is ever returned. An instance holds nothing beyond references into one
 * inflated tree.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kg.beeline.odp.R;
import kg.beeline.odp.ui.tariff.details.custom.BonuskanaButtonCustomView;
import kg.beeline.odp.ui.tariff.details.custom.CustomUkmushActionView;
import kg.beeline.odp.ui.tariff.details.custom.PowersButtonCustomView;
import kg.beeline.odp.ui.tariff.promotions.CustomYandexPromotionView;

/**
 * Implements ViewBinding, so generic code can call getRoot; every other view is reached through
 * the public final fields, which are fixed for the binding's lifetime.
 */
public final class FragmentTariffBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view object that was passed to bind,
   * held under its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView allTariffs;

  @NonNull
  public final MaterialCardView bannerContainer;

  /**
   * A ConstraintLayout helper that positions other views; it is bound like any other child, so its
   * ID must also be present in the layout or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final BonuskanaButtonCustomView btnBonuses;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final PowersButtonCustomView btnPowers;

  @NonNull
  public final MaterialButton btnSubscriptionManagement;

  @NonNull
  public final Button btnYandexAction;

  @NonNull
  public final RecyclerView componentsRv;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final CustomUkmushActionView customUkmush;

  @NonNull
  public final LinearLayout cvPrice;

  @NonNull
  public final MaterialCardView cvSpecialOffers;

  @NonNull
  public final CardView cvYandexPlus;

  @NonNull
  public final CustomYandexPromotionView cvYandexPromotion;

  @NonNull
  public final RecyclerView detailsRv;

  @NonNull
  public final TextView detailsText;

  /**
   * famCom1 through famCom4 form four parallel groups, each a LinearLayout with its own Count and
   * Price text views; the binding offers exactly these four slots and no list-based access to
   * them.
   */
  @NonNull
  public final LinearLayout famCom1;

  @NonNull
  public final TextView famCom1Count;

  @NonNull
  public final TextView famCom1Price;

  @NonNull
  public final LinearLayout famCom2;

  @NonNull
  public final TextView famCom2Count;

  @NonNull
  public final TextView famCom2Price;

  @NonNull
  public final LinearLayout famCom3;

  @NonNull
  public final TextView famCom3Count;

  @NonNull
  public final TextView famCom3Price;

  @NonNull
  public final LinearLayout famCom4;

  @NonNull
  public final TextView famCom4Count;

  @NonNull
  public final TextView famCom4Price;

  @NonNull
  public final TextView famComSubtitle;

  @NonNull
  public final TextView famComTitle;

  @NonNull
  public final LinearLayout familyBonuses;

  @NonNull
  public final Button familyBonusesButton;

  @NonNull
  public final TextView familyBonusesTitle;

  @NonNull
  public final Button familyBonusesYandexButton;

  @NonNull
  public final CardView familyComponent;

  @NonNull
  public final CardView familyMembersAdditions;

  @NonNull
  public final CardView familyMembersMain;

  @NonNull
  public final Button familySubscriptionManagement;

  @NonNull
  public final ImageView icYandex;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast by the caller.
   */
  @NonNull
  public final View infoDivider;

  @NonNull
  public final MaterialCardView layoutDetailsContainer;

  @NonNull
  public final TextView leaveGroup;

  @NonNull
  public final TextView mainNumber;

  @NonNull
  public final TextView membersCount;

  @NonNull
  public final RecyclerView propertyRv;

  /**
   * Found as a descendant of the root, so the refresh layout is not the root view itself; getRoot
   * and this field are different objects.
   */
  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Bound like the other children, and required: a layout without this ID makes bind throw even if
   * every other view is present.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView textPeriod;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textSlogan;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialTextView tvEndPeriodOffer;

  @NonNull
  public final MaterialTextView tvOfferDescription;

  @NonNull
  public final MaterialTextView tvOldPrice;

  @NonNull
  public final TextView yandexSubtitle;

  @NonNull
  public final TextView yandexTitle;

  /**
   * Private, so instances come only from bind, after all lookups have succeeded; every argument is
   * therefore non-null by the time it arrives here. Many parameters share a type, such as the many
   * TextViews, so swapping two arguments at the call site still compiles but binds the wrong
   * views; the parameter order must match the call in bind exactly.
   */
  private FragmentTariffBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView allTariffs, @NonNull MaterialCardView bannerContainer,
      @NonNull Barrier barrier, @NonNull BonuskanaButtonCustomView btnBonuses,
      @NonNull MaterialButton btnConnect, @NonNull PowersButtonCustomView btnPowers,
      @NonNull MaterialButton btnSubscriptionManagement, @NonNull Button btnYandexAction,
      @NonNull RecyclerView componentsRv, @NonNull ConstraintLayout contentContainer,
      @NonNull CustomUkmushActionView customUkmush, @NonNull LinearLayout cvPrice,
      @NonNull MaterialCardView cvSpecialOffers, @NonNull CardView cvYandexPlus,
      @NonNull CustomYandexPromotionView cvYandexPromotion, @NonNull RecyclerView detailsRv,
      @NonNull TextView detailsText, @NonNull LinearLayout famCom1, @NonNull TextView famCom1Count,
      @NonNull TextView famCom1Price, @NonNull LinearLayout famCom2, @NonNull TextView famCom2Count,
      @NonNull TextView famCom2Price, @NonNull LinearLayout famCom3, @NonNull TextView famCom3Count,
      @NonNull TextView famCom3Price, @NonNull LinearLayout famCom4, @NonNull TextView famCom4Count,
      @NonNull TextView famCom4Price, @NonNull TextView famComSubtitle,
      @NonNull TextView famComTitle, @NonNull LinearLayout familyBonuses,
      @NonNull Button familyBonusesButton, @NonNull TextView familyBonusesTitle,
      @NonNull Button familyBonusesYandexButton, @NonNull CardView familyComponent,
      @NonNull CardView familyMembersAdditions, @NonNull CardView familyMembersMain,
      @NonNull Button familySubscriptionManagement, @NonNull ImageView icYandex,
      @NonNull ImageView imageView, @NonNull View infoDivider,
      @NonNull MaterialCardView layoutDetailsContainer, @NonNull TextView leaveGroup,
      @NonNull TextView mainNumber, @NonNull TextView membersCount, @NonNull RecyclerView propertyRv,
      @NonNull SwipeRefreshLayout refresher, @NonNull NestedScrollView scrollView,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView textPeriod,
      @NonNull TextView textPrice, @NonNull TextView textSlogan, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle, @NonNull MaterialTextView tvEndPeriodOffer,
      @NonNull MaterialTextView tvOfferDescription, @NonNull MaterialTextView tvOldPrice,
      @NonNull TextView yandexSubtitle, @NonNull TextView yandexTitle) {
    // Each argument is stored unchanged in the field of the same name; nothing is copied or
    // wrapped, so changes made through a field act on the live view in the inflated tree.
    this.rootView = rootView;
    this.allTariffs = allTariffs;
    this.bannerContainer = bannerContainer;
    this.barrier = barrier;
    this.btnBonuses = btnBonuses;
    this.btnConnect = btnConnect;
    this.btnPowers = btnPowers;
    this.btnSubscriptionManagement = btnSubscriptionManagement;
    this.btnYandexAction = btnYandexAction;
    this.componentsRv = componentsRv;
    this.contentContainer = contentContainer;
    this.customUkmush = customUkmush;
    this.cvPrice = cvPrice;
    this.cvSpecialOffers = cvSpecialOffers;
    this.cvYandexPlus = cvYandexPlus;
    this.cvYandexPromotion = cvYandexPromotion;
    this.detailsRv = detailsRv;
    this.detailsText = detailsText;
    this.famCom1 = famCom1;
    this.famCom1Count = famCom1Count;
    this.famCom1Price = famCom1Price;
    this.famCom2 = famCom2;
    this.famCom2Count = famCom2Count;
    this.famCom2Price = famCom2Price;
    this.famCom3 = famCom3;
    this.famCom3Count = famCom3Count;
    this.famCom3Price = famCom3Price;
    this.famCom4 = famCom4;
    this.famCom4Count = famCom4Count;
    this.famCom4Price = famCom4Price;
    this.famComSubtitle = famComSubtitle;
    this.famComTitle = famComTitle;
    this.familyBonuses = familyBonuses;
    this.familyBonusesButton = familyBonusesButton;
    this.familyBonusesTitle = familyBonusesTitle;
    this.familyBonusesYandexButton = familyBonusesYandexButton;
    this.familyComponent = familyComponent;
    this.familyMembersAdditions = familyMembersAdditions;
    this.familyMembersMain = familyMembersMain;
    this.familySubscriptionManagement = familySubscriptionManagement;
    this.icYandex = icYandex;
    this.imageView = imageView;
    this.infoDivider = infoDivider;
    this.layoutDetailsContainer = layoutDetailsContainer;
    this.leaveGroup = leaveGroup;
    this.mainNumber = mainNumber;
    this.membersCount = membersCount;
    this.propertyRv = propertyRv;
    this.refresher = refresher;
    this.scrollView = scrollView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.textPeriod = textPeriod;
    this.textPrice = textPrice;
    this.textSlogan = textSlogan;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.tvEndPeriodOffer = tvEndPeriodOffer;
    this.tvOfferDescription = tvOfferDescription;
    this.tvOldPrice = tvOldPrice;
    this.yandexSubtitle = yandexSubtitle;
    this.yandexTitle = yandexTitle;
  }

  /**
   * Returns the root that was passed to bind; for a binding made by inflate this is the top view
   * of the inflated layout, the one a fragment would return as its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout is inflated detached; with no parent,
   * LayoutInflater has no ViewGroup to resolve the root's layout parameters against, and the
   * caller must attach the root itself.
   */
  @NonNull
  public static FragmentTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when attachToParent is true; with true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search from the wrong view. Passing the parent still lets the inflater build layout
    // parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_tariff, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because the root is
    // added to it here by hand after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run against the freshly inflated root, so a layout that lacks any required ID fails
    // here, before the caller gets a binding.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated view tree, such as one a fragment received, by
   * searching beneath rootView for each required ID. The view must be a ConstraintLayout, and
   * every ID below must exist with a matching view class.
   */
  @NonNull
  public static FragmentTariffBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit path for all failed lookups: a break skips the constructor
    // call and falls through to the error code after the block. Because id is assigned before each
    // lookup, it still holds the failing ID at that point. For example, if allTariffs and
    // banner_container are found but barrier is not, id equals R.id.barrier when the break runs,
    // and the exception names that resource.
    missingId: {
      id = R.id.allTariffs;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID. Its generic result is assigned to a typed local, so a view that exists but has a
      // different class fails with a ClassCastException rather than the missing-view message.
      MaterialCardView allTariffs = ViewBindings.findChildViewById(rootView, id);
      if (allTariffs == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss; if several IDs are missing, only
      // the earliest one in this sequence is reported, and later ones surface only after it is
      // added.
      id = R.id.banner_container;
      MaterialCardView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_bonuses;
      BonuskanaButtonCustomView btnBonuses = ViewBindings.findChildViewById(rootView, id);
      if (btnBonuses == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      MaterialButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_powers;
      PowersButtonCustomView btnPowers = ViewBindings.findChildViewById(rootView, id);
      if (btnPowers == null) {
        break missingId;
      }

      id = R.id.btn_subscription_management;
      MaterialButton btnSubscriptionManagement = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscriptionManagement == null) {
        break missingId;
      }

      id = R.id.btn_yandex_action;
      Button btnYandexAction = ViewBindings.findChildViewById(rootView, id);
      if (btnYandexAction == null) {
        break missingId;
      }

      id = R.id.components_rv;
      RecyclerView componentsRv = ViewBindings.findChildViewById(rootView, id);
      if (componentsRv == null) {
        break missingId;
      }

      // The root is also a ConstraintLayout, but this is a separate nested container found by its
      // own ID, not the root returned by getRoot.
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Custom view classes are looked up the same way as platform widgets, so the layout must
      // declare this ID on an instance of that exact class or a subclass.
      id = R.id.custom_ukmush;
      CustomUkmushActionView customUkmush = ViewBindings.findChildViewById(rootView, id);
      if (customUkmush == null) {
        break missingId;
      }

      id = R.id.cv_price;
      LinearLayout cvPrice = ViewBindings.findChildViewById(rootView, id);
      if (cvPrice == null) {
        break missingId;
      }

      id = R.id.cv_special_offers;
      MaterialCardView cvSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (cvSpecialOffers == null) {
        break missingId;
      }

      id = R.id.cv_yandex_plus;
      CardView cvYandexPlus = ViewBindings.findChildViewById(rootView, id);
      if (cvYandexPlus == null) {
        break missingId;
      }

      id = R.id.cv_yandex_promotion;
      CustomYandexPromotionView cvYandexPromotion = ViewBindings.findChildViewById(rootView, id);
      if (cvYandexPromotion == null) {
        break missingId;
      }

      id = R.id.details_rv;
      RecyclerView detailsRv = ViewBindings.findChildViewById(rootView, id);
      if (detailsRv == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      // The four famCom groups are looked up one after another, container, count and price for
      // each; a missing view in any group stops the whole bind, not just that group.
      id = R.id.famCom1;
      LinearLayout famCom1 = ViewBindings.findChildViewById(rootView, id);
      if (famCom1 == null) {
        break missingId;
      }

      id = R.id.famCom1Count;
      TextView famCom1Count = ViewBindings.findChildViewById(rootView, id);
      if (famCom1Count == null) {
        break missingId;
      }

      id = R.id.famCom1Price;
      TextView famCom1Price = ViewBindings.findChildViewById(rootView, id);
      if (famCom1Price == null) {
        break missingId;
      }

      id = R.id.famCom2;
      LinearLayout famCom2 = ViewBindings.findChildViewById(rootView, id);
      if (famCom2 == null) {
        break missingId;
      }

      id = R.id.famCom2Count;
      TextView famCom2Count = ViewBindings.findChildViewById(rootView, id);
      if (famCom2Count == null) {
        break missingId;
      }

      id = R.id.famCom2Price;
      TextView famCom2Price = ViewBindings.findChildViewById(rootView, id);
      if (famCom2Price == null) {
        break missingId;
      }

      id = R.id.famCom3;
      LinearLayout famCom3 = ViewBindings.findChildViewById(rootView, id);
      if (famCom3 == null) {
        break missingId;
      }

      id = R.id.famCom3Count;
      TextView famCom3Count = ViewBindings.findChildViewById(rootView, id);
      if (famCom3Count == null) {
        break missingId;
      }

      id = R.id.famCom3Price;
      TextView famCom3Price = ViewBindings.findChildViewById(rootView, id);
      if (famCom3Price == null) {
        break missingId;
      }

      id = R.id.famCom4;
      LinearLayout famCom4 = ViewBindings.findChildViewById(rootView, id);
      if (famCom4 == null) {
        break missingId;
      }

      id = R.id.famCom4Count;
      TextView famCom4Count = ViewBindings.findChildViewById(rootView, id);
      if (famCom4Count == null) {
        break missingId;
      }

      id = R.id.famCom4Price;
      TextView famCom4Price = ViewBindings.findChildViewById(rootView, id);
      if (famCom4Price == null) {
        break missingId;
      }

      id = R.id.famComSubtitle;
      TextView famComSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (famComSubtitle == null) {
        break missingId;
      }

      id = R.id.famComTitle;
      TextView famComTitle = ViewBindings.findChildViewById(rootView, id);
      if (famComTitle == null) {
        break missingId;
      }

      id = R.id.familyBonuses;
      LinearLayout familyBonuses = ViewBindings.findChildViewById(rootView, id);
      if (familyBonuses == null) {
        break missingId;
      }

      id = R.id.familyBonusesButton;
      Button familyBonusesButton = ViewBindings.findChildViewById(rootView, id);
      if (familyBonusesButton == null) {
        break missingId;
      }

      id = R.id.familyBonusesTitle;
      TextView familyBonusesTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyBonusesTitle == null) {
        break missingId;
      }

      id = R.id.familyBonusesYandexButton;
      Button familyBonusesYandexButton = ViewBindings.findChildViewById(rootView, id);
      if (familyBonusesYandexButton == null) {
        break missingId;
      }

      id = R.id.familyComponent;
      CardView familyComponent = ViewBindings.findChildViewById(rootView, id);
      if (familyComponent == null) {
        break missingId;
      }

      id = R.id.familyMembersAdditions;
      CardView familyMembersAdditions = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersAdditions == null) {
        break missingId;
      }

      id = R.id.familyMembersMain;
      CardView familyMembersMain = ViewBindings.findChildViewById(rootView, id);
      if (familyMembersMain == null) {
        break missingId;
      }

      id = R.id.familySubscriptionManagement;
      Button familySubscriptionManagement = ViewBindings.findChildViewById(rootView, id);
      if (familySubscriptionManagement == null) {
        break missingId;
      }

      id = R.id.ic_yandex;
      ImageView icYandex = ViewBindings.findChildViewById(rootView, id);
      if (icYandex == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Bound as plain View, so any view class with this ID satisfies the lookup; no class check
      // beyond View applies here.
      id = R.id.info_divider;
      View infoDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoDivider == null) {
        break missingId;
      }

      id = R.id.layout_details_container;
      MaterialCardView layoutDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsContainer == null) {
        break missingId;
      }

      id = R.id.leave_group;
      TextView leaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveGroup == null) {
        break missingId;
      }

      id = R.id.main_number;
      TextView mainNumber = ViewBindings.findChildViewById(rootView, id);
      if (mainNumber == null) {
        break missingId;
      }

      id = R.id.members_count;
      TextView membersCount = ViewBindings.findChildViewById(rootView, id);
      if (membersCount == null) {
        break missingId;
      }

      id = R.id.property_rv;
      RecyclerView propertyRv = ViewBindings.findChildViewById(rootView, id);
      if (propertyRv == null) {
        break missingId;
      }

      // Found below the root like any other child; the root itself is the ConstraintLayout that
      // getRoot returns, not the refresh layout.
      id = R.id.refresher;
      SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.text_period;
      TextView textPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textPeriod == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_slogan;
      TextView textSlogan = ViewBindings.findChildViewById(rootView, id);
      if (textSlogan == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // These three lookups use the Material text view type, so a plain TextView carrying one of
      // these IDs would fail on the typed assignment rather than return null.
      id = R.id.tv_end_period_offer;
      MaterialTextView tvEndPeriodOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPeriodOffer == null) {
        break missingId;
      }

      id = R.id.tv_offer_description;
      MaterialTextView tvOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferDescription == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      MaterialTextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.yandex_subtitle;
      TextView yandexSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (yandexSubtitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required ID was found with a non-null
      // view.
      id = R.id.yandex_title;
      TextView yandexTitle = ViewBindings.findChildViewById(rootView, id);
      if (yandexTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups succeed, so a root of
      // another class throws a ClassCastException at this point rather than the missing-view
      // error. The argument order must match the constructor's parameter list one for one.
      return new FragmentTariffBinding((ConstraintLayout) rootView, allTariffs, bannerContainer,
          barrier, btnBonuses, btnConnect, btnPowers, btnSubscriptionManagement, btnYandexAction,
          componentsRv, contentContainer, customUkmush, cvPrice, cvSpecialOffers, cvYandexPlus,
          cvYandexPromotion, detailsRv, detailsText, famCom1, famCom1Count, famCom1Price, famCom2,
          famCom2Count, famCom2Price, famCom3, famCom3Count, famCom3Price, famCom4, famCom4Count,
          famCom4Price, famComSubtitle, famComTitle, familyBonuses, familyBonusesButton,
          familyBonusesTitle, familyBonusesYandexButton, familyComponent, familyMembersAdditions,
          familyMembersMain, familySubscriptionManagement, icYandex, imageView, infoDivider,
          layoutDetailsContainer, leaveGroup, mainNumber, membersCount, propertyRv, refresher,
          scrollView, shimmerViewContainer, textPeriod, textPrice, textSlogan, textSubtitle,
          textTitle, tvEndPeriodOffer, tvOfferDescription, tvOldPrice, yandexSubtitle, yandexTitle);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full
    // package:type/entry name, so the message carries a readable resource name instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message ends with the resource name, for example
    // one ending in id/barrier when the barrier lookup failed; no partial binding escapes bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
