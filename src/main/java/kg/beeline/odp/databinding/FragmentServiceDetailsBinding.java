/*
 * Holds typed references to the views of the fragment_service_details layout, so callers reach
 * each view through a field instead of searching by id. Either inflate overload builds the view
 * tree and passes its root to bind, which looks up every child by id, in a fixed order, and builds
 * the binding only when all are present. If any lookup fails, bind throws an exception naming that
 * id. The root must be a ConstraintLayout, and each child must have the type its field declares,
 * because bind casts to both.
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
import kg.beeline.odp.ui.oyundai.custom.ActionCarouselCustomView;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so a binding always refers to the single view tree it was built from. Building a new tree
 * needs a new binding.
 */
public final class FragmentServiceDetailsBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. It is private because callers reach it
   * through getRoot, which gives it the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field below is non-null once an instance exists, because bind constructs the
   * binding only after all of its lookups have succeeded.
   */
  @NonNull
  public final Button bonusButton;

  @NonNull
  public final MaterialCardView bonusCardView;

  @NonNull
  public final ImageView bonusImage;

  @NonNull
  public final TextView bonusSubTitle;

  @NonNull
  public final TextView bonusTitle;

  @NonNull
  public final TextView bonusTopTitle;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnColored;

  @NonNull
  public final MaterialButton btnConnect;

  @NonNull
  public final MaterialButton btnDescUrl;

  @NonNull
  public final MaterialCardView cardViewBanner;

  @NonNull
  public final MaterialCardView cardViewVideoBanner;

  /**
   * This is an application-specific view type. It is found and cast the same way as the platform
   * widgets, so the layout must declare this exact class, or a subclass, under cv_oyundai.
   */
  @NonNull
  public final ActionCarouselCustomView cvOyundai;

  @NonNull
  public final MaterialCardView cvSpecialOffers;

  @NonNull
  public final RecyclerView detailsRv;

  @NonNull
  public final LinearLayout doctorsCategoriesContainer;

  @NonNull
  public final TextView doctorsTitle;

  @NonNull
  public final ImageView imageBannerIcon;

  @NonNull
  public final ImageView imageVideoBannerIcon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivTrialCheck;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final MaterialCardView layoutDetailsContainer;

  @NonNull
  public final MaterialCardView layoutPropertiesContainer;

  @NonNull
  public final RecyclerView rvDoctorsCategories;

  @NonNull
  public final RecyclerView rvProperties;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textBannerSubtitle;

  @NonNull
  public final TextView textBannerTitle;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textInfoHeader;

  @NonNull
  public final TextView textPeriod;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVideoBannerSubtitle;

  @NonNull
  public final TextView textVideoBannerTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout trialContainer;

  @NonNull
  public final MaterialTextView tvEndPeriodOffer;

  @NonNull
  public final MaterialTextView tvOfferDescription;

  @NonNull
  public final MaterialTextView tvOldPrice;

  @NonNull
  public final TextView tvTrialGift;

  @NonNull
  public final TextView tvTrialGiftDescription;

  /**
   * Parameters come in the same order as the fields. Many share a type, such as TextView or
   * ImageView, so swapping two arguments in the call from bind would still compile but would store
   * the views in the wrong fields.
   */
  private FragmentServiceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bonusButton, @NonNull MaterialCardView bonusCardView,
      @NonNull ImageView bonusImage, @NonNull TextView bonusSubTitle,
      @NonNull TextView bonusTitle, @NonNull TextView bonusTopTitle, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnColored, @NonNull MaterialButton btnConnect,
      @NonNull MaterialButton btnDescUrl, @NonNull MaterialCardView cardViewBanner,
      @NonNull MaterialCardView cardViewVideoBanner, @NonNull ActionCarouselCustomView cvOyundai,
      @NonNull MaterialCardView cvSpecialOffers, @NonNull RecyclerView detailsRv,
      @NonNull LinearLayout doctorsCategoriesContainer, @NonNull TextView doctorsTitle,
      @NonNull ImageView imageBannerIcon, @NonNull ImageView imageVideoBannerIcon,
      @NonNull ImageView imageView, @NonNull ImageView ivTrialCheck,
      @NonNull LinearLayout layoutButton, @NonNull MaterialCardView layoutDetailsContainer,
      @NonNull MaterialCardView layoutPropertiesContainer,
      @NonNull RecyclerView rvDoctorsCategories, @NonNull RecyclerView rvProperties,
      @NonNull NestedScrollView scrollView, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textBannerSubtitle,
      @NonNull TextView textBannerTitle, @NonNull TextView textDesc,
      @NonNull TextView textInfoHeader, @NonNull TextView textPeriod, @NonNull TextView textPrice,
      @NonNull TextView textTitle, @NonNull TextView textVideoBannerSubtitle,
      @NonNull TextView textVideoBannerTitle, @NonNull TextView title,
      @NonNull ConstraintLayout trialContainer, @NonNull MaterialTextView tvEndPeriodOffer,
      @NonNull MaterialTextView tvOfferDescription, @NonNull MaterialTextView tvOldPrice,
      @NonNull TextView tvTrialGift, @NonNull TextView tvTrialGiftDescription) {
    this.rootView = rootView;
    this.bonusButton = bonusButton;
    this.bonusCardView = bonusCardView;
    this.bonusImage = bonusImage;
    this.bonusSubTitle = bonusSubTitle;
    this.bonusTitle = bonusTitle;
    this.bonusTopTitle = bonusTopTitle;
    this.btnBack = btnBack;
    this.btnColored = btnColored;
    this.btnConnect = btnConnect;
    this.btnDescUrl = btnDescUrl;
    this.cardViewBanner = cardViewBanner;
    this.cardViewVideoBanner = cardViewVideoBanner;
    this.cvOyundai = cvOyundai;
    this.cvSpecialOffers = cvSpecialOffers;
    this.detailsRv = detailsRv;
    this.doctorsCategoriesContainer = doctorsCategoriesContainer;
    this.doctorsTitle = doctorsTitle;
    this.imageBannerIcon = imageBannerIcon;
    this.imageVideoBannerIcon = imageVideoBannerIcon;
    this.imageView = imageView;
    this.ivTrialCheck = ivTrialCheck;
    this.layoutButton = layoutButton;
    this.layoutDetailsContainer = layoutDetailsContainer;
    this.layoutPropertiesContainer = layoutPropertiesContainer;
    this.rvDoctorsCategories = rvDoctorsCategories;
    this.rvProperties = rvProperties;
    this.scrollView = scrollView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textBannerSubtitle = textBannerSubtitle;
    this.textBannerTitle = textBannerTitle;
    this.textDesc = textDesc;
    this.textInfoHeader = textInfoHeader;
    this.textPeriod = textPeriod;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
    this.textVideoBannerSubtitle = textVideoBannerSubtitle;
    this.textVideoBannerTitle = textVideoBannerTitle;
    this.title = title;
    this.trialContainer = trialContainer;
    this.tvEndPeriodOffer = tvEndPeriodOffer;
    this.tvOfferDescription = tvOfferDescription;
    this.tvOldPrice = tvOldPrice;
    this.tvTrialGift = tvTrialGift;
    this.tvTrialGiftDescription = tvTrialGiftDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With a null parent, LayoutInflater
   * has no parent to build layout params from, so the root's layout_ attributes are not applied
   * until some container adds the view.
   */
  @NonNull
  public static FragmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. A parent passed with false is used
   * only so the inflater can build the root's layout params, and the view is not added to it.
   */
  @NonNull
  public static FragmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that LayoutInflater returns the layout's own root rather than
    // the parent. bind needs that root to find the children and to cast to ConstraintLayout.
    // Attaching happens in a separate step below.
    View root = inflater.inflate(R.layout.fragment_service_details, parent, false);
    if (attachToParent) {
      // The view is added only after inflation has finished, so bind receives the same root
      // whether or not it was attached.
      parent.addView(root);
    }
    // Can throw if the inflated layout lacks a required id, so callers get either a complete
    // binding or an exception, never a partly filled one.
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_service_details view tree, because each lookup
   * searches rootView's descendants by id. Passing an inner view, or the root of another layout,
   * fails at the first id that cannot be found.
   */
  @NonNull
  public static FragmentServiceDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // The labeled block gives a single exit for every failed lookup: break skips straight past the
    // block to the error code. On success the return inside the block ends the method, so the code
    // after the block runs only when a view is missing.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. For
      // example, if both btn_back and title are absent, the lookup for btn_back comes first and
      // breaks out, so the message names btn_back and title is never checked.
      id = R.id.bonusButton;
      Button bonusButton = ViewBindings.findChildViewById(rootView, id);
      if (bonusButton == null) {
        break missingId;
      }

      id = R.id.bonusCardView;
      MaterialCardView bonusCardView = ViewBindings.findChildViewById(rootView, id);
      if (bonusCardView == null) {
        break missingId;
      }

      id = R.id.bonusImage;
      ImageView bonusImage = ViewBindings.findChildViewById(rootView, id);
      if (bonusImage == null) {
        break missingId;
      }

      id = R.id.bonusSubTitle;
      TextView bonusSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusSubTitle == null) {
        break missingId;
      }

      id = R.id.bonusTitle;
      TextView bonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusTitle == null) {
        break missingId;
      }

      id = R.id.bonusTopTitle;
      TextView bonusTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusTopTitle == null) {
        break missingId;
      }

      // The field name and the resource id are spelled differently from here on, such as btnBack
      // for btn_back. Renaming either one means changing the id constant, the local variable and
      // the constructor argument together.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_colored;
      MaterialButton btnColored = ViewBindings.findChildViewById(rootView, id);
      if (btnColored == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      MaterialButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_desc_url;
      MaterialButton btnDescUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnDescUrl == null) {
        break missingId;
      }

      id = R.id.card_view_banner;
      MaterialCardView cardViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBanner == null) {
        break missingId;
      }

      id = R.id.card_view_video_banner;
      MaterialCardView cardViewVideoBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideoBanner == null) {
        break missingId;
      }

      // The generic lookup returns whatever view has this id. Assigning it to an
      // ActionCarouselCustomView local adds a cast, so a view of a different class under this id
      // throws ClassCastException here rather than returning null.
      id = R.id.cv_oyundai;
      ActionCarouselCustomView cvOyundai = ViewBindings.findChildViewById(rootView, id);
      if (cvOyundai == null) {
        break missingId;
      }

      id = R.id.cv_special_offers;
      MaterialCardView cvSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (cvSpecialOffers == null) {
        break missingId;
      }

      id = R.id.details_rv;
      RecyclerView detailsRv = ViewBindings.findChildViewById(rootView, id);
      if (detailsRv == null) {
        break missingId;
      }

      id = R.id.doctors_categories_container;
      LinearLayout doctorsCategoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (doctorsCategoriesContainer == null) {
        break missingId;
      }

      id = R.id.doctors_title;
      TextView doctorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (doctorsTitle == null) {
        break missingId;
      }

      id = R.id.image_banner_icon;
      ImageView imageBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageBannerIcon == null) {
        break missingId;
      }

      id = R.id.image_video_banner_icon;
      ImageView imageVideoBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoBannerIcon == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_trial_check;
      ImageView ivTrialCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivTrialCheck == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_details_container;
      MaterialCardView layoutDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsContainer == null) {
        break missingId;
      }

      id = R.id.layout_properties_container;
      MaterialCardView layoutPropertiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPropertiesContainer == null) {
        break missingId;
      }

      id = R.id.rv_doctors_categories;
      RecyclerView rvDoctorsCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvDoctorsCategories == null) {
        break missingId;
      }

      id = R.id.rv_properties;
      RecyclerView rvProperties = ViewBindings.findChildViewById(rootView, id);
      if (rvProperties == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Every view in this layout is required, including loading and refresh containers such as
      // this one. Removing one from the layout makes bind throw, so the lookup here, the field and
      // the constructor must all be removed together.
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_banner_subtitle;
      TextView textBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.text_banner_title;
      TextView textBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBannerTitle == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_info_header;
      TextView textInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (textInfoHeader == null) {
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

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_video_banner_subtitle;
      TextView textVideoBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textVideoBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.text_video_banner_title;
      TextView textVideoBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVideoBannerTitle == null) {
        break missingId;
      }

      // The id is simply named title, so the layout must not use that id for any other descendant.
      // findChildViewById returns the first match it finds, and that view must be a TextView for
      // this cast to succeed.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trial_container;
      ConstraintLayout trialContainer = ViewBindings.findChildViewById(rootView, id);
      if (trialContainer == null) {
        break missingId;
      }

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

      id = R.id.tv_trial_gift;
      TextView tvTrialGift = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialGift == null) {
        break missingId;
      }

      id = R.id.tv_trial_gift_description;
      TextView tvTrialGiftDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialGiftDescription == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout's root is not a
      // ConstraintLayout. The arguments must follow the constructor's parameter order exactly.
      return new FragmentServiceDetailsBinding((ConstraintLayout) rootView, bonusButton,
          bonusCardView, bonusImage, bonusSubTitle, bonusTitle, bonusTopTitle, btnBack, btnColored,
          btnConnect, btnDescUrl, cardViewBanner, cardViewVideoBanner, cvOyundai, cvSpecialOffers,
          detailsRv, doctorsCategoriesContainer, doctorsTitle, imageBannerIcon,
          imageVideoBannerIcon, imageView, ivTrialCheck, layoutButton, layoutDetailsContainer,
          layoutPropertiesContainer, rvDoctorsCategories, rvProperties, scrollView,
          shimmerViewContainer, swipeRefreshLayout, textBannerSubtitle, textBannerTitle, textDesc,
          textInfoHeader, textPeriod, textPrice, textTitle, textVideoBannerSubtitle,
          textVideoBannerTitle, title, trialContainer, tvEndPeriodOffer, tvOfferDescription,
          tvOldPrice, tvTrialGift, tvTrialGiftDescription);
    }
    // Reached only when a break left the block, so id still holds the constant of the lookup that
    // failed. getResourceName turns it into a readable name in package:type/entry form, ending in
    // id/title when R.id.title is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException instead of a null field. Code that catches
    // errors from inflate or bind should therefore expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
