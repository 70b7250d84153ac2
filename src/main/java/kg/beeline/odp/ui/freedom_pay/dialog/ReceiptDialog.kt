/*
 * Shows a payment receipt in a dialog and lets the user respond to a failed or pending payment.
 * The receipt comes from the activity-scoped CardVM. setupSheet subscribes to its receipt
 * LiveData, and each emission repaints the views through setReceiptData. The caller passes a
 * callback through start. The action button hands that callback the receipt status and id, then
 * closes the dialog.
 */
package kg.beeline.odp.ui.freedom_pay.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.enums.PaymentStatusEnum
import kg.beeline.data.models.freedomPay.Receipt
import kg.beeline.data.utils.toLocalDate
import kg.beeline.odp.R
import kg.beeline.odp.databinding.PaymentInfoDialogBinding
import kg.beeline.odp.ui.freedom_pay.CardVM
import kg.beeline.odp.utils.SheetFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ReceiptDialog : SheetFragment<PaymentInfoDialogBinding>() {

    companion object {
        @JvmStatic
        fun start(manager: FragmentManager, action: (PaymentStatusEnum, String) -> Unit) {
            ReceiptDialog().apply {
                this.action = action
            }.show(manager, null)
        }
    }

    /**
     * Only start assigns this. A dialog instance created any other way, such as when the framework
     * restores it, leaves it unset, which is why the click handlers check isInitialized first.
     */
    private lateinit var action: (PaymentStatusEnum, String) -> Unit
    /**
     * Scoped to the hosting activity, so this dialog shows whatever receipt that shared CardVM
     * last posted.
     */
    private val vm: CardVM by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialogStyle)
    }

    override fun setupSheet() {
        subscribeToLiveData()
        binding.btnClose.setOnClick {
            dismiss()
        }
    }

    override fun createSheet(inflater: LayoutInflater): PaymentInfoDialogBinding {
        return PaymentInfoDialogBinding.inflate(inflater)
    }

    private fun subscribeToLiveData() {
        vm.receipt.observe(viewLifecycleOwner) {
            setReceiptData(it)
        }
    }

    private fun setReceiptData(receipt: Receipt) {
        binding.apply {
            amount.text = getString(R.string.kgs, receipt.amount)
            date.text = receipt.paymentDate.toLocalDate()
            // Show the number with the local "0" prefix instead of the country code
            number.text = receipt.msisdn.toString().replaceFirst(Regex("996"), "0")
            id.text = receipt.id
            // A status string other than these three matches no branch, so the icon, title and
            // action button keep their layout defaults.
            when (receipt.status) {
                "SUCCESS" -> {
                    icon.setImageResource(R.drawable.ic_quiz_success)
                    title.text = getString(R.string.payment_successful)
                    actionBtn.gone()
                }
                "ERROR" -> {
                    icon.setImageResource(R.drawable.ic_error)
                    title.text = getString(R.string.payment_failure)
                    actionBtn.text = getString(R.string.try_again)
                    actionBtn.setOnClick {
                        // Reports ERROR with this receipt's id to the caller. The dialog is
                        // dismissed whether or not a callback was set.
                        if (::action.isInitialized) action(PaymentStatusEnum.ERROR, receipt.id)
                        dismiss()
                    }
                }
                "IN_PROGRESS" -> {
                    icon.setImageResource(R.drawable.ic_processing)
                    title.text = getString(R.string.payment_processing)
                    actionBtn.text = getString(R.string.update_payment_status)
                    actionBtn.setOnClick {
                        // Same flow as the error case, but reports IN_PROGRESS so the caller can
                        // refresh the payment status.
                        if (::action.isInitialized) action(PaymentStatusEnum.IN_PROGRESS, receipt.id)
                        dismiss()
                    }
                }
            }
        }
    }
}
