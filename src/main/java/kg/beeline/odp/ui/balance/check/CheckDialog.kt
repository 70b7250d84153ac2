/*
 * Shows a full-screen receipt for one payment-history entry: its status, amounts, requisite, date
 * and payment method, with actions to repeat or share an outgoing payment. start sets order and
 * isIncoming before calling show. onCreate closes the dialog at once if order was never set;
 * otherwise it binds the layout and calls setupViews. setupViews uses setStatus for the icon and
 * title and paymentTypeName for the method label.
 */
package kg.beeline.odp.ui.balance.check

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.balance.ConfirmPaymentRequestUI
import kg.beeline.data.models.balance.PaymentModelUI
import kg.beeline.data.models.balance.PaymentStatusType
import kg.beeline.data.models.balance.history.HistoryInfo
import kg.beeline.odp.R
import kg.beeline.odp.databinding.DialogCheckBinding
import kg.beeline.odp.ui.balance.BalancePay1
import kg.beeline.odp.utils.balance.PaymentCheckManager

class CheckDialog(context: Context) : AlertDialog(context, R.style.FullScreenDialogStyle) {

    /**
     * When true, the dialog shows the sender's side: the requisite is account or phone, the label
     * reads sender, and the action buttons are hidden.
     */
    private var isIncoming: Boolean = false
    private lateinit var order: HistoryInfo

    companion object {
        fun start(context: Context, order: HistoryInfo, isIncoming: Boolean = false) {
            val dialog = CheckDialog(context)
            dialog.isIncoming = isIncoming
            dialog.order = order
            dialog.show()
        }
    }

    private val binding by lazy { DialogCheckBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A dialog not created through start has no order, and reading the lateinit field in
        // setupViews would throw.
        if (!::order.isInitialized) {
            dismiss()
            return
        }

        setContentView(binding.root)

        setupViews()

    }

    private fun setupViews() = with(binding) {

        backBtn.setOnClick { this@CheckDialog.dismiss() }

        setStatus(order.paymentStatus)
        serviceName.text = order.serviceName
        amount.text = "${order.amount} KGS"

        // For incoming payments, account is preferred and phone is used when account is null;
        // outgoing payments show destination.
        requisite.text = if (isIncoming) {
            order.account ?: order.phone
        } else order.destination

        bill.text = order.bill
        date.text = order.createdDate
        commission.text = "${order.commission} KGS"
        paymentMethod.text = paymentTypeName(order.paymentMethod)
        destination.text = context.getString(if (isIncoming) R.string.sender else R.string.recipient)

        actionButtons.isVisible = !isIncoming

        // A null repeatable counts as repeatable, so the repeat button is hidden only when the
        // entry says false.
        val isRepeatable = order.repeatable ?: true
        repeatPayment.isVisible = isRepeatable

        // Opens BalancePay1 pre-filled with the service id, destination and amount. toInt drops
        // any fractional part, so 99.9 would be sent as 99.
        repeatPayment.setOnClick {
            Intent(context, BalancePay1::class.java).apply {
                putExtra("selected_service_id", order.serviceId)
                putExtra("requisite", order.destination)
                putExtra("amount", order.amount.toInt())
                context.startActivity(this)
            }
            this@CheckDialog.dismiss()
        }
        shareBtn.setOnClick {
            // The shared receipt's amount includes the commission, so an amount of 100 with a
            // commission of 5 is shared as 105. The commission is also passed separately.
            val fullBillAmount = order.amount + order.commission
            // Builds the check model from this entry, with the id converted to Long and a missing
            // cashback shown as 0.0.
            PaymentCheckManager.inflatePaymentCheck(
                context, layoutInflater, PaymentCheckManager.PaymentCheckModel(
                    PaymentModelUI(
                        id = order.id.toLong(),
                        paymentStatus = PaymentStatusType.from(order.paymentStatus ?: ""),
                        cashbackAmount = order.cashbackAmount ?: 0.0,
                        serviceName = order.serviceName,
                        createdDate = order.createdDate ?: ""
                    ),
                    paymentTypeName(order.paymentMethod),
                    order.destination,
                    ConfirmPaymentRequestUI(
                        amount = fullBillAmount.toString(),
                        commissionAmount = order.commission.toString(),
                        serviceMessage = order.serviceMessage
                    )
                )
            )
        }
    }

    /**
     * Maps a method code to a label. A null or unknown code gets the electronic-wallet label, the
     * same as DOS.
     */
    private fun paymentTypeName(paymentType: String?) = when (paymentType) {
        "DOS" -> context.getString(R.string.electronic_wallet)
        "BEELINE" -> context.getString(R.string.phone_balance)
        "KKB_VIRTUAL" -> context.getString(R.string.digital_card)
        else -> context.getString(R.string.electronic_wallet)
    }

    /**
     * ERROR and CANCELED share the error icon, and any other status, including null, is shown as
     * in process. Every title is formatted with totalAmount rather than amount.
     */
    private fun setStatus(status: String?) = with(binding) {
        when (status) {
            "ERROR" -> {
                statusIcon.setImageResource(R.drawable.ic_error)
                tvTitle.text =
                    context.getString(R.string.payment_error, order.totalAmount)
            }

            "SUCCESS" -> {
                statusIcon.setImageResource(R.drawable.ic_quiz_success)
                tvTitle.text =
                    context.getString(R.string.payment_successful_, order.totalAmount)
            }

            "CANCELED" -> {
                statusIcon.setImageResource(R.drawable.ic_error)
                tvTitle.text =
                    context.getString(R.string.payment_cancelled, order.totalAmount)
            }
            else -> {
                statusIcon.setImageResource(R.drawable.ic_info)
                tvTitle.text = context.getString(R.string.payment_in_process, order.totalAmount)
            }
        }
    }

}
