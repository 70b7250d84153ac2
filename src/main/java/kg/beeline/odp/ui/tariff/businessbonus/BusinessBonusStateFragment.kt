/*
 * Shows a tariff's business bonuses and lets the user pick them for the first time, change them,
 * or cancel pending changes. Each emission of tariffVM.businessBonusComposition rebuilds the
 * screen through setupViews. That method branches on tariffVM.isBusinessBonusNotClaimed() to show
 * either the selectable list or the connected list, plus the block of delayed bonuses. User
 * choices go to BusinessBonusVM. Its events either open a conflict dialog or make tariffVM fetch
 * the composition again, which sends a new emission and re-renders the screen.
 */
package kg.beeline.odp.ui.tariff.businessbonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import java.text.SimpleDateFormat
import java.util.TimeZone
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.color
import kg.beeline.core.utils.getQuantityString
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.RemindersEnum
import kg.beeline.data.models.business_bonus.BusinessBonusEvent
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentBusinessBonusStateBinding
import kg.beeline.odp.ui.custom.DigitalProgressDialog
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.dialog.ConflictDialog
import kg.beeline.odp.ui.tariff.businessbonus.adapter.ConnectedBusinessBonusListener
import kg.beeline.odp.ui.tariff.businessbonus.adapter.ConnectedBusinessBonusRV
import kg.beeline.odp.ui.tariff.businessbonus.adapter.DelayedBusinessBonusRV
import kg.beeline.odp.ui.tariff.businessbonus.adapter.NotConnectedBusinessBonusRV
import kg.beeline.odp.ui.tariff.businessbonus.adapter.OnBusinessBonusSwitchChangeListener
import kg.beeline.odp.ui.tariff.businessbonus.dialog.ChangeBusinessBonusSheetFragment
import kg.beeline.odp.ui.tariff.details.BusinessBonusStateComposition
import kg.beeline.odp.ui.tariff.details.TariffVM
import kg.beeline.odp.ui.tariff.details.yandex.YandexOAuthProcessor
import kg.beeline.odp.ui.tariff.details.yandex.YandexResultContract
import kg.beeline.odp.ui.yandexPopup.RemindersVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.addMarginDecorator
import kg.beeline.data.models.tariff.Tariff
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the adapter callbacks itself, so selection changes and the account actions from the
 * lists come back into this class.
 */
