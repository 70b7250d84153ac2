/*
 * Shows a rewards screen with buttons for bonuses, happy days and quests, plus a list of active
 * bonus offers, and logs analytics for views and taps. onCreate logs the screen, wires the click
 * handlers and adapter, then asks the view model for personification status and observes its
 * dashboard and event streams. Tapping an offer stores it in the offer field before opening it, so
 * a later CVMAccepted event logs and confirms against that same offer. The bonus and happy-day
 * buttons first check personification and pre-registration, and may show an identity dialog
 * instead of navigating.
 */
package kg.beeline.odp.ui.awards

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.visible
import kg.beeline.data.OfferTypeEnum
import kg.beeline.data.models.DialogContent
import kg.beeline.data.models.dashboard.OfferDetailed
import kg.beeline.data.models.more.PersonificationStatus
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityAwardsBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.model.event.HappyDayEvent
import kg.beeline.odp.ui.ContentGiftActivity
import kg.beeline.odp.ui.awards.adapter.HappyDaySuggestionsAdapter
import kg.beeline.odp.ui.beeline_birthday.BeelineBirthdayActivity
import kg.beeline.odp.ui.bonus.BonusActivity
import kg.beeline.odp.ui.happyday.HappyDayActivity
import kg.beeline.odp.ui.happyday.HappyDayVM
import kg.beeline.odp.ui.home.offers.bottom_sheet.OfferBottomSheetFragment
import kg.beeline.odp.ui.offer.OfferActivity
import kg.beeline.odp.ui.quest.QuestActivity
import kg.beeline.odp.ui.registration.RegistrationActivity
import kg.beeline.odp.ui.registration.esim.dialog.UniversalInfoDialog
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class AwardsActivity : BaseActivity<HappyDayVM, ActivityAwardsBinding>() {
    private val analytics: MyAnalyticsImpl by lazy {
        MyAnalyticsImpl(this)
    }
    private val adapter: HappyDaySuggestionsAdapter by lazy {
        HappyDaySuggestionsAdapter()
    }
    /**
     * The last offer tapped in the list, read when the view model reports CVMAccepted; while it is
     * null that event is ignored.
     */
    private var offer: OfferDetailed? = null
    override val vm: HappyDayVM by viewModel()

    /**
     * A getter rather than a stored value, so each access inflates a new layout binding.
     */
    override val viewBinding: ActivityAwardsBinding get() {
        return ActivityAwardsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.setCurrentScreen(this, "awards")
        analytics.logEvent("view_awards_and_bonuses")
        initUI()
        initObservers()
    }

    private fun initObservers() {
        // Requested before any button can be tapped; until it arrives, personificationStatus.value
        // is null, which the gating checks treat as not APPROVED.
        vm.fetchPersonificationStatus()
        vm.dashboard.observe(this) {
            // Keeps only offers whose is_active_bonus is true; for flags [true, null, false] only
            // the first survives. A null dashboard or offer list leaves the recycler unchanged.
            val list =
                it?.offers?.filter { offerDetailed -> offerDetailed.is_active_bonus != null && offerDetailed.is_active_bonus == true }
            // The recycler is made visible even when the filtered list is empty.
            list?.let {
                binding.recyclerLayout.visible()
                adapter.submitList(it)
            }
        }
        vm.event.observe(this) {
            // Other event types are ignored here, and the dialog appears only if an offer was
            // tapped first.
            if (it is HappyDayEvent.CVMAccepted) {
                offer?.let { offerDetailed ->
                    val bundle = Bundle()
                    bundle.putString("service_id", offerDetailed.serviceId)
                    bundle.putInt("offer_id", offerDetailed.offer_id.toInt())
                    bundle.putString("offer_type", "banner")
                    analytics.logEvent("accept_cvm_offer", bundle)

                    materialDialog {
                        title(R.string.thank_you)
                        message(R.string.your_request_sent)
                        positiveButton(R.string.ok) { dialog ->
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    private fun initUI() {
        binding.backBtn.setOnClickListener {
            finish()
        }
        binding.beelineBonusBtn.setOnClickListener {
            // The dialog appears only when status is not APPROVED (a null status counts) and
            // preRegistration is exactly true; a null or false preRegistration lets the user
            // through.
            if (vm.personificationStatus.value?.personificationStatus != PersonificationStatus.APPROVED && vm.preRegistration.value == true)
                showDialogPersonification()
            else startScreen(BonusActivity())
        }
        binding.happyDayBtn.setOnClickListener {
            if (vm.personificationStatus.value?.personificationStatus != PersonificationStatus.APPROVED && vm.preRegistration.value == true)
                showDialogPersonification()
            else startScreen(HappyDayActivity())
        }
        binding.questBtn.setOnClickListener {
            startScreen(QuestActivity())
        }
        binding.recyclerSuggestion.adapter = adapter

        // The offer is stored before opening so the CVMAccepted observer can log its ids if the
        // bottom sheet later accepts it.
        adapter.setOnClick {
            offer = it
            openOffer(it)
        }

    }

    /**
     * Builds one analytics bundle while dispatching on the offer type; each branch adds its own
     * offer_type and opens a screen, and the single click_banner_offers event is logged after the
     * when for every type.
     */
    private fun openOffer(offer: OfferDetailed) {
        val bundle = Bundle()
        bundle.putString("service_id", offer.serviceId)
        bundle.putInt("offer_id", offer.offer_id.toInt())
        when (OfferTypeEnum.getEnumType(offer.type)) {
            OfferTypeEnum.OFFER -> {
                bundle.putString("offer_type", "offer")
                openOfferPage(offer)
            }
            OfferTypeEnum.CONTENT_GIFT -> {
                bundle.putString("offer_type", "content_gift")
                openContentGiftPage(offer)
            }
            OfferTypeEnum.TARIFF -> {
                bundle.putString("offer_type", "tariff")
                openTariffPage(offer)
            }
            OfferTypeEnum.SERVICE -> {
                bundle.putString("offer_type", "service")
                openServiceActivity(offer)
            }
            OfferTypeEnum.DISCOUNT20 -> {
                bundle.putString("offer_type", OfferTypeEnum.DISCOUNT20.name)
                openDiscountTariffPage(offer)
            }
            OfferTypeEnum.URL -> {
                bundle.putString("offer_type", "url")
                Helper.openCustomTabs(this, offer.url)
            }
            OfferTypeEnum.BIRTHDAY_GIFT -> {
                bundle.putString("offer_type", "birthday_gift")
                startScreen(BeelineBirthdayActivity())
            }
            else -> {
                if (offer.bottom_sheet_banner_type != null) {
                    bundle.putString("offer_type", "banner")
                    OfferBottomSheetFragment.start(supportFragmentManager, offer) {
                        vm.acceptCVMOffer(offer.offer_id)
                    }
                }
            }
        }

        analytics.logEvent("click_banner_offers", bundle)
    }

    private fun openOfferPage(offer: OfferDetailed) {
        val intent = Intent(this, OfferActivity::class.java)
        // The extra named service_id carries serviceCode here, while the analytics bundle uses
        // serviceId under the same key.
        intent.putExtra("service_id", offer.serviceCode)
        intent.putExtra("cvm_offer_id", offer.offer_id)
        // The channel extra marks this screen as the source of the navigation.
        intent.putExtra("channel", "AWARDS")
        startActivity(intent)
    }

    private fun openContentGiftPage(offer: OfferDetailed) {
        val intent = Intent(this, ContentGiftActivity::class.java)
        // The whole offer goes across as a JSON string under data, so the receiving screen must
        // parse the same model.
        intent.putExtra("data", Gson().toJson(offer))
        startActivity(intent)
    }

    private fun openTariffPage(offer: OfferDetailed) {
        val intent = Intent(this, TariffActivity::class.java)
        intent.putExtra("service_id", offer.serviceCode)
        intent.putExtra("cvm_offer_id", offer.offer_id)
        intent.putExtra("channel", "AWARDS")
        startActivity(intent)
    }

    private fun openServiceActivity(offer: OfferDetailed) {
        val intent = Intent(this, ServiceActivity::class.java)
        intent.putExtra("service_id", offer.serviceCode)
        intent.putExtra("cvm_offer_id", offer.offer_id)
        startActivity(intent)
    }

    private fun openDiscountTariffPage(offer: OfferDetailed) {
        val intent = Intent(this, TariffActivity::class.java)
        // Unlike openTariffPage, this passes serviceId with the two discount prices and no
        // cvm_offer_id or channel.
        intent.putExtra("service_id", offer.serviceId)
        intent.putExtra("discount_new_price", offer.discount_new_price)
        intent.putExtra("discount_old_price", offer.discount_old_price)
        startActivity(intent)
    }

    private fun showDialogPersonification() {
        val content = DialogContent(
            iconResourse = R.drawable.ic_warn,
            titleText = getString(R.string.attention),
            descriptionText = getString(R.string.identity_confirm),
            btnText = getString(R.string.confirm_identity),
            closeBtnText = getString(R.string.back),
            isHaveCloseBtn = true
        )
        // The lambda given to the dialog logs the identity-confirmation event and opens
        // registration in REGISTRATION mode.
        UniversalInfoDialog.start(supportFragmentManager, content) {
            analytics.logEvent("happyday_bbonus_confirm_identity")
            RegistrationActivity.start(this, RegistrationTypeEnum.REGISTRATION)
        }
    }

    /**
     * The passed instance is used only to read its class; it is never shown, and the started
     * activity is a new one created by the system.
     */
    private fun startScreen(startScreen: AppCompatActivity) {
        startActivity(Intent(this, startScreen::class.java))
    }
}
