/*
 * Drives a screen for creating or editing an automatic payment, using a view model shared with the
 * activity. The autoPayment observer decides the mode: an existing payment switches the screen to
 * edit mode and fills the form, while null keeps create mode. The mode, the chosen date, the card
 * order id and the expand state are kept in fields shared by the observers, the calendar callback,
 * validation and the save dialog. Saving goes through a confirmation dialog, and the view model's
 * AutoPayUpdateSuccess event navigates back.
 */
package kg.beeline.odp.ui.freedom_pay

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.freedomPay.AutoPay
import kg.beeline.data.models.freedomPay.AutoPayRequest
import kg.beeline.data.models.freedomPay.Cards
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.toEditable
import kg.beeline.odp.databinding.FragmentAutoPaymentBinding
import kg.beeline.odp.model.event.FreedomEvent
import kg.beeline.odp.ui.freedom_pay.dialog.SelectCardBottomSheet
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import kg.beeline.odp.utils.parseAsHtmlWithClickableSpans
import kg.beeline.widget.period.PeriodFragmentBuilder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AutoPaymentsFragment :
    BaseFragment<CardVM, FragmentAutoPaymentBinding>() {

    /**
     * Scoped to the activity, so card, tariff and auto-payment state are shared with other
     * fragments of the same activity.
     */
    override val vm: CardVM by activityViewModel()
    private val analytics: MyAnalyticsImpl by inject()
    /**
     * Stays -1 until requiredCard emits, and is sent as is in the request.
     */
    var cardId = -1
    /**
     * Holds a dash-separated date string; its third part is shown as the payment day.
     */
    var day = ""
    /**
     * Whether the info text is currently expanded.
     */
    private var isShow = false
    /**
     * Starts true and is cleared only when an existing auto-payment arrives; it selects the save
     * path, the validation rules and whether the tariff price overwrites the amount.
     */
    private var isNew = true


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAutoPaymentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        subscribeToLiveData()
    }

    private fun setupViews() {
        with(binding) {
            // Show the number in local form (country code replaced by a leading zero)
            phoneNumber.text = vm.msisdn?.replaceFirst("996".toRegex(), "0")

            infoText.apply {
                text = getString(R.string.auto_payment_info_text)
                    .parseAsHtmlWithClickableSpans(
                        listOf(
                            getString(R.string.link_nav),
                            getString(R.string.my_services)
                        ),
                        requireContext()
                    )
                movementMethod = LinkMovementMethod.getInstance()
            }

            // Toggles between two collapsed lines and unlimited lines, then flips isShow so the
            // next tap reverses it.
            showMore.setOnClickListener {
                if (isShow) {
                    infoText.maxLines = 2
                    showMoreText.text = getString(R.string.show_more)
                    chevron.setImageResource(R.drawable.ic_chevron_down)
                } else {
                    showMoreText.text = getString(R.string.show_less)
                    infoText.maxLines = Integer.MAX_VALUE
                    chevron.setImageResource(R.drawable.ic_chevron_top)
                }
                isShow = !isShow
            }

            // Any edit, including the programmatic one in setTariffData, hides the recommended
            // label, shows the footer and revalidates.
            amount.doAfterTextChanged {
                amountFooter.visible()
                recommendedAmount.gone()
                fieldValidation()
            }

            // Date text is set by the picker or by an existing payment; either change revalidates
            // the save button.
            dateAutoPay.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    fieldValidation()
                }
            })
            // The checkbox only matters in create mode, but any change still revalidates.
            cbInfo.setOnCheckedChangeListener { _, _ ->
                fieldValidation()
            }
            dateAutoPaymentBlock.setOnClick {
                openNewCalendar()
            }
        }
    }

    private fun subscribeToLiveData() {
        vm.fetchMyTariff()
        // With an existing payment, its own card is fetched; without one, the view model supplies
        // a required card. Either way the form is then filled for the matching mode.
        vm.autoPayment.observe(viewLifecycleOwner) {
            if (it != null)
                vm.fetchCardById(it.cardOrderId)
            else vm.fetchRequiredCard()

            checkPaymentStatus(it)
        }

        // The click listener is reattached on each emission, so the bottom sheet always gets the
        // latest list.
        vm.cards.observe(viewLifecycleOwner) { cards ->
            binding.chooseCard.setOnClick {
                SelectCardBottomSheet.create(childFragmentManager, cards) {
                    vm.setRequiredCard(it)
                }
            }
        }

        vm.event.observe(viewLifecycleOwner) {
            // Other event types are ignored.
            when (it) {
                is FreedomEvent.FetchMyTariff -> setTariffData(it.tariff)
                is FreedomEvent.AutoPayUpdateSuccess -> Utils.navigateUp(this@AutoPaymentsFragment)
            }

        }
        vm.requiredCard.observe(viewLifecycleOwner) {
            setSelectedCard(it)
        }
    }

    /**
     * In edit mode the amount, date and status come from the payment and save sends its id. In
     * create mode, save sends a new request.
     */
    private fun checkPaymentStatus(autoPay: AutoPay? = null) {
        if (autoPay != null) {
            isNew = false
            binding.amountFooter.visible()
            binding.disableBlock.visible()
            with(binding) {
                amount.text = autoPay.amount.toString().toEditable()
                day = autoPay.autoPayDate
                dateAutoPay.text =
                    getString(
                        R.string.auto_pay_date,
                        autoPay.autoPayDate.split("-")[2]
                    )
            }
            setAutoPayStatus(autoPay.status)
            binding.btnSave.setOnClick {
                analytics.logEvent("bankcard_save")
                saveAutoPay(false, autoPay.id)
            }
        } else {
            binding.infoBlock.visible()
            binding.recommendedAmount.visible()
            // recommendedAmount was made visible just above, so this always evaluates to GONE.
            binding.amountFooter.visibility =
                if (binding.recommendedAmount.visibility == View.VISIBLE)
                    View.GONE
                else View.VISIBLE

            binding.btnSave.setOnClick {
                analytics.logEvent("bankcard_save")
                saveAutoPay(isNew = true)
            }
        }
    }

    /**
     * Status values other than these two leave the switch as it is.
     */
    private fun setAutoPayStatus(status: String?) {
        if (status == "ACTIVE") binding.isDisable.isChecked = true
        else if (status == "IN_ACTIVE") binding.isDisable.isChecked = false
    }

    /**
     * A new payment is always sent as enabled, with a single acknowledge button. An edit sends the
     * switch state and the payment id, with a cancel option.
     */
    private fun saveAutoPay(isNew: Boolean, id: Int? = null) {
        requireContext().materialDialog {
            if (isNew) {
                title(R.string.auto_pay_enabling)
                messageText(getString(R.string.after_enablin_you_can_change))
                positiveButton(R.string.understand) {
                    vm.updateAutoPayments(
                        AutoPayRequest(
                            binding.amount.text.toString().toInt(),
                            day,
                            true,
                            cardId
                        ), isNewAutoPay = true
                    )
                    it.dismiss()
                }
            } else {
                title(R.string.save_changes)
                messageText(getString(R.string.are_you_sure_save_changes))
                with(binding) {
                    positiveButton(R.string.save) {
                        vm.updateAutoPayments(
                            AutoPayRequest(
                                binding.amount.text.toString().toInt(),
                                day,
                                isDisable.isChecked,
                                cardId,
                                id
                            ),
                        )
                        it.dismiss()
                    }
                    negativeButton(R.string.cancel) {
                        it.dismiss()
                    }
                }
            }
        }
    }

    private fun setTariffData(tariff: Tariff) {
        binding.apply {
            tariffTitle.text = tariff.title
            tariffPrice.text = tariff.price
            tariffPeriod.text = "/ ${tariff.duration}"
            tariff.card_image?.fullUrl?.let { tariffImg.loadImage(it) }
        }
        if (isNew) {
            // Keeps only digits, so a price like "350 som" becomes 350. setText fires the amount
            // watcher, which hides the label; the next two lines therefore restore it.
            binding.amount.setText(tariff.price?.replace("[^0-9]".toRegex(), "")?.toEditable())
            binding.recommendedAmount.visible()
            binding.amountFooter.gone()
        }
    }

    private fun setSelectedCard(cards: Cards) {
        cardId = cards.orderId
        binding.cardName.text = cards.bankName
        binding.cardNumber.text = cards.card
    }

    /**
     * Single-date picker; only the selected start date is stored in day and shown as its day part.
     */
    private fun openNewCalendar() {
        PeriodFragmentBuilder().apply {
            setOnPeriodSelected {
                analytics.logEvent("bankcard_autopayment")
                day = it.startDate.toString()
                binding.dateAutoPay.text = getString(
                    R.string.auto_pay_date,
                    day.split("-")[2]
                )
            }
            setSingleSelect(true)
        }.build(null).show(childFragmentManager, "history_range_picker")
    }

    /**
     * Enables save only when date and amount are filled and the amount is at least 21 (20 blocks,
     * 21 passes). In create mode the info checkbox must also be checked.
     */
    fun fieldValidation() {
        val isEnabled = if (isNew)
            !(binding.dateAutoPay.text.isEmpty()
                    || binding.amount.text.isEmpty()
                    || binding.amount.text.toString().toInt() < 21
                    || !binding.cbInfo.isChecked
                    )
        else !(binding.dateAutoPay.text.isEmpty()
                    || binding.amount.text.isEmpty()
                    || binding.amount.text.toString().toInt() < 21)
        binding.btnSave.isEnabled = isEnabled
    }
}
