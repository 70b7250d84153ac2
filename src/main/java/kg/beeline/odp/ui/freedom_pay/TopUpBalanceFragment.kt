/*
 * Tops up the balance of the phone number shown on screen, charging a card chosen from the user's
 * saved cards. After the view is created, the fragment subscribes to an activity-scoped CardVM and
 * then wires the amount field, the quick-amount shortcuts and the pay button. The pay button sends
 * the typed amount and the view model's card order ID to topUpBalance. Events from the view model
 * drive what happens next: a success fetches the last receipt, the receipt dialog either checks
 * the status again or returns to cardOptionsFragment, and a failure shows an error dialog.
 */
package kg.beeline.odp.ui.freedom_pay

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.enums.PaymentStatusEnum
import kg.beeline.data.models.DialogContent
import kg.beeline.data.models.freedomPay.Cards
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.toEditable
import kg.beeline.odp.databinding.FragmentTopUpBalanceBinding
import kg.beeline.odp.model.event.FreedomEvent
import kg.beeline.odp.ui.freedom_pay.dialog.ReceiptDialog
import kg.beeline.odp.ui.freedom_pay.dialog.SelectCardBottomSheet
import kg.beeline.odp.ui.registration.esim.dialog.UniversalInfoDialog
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TopUpBalanceFragment :
    BaseFragment<CardVM, FragmentTopUpBalanceBinding>() {

    /**
     * Scoped to the hosting activity, so msisdn, the card list and the selected card are shared
     * with the other fragments of that activity.
     */
    override val vm: CardVM by activityViewModel()
    private val analytics: MyAnalyticsImpl by inject()

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentTopUpBalanceBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToLiveData()
        setupViews()
    }

    private fun setupViews() {
        // replaceFirst swaps the first "996" found anywhere in the msisdn for "0", so
        // "996555123456" becomes "0555123456".
        binding.phoneNumber.setText(vm.msisdn?.replaceFirst("996".toRegex(), "0"))

        // The quick-amount shortcuts are shown only if the amount field is empty when the views
        // are set up.
        if (binding.amount.text.isNullOrEmpty())
            autoFill()


        binding.amount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any edit hides the shortcuts and restores the highlighted border. Pay is enabled
            // only for a non-empty amount of at least 21, so "20" keeps it disabled and "21"
            // enables it.
            override fun afterTextChanged(s: Editable?) {
                binding.amountBlock.setBackgroundResource(R.drawable.stroke_2dp_yellow_8dp)
                autoFillVisible(false)
                binding.btnPay.isEnabled =
                    binding.amount.text.isNotEmpty() && binding.amount.text.toString().toInt() >= 21
            }
        })

        binding.btnPay.setOnClick {
            analytics.logEvent("bankcard_pay")
            binding.amountBlock.setBackgroundResource(R.drawable.bg_rounded_white)
            // Assumes vm.cardOrderID has been set by the time pay is tapped.
            vm.topUpBalance(binding.amount.text.toString().toInt(), vm.cardOrderID!!)
        }
    }

    private fun subscribeToLiveData() {
        // The fetched card comes back through the requiredCard observer below.
        vm.fetchRequiredCard()

        vm.isLoading.observe(viewLifecycleOwner) { state ->
            binding.flProgress.visibility = if (state) View.VISIBLE else View.GONE
        }

        // A non-empty list enables the card picker. A choice goes to setRequiredCard and comes
        // back through the requiredCard observer into setSelectedCard. An empty list leaves the
        // screen.
        vm.cards.observe(viewLifecycleOwner) { cards ->
            if (cards.isNotEmpty()) {
                binding.chooseCard.setOnClick {
                    SelectCardBottomSheet.create(childFragmentManager, cards) {
                        vm.setRequiredCard(it)
                    }
                }
            } else findNavController().popBackStack()
        }

        vm.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is FreedomEvent.IsPaymentSuccess -> vm.fetchLastReceipt()
                is FreedomEvent.FetchLastPayment -> {
                    ReceiptDialog.start(
                        manager = childFragmentManager
                    ) { status, _ ->
                        when (status) {
                            // While the payment is still in progress, the receipt is requested
                            // again.
                            PaymentStatusEnum.IN_PROGRESS -> {
                                analytics.logEvent("bankcard_status")
                                vm.fetchLastReceipt()
                            }
                            PaymentStatusEnum.ERROR -> {
                                analytics.logEvent("bankcard_pay_again")
                                // With inclusive set to false, the stack is popped back to
                                // cardOptionsFragment and that destination stays on top.
                                findNavController().popBackStack(R.id.cardOptionsFragment, false)
                            }
                            else -> Unit
                        }
                    }
                }
                is FreedomEvent.FetchPaymentFailure -> {
                    val contentDialog = DialogContent(
                        R.drawable.ic_error,
                        getString(R.string.something_get_wrong),
                        getString(R.string.balance_top_up_failure),
                        null,
                        getString(R.string.try_again),
                        null,
                        true,
                        false
                    )

                    // Closing the error dialog through its action also returns to
                    // cardOptionsFragment.
                    UniversalInfoDialog.start(
                        manager = childFragmentManager,
                        content = contentDialog,
                        action = {
                            findNavController().popBackStack(R.id.cardOptionsFragment, false)
                        }
                    )
                }
            }
        }

        vm.requiredCard.observe(viewLifecycleOwner) { card ->
            setSelectedCard(card)
        }
    }

    private fun autoFill() {
        autoFillVisible(true)

        // setText fires the amount watcher, which also hides the shortcuts and updates the pay
        // button.
        binding.autofill400.setOnClick {
            binding.amount.setText(getString(R.string._400).toEditable())
            autoFillVisible(false)
        }

        binding.autofill100.setOnClick {
            binding.amount.setText(getString(R.string._100).toEditable())
            autoFillVisible(false)
        }
    }

    private fun autoFillVisible(isVisible: Boolean) {
        binding.autofill100.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.autofill400.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setSelectedCard(card: Cards) {
        binding.cardName.setText(card.bankName)
        binding.cardNumber.setText(card.card)
    }
}
