/*
 * Shows one offer card in a pager. It sizes the card to the screen, fills text, images, animation
 * and colors from the OfferDetailed given to newInstance, and turns a tap into navigation chosen
 * by the offer type. Each tap logs an analytics event whose bundle holds the service id, the offer
 * id and an offer_type tag set by the chosen branch. An offer with no matched type but a
 * bottom-sheet banner type opens a sheet whose accept callback calls the view model, and the
 * resulting CVMAccepted event logs acceptance and shows a thank-you dialog.
 */
package kg.beeline.odp.ui.home.offers.fragment

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.gson.Gson
import com.tbuonomo.viewpagerdotsindicator.setPaddingHorizontal
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.loadRoundedImage
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.core.utils.toDp
import kg.beeline.core.utils.visible
import kg.beeline.data.OfferTypeEnum
import kg.beeline.data.models.dashboard.OfferDetailed
import kg.beeline.odp.databinding.FragmentOfferPagerBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.model.event.OfferEvent
import kg.beeline.odp.ui.ContentGiftActivity
import kg.beeline.odp.ui.advent_calendar.AdventCalendarActivity
import kg.beeline.odp.ui.beeline_birthday.BeelineBirthdayActivity
import kg.beeline.odp.ui.home.offers.bottom_sheet.OfferBottomSheetFragment
import kg.beeline.odp.ui.offer.OfferActivity
import kg.beeline.odp.ui.orozo.OrozoActivity
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.ui.victorina.VictorinaActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class OfferPagerFragment : BaseFragment<OfferPagerVM, FragmentOfferPagerBinding>() {
    override val vm: OfferPagerVM by viewModel()

    /**
     * Lazy, because requireContext only works once the fragment is attached, so the object is
     * first built when onViewCreated or a click needs it.
     */
    private val analytics by lazy {
        MyAnalyticsImpl(requireContext())
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOfferPagerBinding {
       return FragmentOfferPagerBinding.inflate(layoutInflater)
    }

    /**
     * Null and false behave the same. Only true adds side padding and switches the click analytics
     * to the awards event.
     */
    private var isAwardsCategory: Boolean? = null
    /**
     * Set only through newInstance, as a plain field rather than fragment arguments. Everything
     * after the isInitialized check in onViewCreated relies on it.
     */
    internal lateinit var offer: OfferDetailed

    companion object {
        @JvmStatic
        fun newInstance(offerEntity: OfferDetailed, isAwards: Boolean? = null) =
            OfferPagerFragment().apply {
                isAwardsCategory = isAwards
                offer = offerEntity
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        // Pixel diagonal divided by dots per inch gives inches. For example, 480x800 at 240 dpi
        // gives sqrt(870400) ≈ 933 px, which is about 3.9 in, so the card is 85dp. 1080x1920 at
        // 420 dpi gives about 2203 px, about 5.2 in, so it is 110dp.
        val diagonalInches = Math.sqrt(
            (width * width + height * height).toDouble()
        ) / resources.displayMetrics.densityDpi

        // Smaller card height on screens with a diagonal of 4 inches or less
        if (diagonalInches <= 4) {
            // Replaces the card's layout params outright with full width and a fixed height, so
            // any height from the layout file is dropped.
            binding.cardView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,85.toDp())
        } else {
            binding.cardView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 110.toDp())
        }

        if (isAwardsCategory == true) {
            val marginDps = 16f
            // Converts 16dp with the system display metrics. At density 2.625 this is 42 px,
            // applied to both left and right padding.
            val marginPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                marginDps,
                Resources.getSystem().displayMetrics
            ).toInt()

            binding.rootView.setPaddingHorizontal(marginPx)
        }

        // Without an offer the card keeps its size but gets no content, no event observer and no
        // click handler.
        if (!::offer.isInitialized) return

        // Bound to the view lifecycle, so the dialog is only shown while the view exists. Only
        // CVMAccepted is handled here, and it is produced after the bottom-sheet accept below.
        vm.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is OfferEvent.CVMAccepted -> {
                    val bundle = Bundle().apply {
                        putString("service_id", offer.serviceId)
                        putInt("offer_id", offer.offer_id.toInt())
                        putString("offer_type", "banner")
                    }
                    analytics.logEvent("accept_cvm_offer", bundle)
                    requireContext().materialDialog {
                        title(kg.beeline.odp.R.string.thank_you)
                        message(kg.beeline.odp.R.string.your_request_sent)
                        positiveButton(kg.beeline.odp.R.string.ok) {
                            it.dismiss()
                        }
                    }
                }
            }
        }
        offer.animation_file?.let {
            binding.lottieAnimationView.setAnimationFromUrl(it)
            binding.lottieAnimationView.visible()
        }

        // Title and subtitle are shown as a pair. If either is null, neither is filled or made
        // visible.
        offer.title?.let { title ->
            offer.subtitle?.let { subTitle ->
                binding.textTitle.text = title
                binding.textTitle.visible()
                binding.textSubtitle.text = subTitle
                binding.textSubtitle.visible()
            }
        }

        offer.image?.let {
            binding.imageView.loadRoundedImage(it.fullUrl)
            binding.imageView.visible()
        }

        offer.background_image?.let {
            binding.imageViewBackground.loadRoundedImage(it.fullUrl)
            binding.imageViewBackground.visible()
        }

        offer.title_color?.let {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
            // each color field must be a valid color string.
            binding.textTitle.setTextColor(Color.parseColor(it))
        }

        offer.subtitle_color?.let {
            binding.textSubtitle.setTextColor(Color.parseColor(it))
        }

        offer.background_color?.let {
            // Exact string match, so only the uppercase "#FFFFFF" keeps the card's default
            // background. "#ffffff" is still parsed and applied.
            if (it != "#FFFFFF") {
                binding.cardView.setBackgroundColor(Color.parseColor(it))
            }
        }

        offer.border_color?.let {
            binding.cardView.apply {
                // A stroke is added only when a border color exists. Its width comes from the
                // one-dp dimension resource.
                strokeWidth = resources.getDimensionPixelSize(kg.beeline.odp.R.dimen.dimenSingleDp)
                strokeColor = Color.parseColor(it)
            }
        }

        binding.cardView.setOnClick {
            val bundle = Bundle().apply {
                putString("service_id", offer.serviceId)
                putInt("offer_id", offer.offer_id.toInt())
            }

            // Each branch puts its own offer_type tag into the bundle before navigating. The event
            // is logged after the when, so the tag must be set inside the branch.
            when (OfferTypeEnum.getEnumType(offer.type)) {
                OfferTypeEnum.BIRTHDAY_GIFT -> {
                    bundle.putString("offer_type", "birthday_gift")
                    openBirthdayPage()
                }

                OfferTypeEnum.OROZO -> {
                    bundle.putString("offer_type", "orozo")
                    startActivity(Intent(requireContext(), OrozoActivity::class.java))
                }

                OfferTypeEnum.OFFER -> {
                    bundle.putString("offer_type", "offer")
                    openOfferPage()
                }

                OfferTypeEnum.CONTENT_GIFT -> {
                    bundle.putString("offer_type", "content_gift")
                    openContentGiftPage()
                }

                OfferTypeEnum.TARIFF -> {
                    bundle.putString("offer_type", "tariff")
                    openTariffPage()
                }

                OfferTypeEnum.SERVICE -> {
                    bundle.putString("offer_type", "service")
                    openServiceActivity()
                }

                OfferTypeEnum.DISCOUNT20 -> {
                    bundle.putString("offer_type", "DISCOUNT20")
                    openDiscountTariffPage()
                }

                OfferTypeEnum.URL -> {
                    bundle.putString("offer_type", "url")
                    Helper.openCustomTabs(requireContext(), offer.url)
                }

                OfferTypeEnum.ADVENT_CALENDAR -> {
                    bundle.putString("offer_type", "advent_calendar")
                    AdventCalendarActivity.start(requireContext())
                }

                OfferTypeEnum.MAY24 -> {
                    bundle.putString("offer_type", "promo_button")
                    VictorinaActivity.start(requireContext())
                }

                OfferTypeEnum.CARD_BOOM -> {
                    bundle.putString("offer_type", "game_boom")
                    showToast(toastMessageRes = kg.beeline.odp.R.string.game_not_available)
                }

                else -> {
                    // When bottom_sheet_banner_type is null the tap opens nothing. The bundle then
                    // has no offer_type, but an analytics event below is still logged.
                    offer.bottom_sheet_banner_type?.let {
                        bundle.putString("offer_type", "banner")
                        // The lambda runs on accept, and vm.acceptCVMOffer leads to the
                        // CVMAccepted event observed above.
                        OfferBottomSheetFragment.start(childFragmentManager, offer) {
                            vm.acceptCVMOffer(offer.offer_id)
                        }
                    }
                }
            }

            // Awards cards always log click_banner_offers. Other cards log lottery_banner, without
            // a bundle, when the url contains "millionare", and view_cvm_offer otherwise,
            // including when url is null.
            if (isAwardsCategory == true) {
                analytics.logEvent("click_banner_offers", bundle = bundle)
            } else {
                if (offer.url?.contains("millionare") == true) {
                    analytics.logEvent("lottery_banner")
                } else {
                    analytics.logEvent("view_cvm_offer", bundle)
                }
            }
        }
    }

    /**
     * Sends serviceId under "service_id", while openTariffPage sends serviceCode under the same
     * key to the same activity. TariffActivity therefore receives different ids depending on the
     * entry path, along with the two discount prices.
     */
    private fun openDiscountTariffPage() {
        val intent = Intent(requireContext(), TariffActivity::class.java).apply {
            putExtra("service_id", offer.serviceId)
            putExtra("discount_new_price", offer.discount_new_price)
            putExtra("discount_old_price", offer.discount_old_price)
        }
        startActivity(intent)
    }

    private fun openServiceActivity() {
        val i = Intent(requireContext(), ServiceActivity::class.java)
        i.putExtra("service_id", offer.serviceCode)
        // The cvm_offer_id extra links the opened page back to this offer. openTariffPage and
        // openOfferPage pass it the same way.
        i.putExtra("cvm_offer_id", offer.offer_id)
        startActivity(i)
    }

    private fun openTariffPage() {
        val intent = Intent(requireContext(), TariffActivity::class.java).apply {
            putExtra("service_id", offer.serviceCode)
            putExtra("cvm_offer_id", offer.offer_id)
            // Marks the home screen as the source channel. openOfferPage passes the same value.
            putExtra("channel", "HOME")
        }
        startActivity(intent)
    }

    private fun openContentGiftPage() {
        val intent = Intent(requireContext(), ContentGiftActivity::class.java)
        val gson = Gson()
        // The whole offer travels as one JSON string under "data". ContentGiftActivity has to
        // parse it back into the same shape, so renaming fields in OfferDetailed affects both
        // sides.
        intent.putExtra("data", gson.toJson(offer))
        startActivity(intent)
    }

    private fun openOfferPage() {
        val intent = Intent(requireContext(), OfferActivity::class.java)
        intent.putExtra("service_id", offer.serviceCode)
        intent.putExtra("cvm_offer_id", offer.offer_id)
        intent.putExtra("channel", "HOME")
        startActivity(intent)
    }

    private fun openBirthdayPage() {
        // Opens with no extras, so the birthday page gets nothing about this offer.
        val intent = Intent(requireContext(), BeelineBirthdayActivity::class.java)
        startActivity(intent)
    }
}
