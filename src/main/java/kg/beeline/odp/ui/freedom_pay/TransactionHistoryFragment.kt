/*
 * Shows the transaction history of the card held in the shared CardVM. On view creation it builds
 * the adapter, wires up the clicks, requests transactions for vm.cardOrderID and observes the card
 * and event LiveData. The period picker requests the transactions again for the chosen dates. The
 * delete confirmation deletes the card, and the IsCardDeleteSuccessful event then pops the screen.
 * Each use of cardOrderID force-unwraps it, so it must be set before this screen opens.
 */
package kg.beeline.odp.ui.freedom_pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.enums.PaymentStatusEnum
import kg.beeline.data.models.freedomPay.Cards
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentTransactionHistoryBinding
import kg.beeline.odp.model.event.FreedomEvent
import kg.beeline.odp.ui.freedom_pay.adapter.TransactionRV
import kg.beeline.odp.ui.freedom_pay.dialog.ReceiptDialog
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.widget.period.PeriodFragmentBuilder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TransactionHistoryFragment : BaseFragment<CardVM, FragmentTransactionHistoryBinding>() {

    /**
     * activityViewModel shares one CardVM instance across the activity, so state such as
     * cardOrderID outlives this fragment and its view.
     */
    override val vm: CardVM by activityViewModel()
    private val analytics: MyAnalyticsImpl by inject()
    private lateinit var adapter: TransactionRV

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTransactionHistoryBinding {
        return FragmentTransactionHistoryBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before setupViews and subscribeToLiveData, which attach it and
        // feed FetchResult into it; reading the lateinit earlier would throw.
        adapter = TransactionRV(requireContext())
        setupViews()
        subscribeToLiveData()
    }


    private fun setupViews() {
        binding.recyclerView.adapter = adapter
        // A tap passes the tapped item's id, and the receipt comes back later as a
        // FreedomEvent.FetchReceipt event rather than a return value.
        adapter.showReceipt { vm.fetchReceipt(it.id) }
        binding.selectPeriod.setOnClick { openNewCalendar() }
        binding.deleteCard.setOnClick {
            requireContext().materialDialog {
                title(R.string.card_delete)
                messageText(getString(R.string.sure_delete_card))
                positiveButton(R.string.delete) {
                    analytics.logEvent("bankcard_delete_card")
                    // This throws if cardOrderID is null; success is reported through the event
                    // LiveData, which pops the back stack.
                    vm.deleteCards(vm.cardOrderID!!)
                    it.dismiss()
                }
                negativeButton(R.string.bonus_cancel) {
                    it.dismiss()
                }
            }
        }
    }

    private fun subscribeToLiveData() = with(vm) {
        // The first request has no dates and runs on each view creation, so returning to this
        // screen reloads the transactions.
        fetchTransaction(vm.cardOrderID!!)

        requiredCard.observe(viewLifecycleOwner) { card ->
            setRequiredCardUi(card)
        }
        event.observe(viewLifecycleOwner) {
            when (it) {
                is FreedomEvent.Range -> binding.period.text =
                    getString(R.string.expenses_for_period, it.from, it.to)
                is FreedomEvent.FetchResult -> adapter.setTransactions(it.transactions)
                is FreedomEvent.IsCardDeleteSuccessful -> findNavController().popBackStack()
                is FreedomEvent.FetchReceipt -> {
                    // The dialog reports a status and id. IN_PROGRESS requests the same receipt
                    // again, which emits another FetchReceipt and opens a new dialog. ERROR pops
                    // back to cardOptionsFragment and keeps it on the stack. Any other status is
                    // ignored.
                    ReceiptDialog.start(childFragmentManager) { status, id ->
                        when (status) {
                            PaymentStatusEnum.IN_PROGRESS -> {
                                analytics.logEvent("bankcard_status")
                                vm.fetchReceipt(id)
                            }
                            PaymentStatusEnum.ERROR -> {
                                analytics.logEvent("bankcard_pay_again")
                                findNavController().popBackStack(R.id.cardOptionsFragment, false)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun setRequiredCardUi(requiredCard: Cards) {
        binding.cardName.text = requiredCard.bankName
        binding.cardNumber.text = requiredCard.card
    }

    private fun openNewCalendar() {
        PeriodFragmentBuilder()
            .apply {
                setOnPeriodSelected { selectedDatePeriod ->
                    analytics.logEvent("bankcard_calendar")
                    // This is the same request as the initial load, now limited by the picked
                    // start and end dates.
                    vm.fetchTransaction(vm.cardOrderID!!,
                        selectedDatePeriod.startDate,
                        selectedDatePeriod.endDate)
                }
            }
            .build(null)
            .show(childFragmentManager, "history_range_picker")
    }

}