class BusinessBonusStateFragment : BaseFragment<BusinessBonusVM, FragmentBusinessBonusStateBinding>(),
    OnBusinessBonusSwitchChangeListener, ConnectedBusinessBonusListener {

    /**
     * Scoped to the activity through Koin, so this fragment shares the instance with anything else
     * in the same activity that asks for it.
     */
    override val vm: BusinessBonusVM by activityViewModel()
    private val tariffVM: TariffVM by activityViewModel()
    /**
     * Scoped to this fragment and used only to reset a reminder when the token flow returns
     * nothing.
     */
    private val yandexVm: RemindersVM by viewModel()

    /**
     * Created on first use, which is the first not-claimed render, a switch change or the connect
     * dialog.
     */
    private val notConnectedBonusAdapter:NotConnectedBusinessBonusRV by lazy {
        NotConnectedBusinessBonusRV(this)
    }

    /**
     * Created with the fragment and given this fragment as its ConnectedBusinessBonusListener.
     */
    private val connectedBonusAdapter = ConnectedBusinessBonusRV(this)
    private val delayedBusinessBonusAdapter = DelayedBusinessBonusRV()

    private val analytics: MyAnalyticsImpl by inject()

    private val yandexOAuthProcessor: YandexOAuthProcessor by lazy { YandexOAuthProcessor() }

    /**
     * Registered in a field initializer so it is in place before the fragment starts, as the
     * Activity Result API requires. Each result goes to onYandexTokenReceive.
     */
    private val yandexResultContract = registerForActivityResult(
        YandexResultContract(
            yandexOAuthProcessor
        )
    ) {
        onYandexTokenReceive(it)
    }

    /**
     * Lazy because requireContext() throws until the fragment is attached. In this file it is only
     * dismissed, in the conflict branch.
     */
    private val tariffConnectingLoader by lazy {
        DigitalProgressDialog.build(
            requireContext(),
            R.string.tariff_successfully_connected,
            R.string.we_connecting_tariff
        )
    }

    /**
     * Inflates without the container, so the layout's root is not given layout params from the
     * parent.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentBusinessBonusStateBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes here because the observers and decorators below need the binding and
        // viewLifecycleOwner, which exist only once the view is created.
        subscribeToLiveData()
    }

    private fun subscribeToLiveData() {
        // Bound to viewLifecycleOwner, so the observers are dropped when the view is destroyed
        // even if the fragment lives on.
        vm.event.observe(viewLifecycleOwner) {
            // A conflict stops the connecting loader and offers to open ServiceActivity for the
            // serviceCode the event carries.
            if (it is BusinessBonusEvent.OnConflict) {
                tariffConnectingLoader.dismiss()
                ConflictDialog.start(requireContext()) {
                    ServiceActivity.start(requireContext(), it.serviceCode)
                }
            } else if (it is BusinessBonusEvent.BonusesChanged) {
                // Nothing is fetched if the tariff value is null, and then the screen keeps its
                // old content.
                tariffVM.tariff.value?.let { tariff ->
                    tariffVM.fetchBusinessBonusComposition(
                        tariff
                    )
                }
            } else if (it is BusinessBonusEvent.DelayedBonusesCanceled) {
                // Hides the delayed block and cancel button at once, without waiting for the fetch
                // below to re-render.
                binding.delayedBusinessBonusContainer.gone()
                binding.btnCancel.gone()

                tariffVM.tariff.value?.let { tariff ->
                    tariffVM.fetchBusinessBonusComposition(
                        tariff
                    )
                }
            }
        }

        // Every emission re-runs the whole setup, so each step must set its views for both states
        // and not rely on earlier values.
        tariffVM.businessBonusComposition.observe(viewLifecycleOwner) {
            setupViews(it)
        }

        // Added once for each created view, inside the method that runs from onViewCreated.
        binding.delayedBusinessBonusesRv.addMarginDecorator(16, 16)
        binding.rvBusinessBonus.addMarginDecorator(16, 16)
    }

    /**
     * A null token means the contract gave nothing back, so the reminder is reset instead of
     * assigning a token.
     */
    private fun onYandexTokenReceive(it: String?) {
        if (it != null) {
            tariffVM.assignYandexToken(it)
        } else {
            yandexVm.reset(RemindersEnum.YANDEX_PLUS_NOT_ACTIVATED_2)
        }
    }

    /**
     * The order matters: setupButton configures btnChoose, and setupDelayedBusinessBonuses runs
     * after it so it can hide btnChoose when delayed bonuses exist.
     */
    private fun setupViews(composition: BusinessBonusStateComposition) {
        setupToolbar(composition)
        setupTitle(composition.tariff)
        setupDescription(composition)
        setupAdapter(composition)
        setupButton(composition)
        setupDelayedBusinessBonuses(composition)
    }

    /**
     * Looks the toolbar up in the activity's layout, not in this fragment's binding.
     */
    private fun setupToolbar(composition: BusinessBonusStateComposition) {
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)

        if (tariffVM.isBusinessBonusNotClaimed()) {
            toolbar.title = composition.tariff.title
        } else {
            toolbar.title = getString(R.string.my_business_bonuses)
        }
    }

    private fun setupDelayedBusinessBonuses(composition: BusinessBonusStateComposition) {
        // True only when the state and its delayed list are both non-null and the list has at
        // least one item.
        val hasDelayedBonus = !composition.businessBonusState?.delayedBonuses.isNullOrEmpty()
        if (hasDelayedBonus) {
            binding.btnCancel.setOnClick {
                openConfirmCancelDialog()
            }
            binding.btnCancel.text = HtmlCompat.fromHtml(
                requireContext().getString(R.string.cancel_changes),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )


            setupDelayedBusinessBonusesTitle(composition)
            setupDelayedBusinessBonusesRV(composition)
        }

        // btnCancel and btnChoose are always shown in turn, never together.
        binding.btnCancel.setIsVisible(hasDelayedBonus)
        binding.btnChoose.setIsVisible(!hasDelayedBonus)
        binding.delayedBusinessBonusContainer.setIsVisible(hasDelayedBonus)
    }

    /**
     * Only the positive button cancels. Its result comes back as the DelayedBonusesCanceled event
     * handled in subscribeToLiveData.
     */
    private fun openConfirmCancelDialog() {
        requireContext().materialDialog {
            title(R.string.question_verify)
            message(R.string.confirm_cancel_business_bonus)
            positiveButton(R.string.verify) {
                vm.cancelDelayedBonuses()
                it.dismiss()
            }

            negativeButton(R.string.bonus_cancel) {
                it.dismiss()
            }
        }
    }

    private fun setupDelayedBusinessBonusesTitle(composition: BusinessBonusStateComposition) {
        // The generic text is set first, so it stays when tariffExpiredAt is null or cannot be
        // parsed.
        binding.textDelayAttention.text =
            requireContext().getString(R.string.delayed_tariff_attention)
        composition.businessBonusState?.tariffExpiredAt?.let {
            // Parses the value as UTC and prints it as "dd MMMM" in the device's default zone and
            // locale, so a late UTC evening can show as the next day in a zone ahead of UTC. Any
            // exception is swallowed and the generic text remains.
            try {
                val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(it)
                val format = SimpleDateFormat("dd MMMM")
                val text =
                    requireContext().getString(
                        R.string.delayed_tariff_attention_,
                        format.format(date)
                    )

                binding.textDelayAttention.text = text

            } catch (e: Exception) {
            }
        }
    }

    /**
     * Null lists become empty lists, so the adapter always gets both the delayed and the current
     * bonuses.
     */
    private fun setupDelayedBusinessBonusesRV(composition: BusinessBonusStateComposition) {
        val delayedBonuses = composition.businessBonusState?.delayedBonuses ?: emptyList()
        val currentBonuses = composition.bonusContent ?: emptyList()

        binding.delayedBusinessBonusesRv.adapter = delayedBusinessBonusAdapter
        delayedBusinessBonusAdapter.setBusinessBonuses(delayedBonuses, currentBonuses)
    }

    private fun setupButton(composition: BusinessBonusStateComposition) {
        if (tariffVM.isBusinessBonusNotClaimed()) {
            setupNotConnectedButton {
                openConnectDialog()
            }
        } else {
            setupConnectedButton(composition)
        }
    }

    /**
     * Enabled from the start, unlike the not-claimed button, which waits for a full selection.
     */
    private fun setupConnectedButton(composition: BusinessBonusStateComposition) {
        binding.btnChoose.apply {
            isEnabled = true
            setText(R.string.change_my_business_bonus)

            setBackgroundColor(
                requireContext().color(R.color.primaryDark)
            )

            setTextColor(
                requireContext().color(R.color.white)
            )

            setOnClick {
                analytics.logEvent("select_bonuses_b2b")
                // The sheet opens only when businessBonusState is non-null, and the whole
                // composition is passed to it.
                composition.businessBonusState?.let { businessBonusState ->
                    changeBusinessBonuses(composition)
                }
            }
        }
    }

    private fun changeBusinessBonuses(composition: BusinessBonusStateComposition) {
        // The codes the sheet returns go to vm.changeBonuses. A BonusesChanged event then triggers
        // a new fetch.
        ChangeBusinessBonusSheetFragment.show(
            composition,
            childFragmentManager
        ) {
            vm.changeBonuses(it)
        }
    }

    private fun openConnectDialog() {
        requireContext().materialDialog {
            title(R.string.connect_business_bonus)
            message(R.string.sure_to_add_business_bonus)
            positiveButton(R.string.connect) {
                // Null service codes become empty strings, so the list sent keeps one entry for
                // each selected bonus.
                val selectedBonuses = notConnectedBonusAdapter.getSelectedBusinessBonuses()
                vm.changeBonuses(selectedBonuses.map {
                    it.serviceCode ?: ""
                })
                it.dismiss()
            }

            negativeButton(R.string.cancel) {
                it.dismiss()
            }
        }
    }

    /**
     * Starts disabled. onSwitchChange enables it once the selection matches the quota.
     */
    private fun setupNotConnectedButton(action: () -> Unit) {
        binding.btnChoose.apply {
            isEnabled = false
            setText(R.string.choose_business_bonuses)

            setOnClick {
                analytics.logEvent("select_bonuses_b2b")
                action()
            }
        }
    }

    private fun setupAdapter(composition: BusinessBonusStateComposition) {
        if (tariffVM.isBusinessBonusNotClaimed()) {
            setupNotConnectedState(composition)
        } else {
            setupConnectedState(composition)
        }
    }

    private fun setupConnectedState(composition: BusinessBonusStateComposition) {
        binding.rvBusinessBonus.adapter = connectedBonusAdapter
        connectedBonusAdapter.setBusinessBonuses(composition)
    }

    /**
     * If bonusContent or the quota is null, the adapter is attached but gets no new data.
     */
    private fun setupNotConnectedState(composition: BusinessBonusStateComposition) {
        binding.rvBusinessBonus.adapter = notConnectedBonusAdapter

        composition.bonusContent?.let { bonuses ->
            composition.tariff.business_bonus_quota?.let { maxItems ->
                val currentBonuses = composition.businessBonusState?.currentBonuses ?: emptyList()
                val ussdBonuses =
                    composition.businessBonusState?.isConnectedViaUSSD ?: emptyList()
                notConnectedBonusAdapter.setBusinessBonuses(
                    bonuses,
                    currentBonuses,
                    ussdBonuses,
                    maxItems
                )
            }
        }
    }

    /**
     * The activation hint wins over the not-claimed text. With neither case, the description is
     * hidden.
     */
    private fun setupDescription(composition: BusinessBonusStateComposition) {
        val isYandexEnabled = composition.yandexState?.isYandexConnected() ?: false

        // Tariff is connected but the Yandex subscription is not activated yet
        val showYandex = tariffVM.isTariffConnected && !isYandexEnabled

        if (showYandex) {
            binding.tvDescription.setText(R.string.to_use_subscription_click_activate_button)
            binding.tvDescription.visible()
        } else if (tariffVM.isBusinessBonusNotClaimed()) {
            binding.tvDescription.setText(R.string.choose_free_available_pack)
            binding.tvDescription.visible()
        } else {
            binding.tvDescription.gone()
        }
    }

    /**
     * In the not-claimed state, a null quota leaves the title empty. A quota of 3 picks the plural
     * form for 3, in upper case.
     */
    private fun setupTitle(tariff: Tariff) {
        binding.title.text = if (tariffVM.isBusinessBonusNotClaimed()) {
            tariff.business_bonus_quota?.let {
                requireContext().getQuantityString(R.plurals.x_business_bonuses_available, it)
                    .uppercase()
            }
        } else {
            getString(R.string.my_business_bonuses)
        }
    }

    /**
     * Ignores isActive and position and recounts the selection from the adapter. With a quota of
     * 3, two picks keep the button disabled with the "choose" text, and three enable it as
     * "connect".
     */
    override fun onSwitchChange(isActive: Boolean, position: Int) {
        tariffVM.businessBonusComposition.value?.let {
            val amount = notConnectedBonusAdapter.getSelectedBusinessBonuses().size

            binding.btnChoose.apply {
                val required = it.tariff.business_bonus_quota
                isEnabled = required != null && amount == required
                text =
                    getString(if (required != null && amount == required) R.string.connect else R.string.choose_business_bonuses)
            }
        }
    }

    /**
     * Delegates to tariffVM, which owns the subscription state behind the connected list.
     */
    override fun onYandexNotEnabledClick() {
        tariffVM.enableYandexSubscription()
    }

    override fun onYandexAccountNotAssignedClick() {
        // Starts the OAuth contract with no input. The token or null comes back through
        // onYandexTokenReceive.
        yandexResultContract.launch(null)
    }
}
