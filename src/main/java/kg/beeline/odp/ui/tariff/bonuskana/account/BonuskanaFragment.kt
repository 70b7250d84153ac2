/*
 * Shows the subscriber's current and delayed tariff bonuses, built from the composition that the
 * activity-scoped TariffVM publishes. Each time a composition arrives, setupViews matches every
 * expected and delayed bonus code against the catalog bonuses and the tariff's family bonuses.
 * setupRV then fills the two adapters and toggles the change button and the delayed section.
 * BonuskanaVM reloads content on every resume and reports when delayed bonuses are cancelled. Row
 * clicks come back through BonusesClickListener and go to TariffVM, navigation, a browser or the
 * Yandex OAuth contract, mostly with an analytics event first.
 */
package kg.beeline.odp.ui.tariff.bonuskana.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.TimeZone
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.enums.TvEnum
import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentBonuskanaBinding
import kg.beeline.odp.model.event.TariffEvent
import kg.beeline.odp.ui.tariff.bonuskana.account.adapter.BonusesClickListener
import kg.beeline.odp.ui.tariff.bonuskana.account.adapter.DelayedBonusesRV
import kg.beeline.odp.ui.tariff.bonuskana.account.adapter.MyBonusesRV
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.dialog.BonusDescriptionDialog
import kg.beeline.odp.ui.tariff.details.BonuskanaStateComposition
import kg.beeline.odp.ui.tariff.details.TariffVM
import kg.beeline.odp.ui.tariff.details.yandex.YandexOAuthProcessor
import kg.beeline.odp.ui.tariff.details.yandex.YandexResultContract
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BonuskanaFragment : BaseFragment<BonuskanaVM, FragmentBonuskanaBinding>(), BonusesClickListener {

    /**
     * Scoped to the activity, so this instance and its events are shared with other fragments of
     * the same activity.
     */
    override val vm: BonuskanaVM by activityViewModel()

    internal val tariffVM: TariffVM by activityViewModel()

    private val adapter = MyBonusesRV(this)
    private val delayedAdapter = DelayedBonusesRV()
    private val analytics by inject<MyAnalyticsImpl>()

    private val yandexOAuthProcessor by lazy { YandexOAuthProcessor() }
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; the result arrives in onYandexTokenReceive.
     */
    private val yandexResultContract =
        registerForActivityResult(YandexResultContract(yandexOAuthProcessor), ::onYandexTokenReceive)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBonuskanaBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters are attached before the observers below, so the first composition delivered is
        // bound into RecyclerViews that already have their adapters.
        setupMyBonusesRV()
        setupDelayedBonusesRV()

        tariffVM.bonuskanaComposition.observe(viewLifecycleOwner) {
            setupViews(it)
        }

        tariffVM.event.observe(viewLifecycleOwner) {
            if (it is TariffEvent.UkmushConnected) {
                requireContext().materialDialog {
                    title(R.string.tv_package_activated)
                    message(R.string.go_to_ukmush_and_watch_tv)
                    positiveButton(R.string.understand)
                }
            } else if (it is TariffEvent.KidsConnected || it == TariffEvent.EtnomediaActivated) {
                val refreshedTariff = tariffVM.tariff.value
                refreshedTariff?.let { tariff ->
                    tariffVM.fetchBonuskanaComposition(tariff)
                }
            }
        }

        vm.event.observe(viewLifecycleOwner) {
            // Clears the delayed section at once without waiting for a new composition: the
            // section is hidden, the change button is shown and the adapter is emptied.
            if (it is TariffEvent.DelayedBonusesCleared) {
                binding.delayedPowersContainer.gone()
                binding.btnContainer.visible()
                delayedAdapter.setBonuses(listOf())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first display, so returning from the change screen
        // reloads the content.
        vm.fetchContent()
    }

    private fun setupViews(bonuskanaStateComposition: BonuskanaStateComposition) {
        // Flattens every category's bonuses into one list. It is null when categories is null, and
        // then only family bonuses can match below.
        val allBonuses =
            bonuskanaStateComposition.categories?.let { it.fold(mutableListOf<Bonus>()) { t, u -> t.addAll(u.bonuses);t } }

        val myBonuses = arrayListOf<Bonus>()
        val delayedBonuses = arrayListOf<Bonus>()

        // A code matches a catalog bonus on equal service codes, or when both contain "DARYGER",
        // or both contain "KIDSECURITYETO". So "A_DARYGER" matches a catalog "B_DARYGER". If a
        // family bonus has exactly this code, the matched catalog Bonus is mutated in place to
        // take that code. Codes matching neither source are dropped.
        for (bonusCode in bonuskanaStateComposition.bonuskanaState?.expectedBonuses ?: listOf()) {
            val familyBonuses = tariffVM.tariff.value?.familyComponent?.bonuses
            allBonuses
                ?.find {
                    bonusCode == it.service_code
                            || bonusCode.contains("DARYGER") && it.service_code.contains("DARYGER")
                            || bonusCode.contains("KIDSECURITYETO") && it.service_code.contains("KIDSECURITYETO")
                }?.also {
                    // map service code id either it from tariff or etnomedia
                    myBonuses.add(
                        familyBonuses?.find { familyBonus -> bonusCode == familyBonus.service_code }?.service_code?.let { serviceCode ->
                            it.apply { service_code = serviceCode }
                        } ?: it
                    )
                } ?: familyBonuses?.find { bonusCode == it.service_code }?.let { myBonuses.add(it) }
        }

        // Same matching as the loop above, but filling the delayed list. Here family bonuses
        // default to an empty list instead of null.
        for (bonusCode in bonuskanaStateComposition.bonuskanaState?.delayedBonuses ?: listOf()) {
            val familyBonuses = tariffVM.tariff.value?.familyComponent?.bonuses ?: listOf()
            allBonuses
                ?.find {
                    bonusCode == it.service_code
                            || bonusCode.contains("DARYGER") && it.service_code.contains("DARYGER")
                            || bonusCode.contains("KIDSECURITYETO") && it.service_code.contains("KIDSECURITYETO")
                }?.also {
                    // map service code id either it from tariff or etnomedia
                    delayedBonuses.add(
                        familyBonuses.find { familyBonus -> bonusCode == familyBonus.service_code }?.service_code?.let { serviceCode ->
                            it.apply { service_code = serviceCode }
                        } ?: it
                    )
                } ?: familyBonuses.find { bonusCode == it.service_code }?.let { delayedBonuses.add(it) }
        }

        setupRV(myBonuses, bonuskanaStateComposition, delayedBonuses)
    }

    private fun setupRV(
        myBonuses: ArrayList<Bonus>,
        bonuskanaStateComposition: BonuskanaStateComposition,
        delayedBonuses: ArrayList<Bonus>
    ) = with(binding) {
        // The change button shows only when the delayed list exists and is empty; a null state or
        // null list hides it.
        btnContainer.setIsVisible(bonuskanaStateComposition.bonuskanaState?.delayedBonuses?.isEmpty() == true)

        // The listener is set again on each composition, replacing the previous one.
        btnChangeBonuses.setOnClick {
            val bundle = Bundle()
            bundle.putString("service_code", tariffVM.tariffServiceCode)
            analytics.logEvent("eto_new_bonus", bundle)
            findNavController().navigate(BonuskanaFragmentDirections.toChange())
        }

        adapter.setBonuses(myBonuses, bonuskanaStateComposition)
        setupDelayedBonuses(delayedBonuses, bonuskanaStateComposition)
    }

    private fun setupMyBonusesRV() {
        binding.apply {
            rvBonuses.adapter = adapter
            // Disabling the item animator stops change animations when the whole list is rebound
            // on each composition.
            rvBonuses.itemAnimator = null
            rvBonuses.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
    }

    private fun setupDelayedBonusesRV() {
        binding.apply {
            rvDelayedBonuses.adapter = delayedAdapter
            rvDelayedBonuses.itemAnimator = null
            rvDelayedBonuses.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
    }

    private fun setupDelayedBonuses(
        delayedBonuses: ArrayList<Bonus>,
        bonuskanaStateComposition: BonuskanaStateComposition
    ) {
        // With no delayed bonuses, the cancel button, title and delayed adapter are not touched,
        // and the section is only hidden.
        var isVisible = delayedBonuses.isNotEmpty()

        if (isVisible) {
            // The cancel event logs the delayed list joined with commas, then asks BonuskanaVM to
            // cancel. BonuskanaVM's DelayedBonusesCleared event then hides this section.
            binding.btnCancel.setOnClick {
                analytics.logEvent(
                    "delay_superpowers_cancelled",
                    "service_code",
                    delayedBonuses.joinToString(",")
                )
                (vm::cancelDelayedBonuses)()
            }

            // The cancel label is a string resource rendered as HTML in legacy mode.
            binding.btnCancel.text = HtmlCompat.fromHtml(
                getString(kg.beeline.odp.R.string.cancel_changes),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            setupDelayedPowersTitle(bonuskanaStateComposition)
            setupDelayedPowersRV(delayedBonuses)
        }

        binding.delayedPowersContainer.setIsVisible(isVisible)
    }

    private fun setupDelayedPowersRV(delayedBonuses: ArrayList<Bonus>) {
        delayedAdapter.setBonuses(delayedBonuses)
    }

    private fun setupDelayedPowersTitle(bonuskanaStateComposition: BonuskanaStateComposition) {
        // The plain title is set first, so it remains when the expiry date is null.
        binding.textDelayAttention.text =
            getString(kg.beeline.odp.R.string.delayed_tariff_attention)

        // The output pattern gives the day and full month name in the device's default zone and
        // locale, so the shown day can differ from the UTC day that was parsed.
        bonuskanaStateComposition.bonuskanaState?.tariffExpiredAt?.let { date ->
            try {
                // 'Z' is matched as literal text, so the time is read in UTC explicitly.
                val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                val parsedDate = utcFormat.parse(date)

                val requiredFormatDate = SimpleDateFormat("dd MMMM")
                val formattedDate = requiredFormatDate.format(parsedDate)

                binding.textDelayAttention.text = getString(
                    kg.beeline.odp.R.string.delayed_tariff_attention_,
                    formattedDate
                )
            } catch (e: Exception) {
                // Any parse failure falls back to the plain title without a date.
                binding.textDelayAttention.setText(kg.beeline.odp.R.string.delayed_tariff_attention)
            }
        }
    }

    /**
     * A null token is treated as a cancelled activation and is only logged; a non-null token is
     * passed to TariffVM.
     */
    private fun onYandexTokenReceive(it: String?) {
        if (it != null) {
            tariffVM.assignYandexToken(it)
            analytics.logEvent("yandex_activated", "from", "digital")
        } else {
            analytics.logEvent("yandex_activation_cancelled", "from", "digital")
        }
    }

    override fun onUkmushActivateClick(tvType: TvEnum) {
        analytics.logEvent("click_activate_ukmush")
        tariffVM.activateUkmush(tvType)
    }

    /**
     * Only logs the click and takes no other action.
     */
    override fun onUkmushWatchFreeClick() {
        analytics.logEvent("click_watch_ukmush")
    }

    override fun onYandexAccountNotAssignedClick() {
        analytics.logEvent("click_activate_yandex", "from", "tariff")
        // The contract needs no input, so null is passed. Its result returns to
        // onYandexTokenReceive.
        yandexResultContract.launch(null)
    }

    /**
     * Only logs the click and takes no other action.
     */
    override fun onYandexManageAccountClick() {
        analytics.logEvent("click_yandex_activated")
    }

    override fun onYandexNotEnabledClick() {
        analytics.logEvent("click_activate_yandex", "from", "tariff")
        // Enables the subscription through TariffVM directly, unlike the unassigned-account case,
        // which starts OAuth.
        tariffVM.enableYandexSubscription()
    }

    /**
     * Navigates straight to the Daryger connection screen without logging an analytics event.
     */
    override fun onDarygerActivateClick() {
        findNavController().navigate(BonuskanaFragmentDirections.toDarygerConnection())
    }

    override fun onKidsActivateClick() {
        analytics.logEvent("kidsecurity_activate")
        tariffVM.activateKids()
    }

    override fun onKidsPrimaryClick(link: String) {
        analytics.logEvent("kidsecurity_use")
        requireContext().openUrlInBrowser(link)
    }

    override fun onEtnomediaActivateClick(serviceCode: String) {
        analytics.logEvent("etnomedia_etoweekly_activate")
        tariffVM.activateEtnomedia(serviceCode)
    }

    override fun onEtnomediaPrimaryClick(link: String) {
        analytics.logEvent("etnomedia_etoweekly_go")
        requireContext().openUrlInBrowser(link)
    }

    override fun onInfoClick(bonus: Bonus) {
        // Opens the description dialog for the clicked bonus using the fragment's context.
        BonusDescriptionDialog.start(requireContext(), bonus)
    }
}
