/*
 * Shows the outcome of one balance payment, identified by the order id passed in the intent. It
 * fetches the payment check through BalanceVM and redraws the screen whenever vm.check emits data.
 * setupViews fills the fields and wires the repeat and share buttons, while setStatus picks the
 * icon, the title and whether the refresh row or the main-screen button is shown. Any status other
 * than CANCELED, SUCCESS or ERROR counts as still in process, and refresh re-runs the same fetch
 * with the same order id.
 */
package kg.beeline.odp.ui.balance

import android.content.Intent
import android.os.Bundle
import android.view.View
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.balance.ConfirmPaymentRequestUI
import kg.beeline.data.models.balance.PaymentModelUI
import kg.beeline.data.models.balance.PaymentStatusType
import kg.beeline.data.models.balance.history.HistoryInfo
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityBalancePay3Binding
import kg.beeline.odp.objects.Pin
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.utils.balance.PaymentCheckManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class BalancePay3 : BaseActivity<BalanceVM, ActivityBalancePay3Binding>() {

    override val viewBinding get() = ActivityBalancePay3Binding.inflate(layoutInflater)
    override val vm by viewModel<BalanceVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extras are force-unwrapped, so starting this activity with no extras at all throws;
        // a missing "order_id" key only yields an empty string.
        val orderId = intent.extras!!.getString("order_id", "")

        vm.fetchPaymentCheck(orderId)

        binding.btnBack.setOnClick { onBackPressed() }

        binding.onMainScreen.setOnClick {
            // Pin is told to skip its check before MainActivity opens; the same two steps are
            // repeated for goMainScreen.
            Pin.getInstance(this).setSkipCheck(true)
            startActivity(
                Intent(
                    this, MainActivity::class.java
                )
            )
        }

        binding.goMainScreen.setOnClick {
            Pin.getInstance(this).setSkipCheck(true)
            startActivity(
                Intent(
                    this, MainActivity::class.java
                )
            )
        }

        binding.refreshStatus.setOnClick {
            vm.fetchPaymentCheck(orderId)
        }

        // Each emission with non-null data redraws every field and rebinds the click listeners, so
        // they always act on the latest order; an emission without data leaves the previous screen
        // as it was.
        vm.check.observe(this) { res ->
            res.data?.let {
                setupViews(it)
            }
        }

    }

    private fun setupViews(order: HistoryInfo) {
        setStatus(order)

        binding.title.text = order.serviceName
        binding.serviceName.text = order.serviceName
        binding.amount.text = "${order.amount} KGS"
        binding.requisite.text = order.destination
        binding.bill.text = order.bill
        binding.date.text = order.createdDate
        binding.commission.text = "${order.commission} KGS"
        binding.paymentMethod.text = paymentTypeName(order.paymentMethod)

        // Repeating is allowed unless the server explicitly forbids it
        binding.repeatPayment.visibility =
            if (order.repeatable ?: true) View.VISIBLE else View.GONE

        // Repeating opens BalancePay1 prefilled with the service, requisite and amount, then
        // finishes this screen so it does not remain behind the new payment flow.
        binding.repeatPayment.setOnClick {
            val intent = Intent(this, BalancePay1::class.java)
            intent.putExtra("selected_service_id", order.serviceId)
            intent.putExtra("requisite", order.destination)
            // The amount is handed over as an Int under the "amount" key.
            intent.putExtra("amount", order.amount.toInt())
            startActivity(intent)
            finish()
        }

        binding.shareBtn.setOnClick {
            PaymentCheckManager.inflatePaymentCheck(
                this, layoutInflater, PaymentCheckManager.PaymentCheckModel(
                    PaymentModelUI(
                        id = order.id.toLong(),
                        serviceName = order.serviceName,
                        createdDate = order.createdDate.orEmpty(),
                        paymentStatus = PaymentStatusType.from(order.paymentStatus.orEmpty()),
                        cashbackAmount = order.cashbackAmount ?: 0.0
                    ),
                    paymentTypeName(order.paymentMethod),
                    order.destination,
                    ConfirmPaymentRequestUI(
                        amount = (order.amount + order.commission).toString(),
                        commissionAmount = order.commission.toString(),
                        serviceMessage = order.serviceMessage
                    )
                )
            )
        }
    }

    /**
     * A null or unrecognised payment method falls back to the electronic wallet label, the same as
     * "DOS".
     */
    fun paymentTypeName(type: String?): String = when (type) {
        "DOS" -> getString(R.string.electronic_wallet)
        "BEELINE" -> getString(R.string.phone_balance)
        "KKB_VIRTUAL" -> getString(R.string.digital_card)
        else -> getString(R.string.electronic_wallet)
    }

    /**
     * Only the three final statuses hide the refresh row and offer the main-screen button; any
     * other status, including null, keeps refresh visible. Every branch formats its title with
     * totalAmount rather than amount.
     */
    private fun setStatus(order: HistoryInfo) {
        when (order.paymentStatus) {
            "CANCELED" -> {
                binding.refreshContainer.visibility = View.GONE
                binding.onMainScreen.visibility = View.VISIBLE
                binding.statusIcon.setImageResource(R.drawable.ic_error)
                binding.tvTitle.text = getString(R.string.payment_cancelled, order.totalAmount)
            }

            "SUCCESS" -> {
                binding.refreshContainer.visibility = View.GONE
                binding.onMainScreen.visibility = View.VISIBLE
                binding.statusIcon.setImageResource(R.drawable.ic_quiz_success)
                binding.tvTitle.text =
                    getString(R.string.payment_successful_, order.totalAmount)
            }

            "ERROR" -> {
                binding.refreshContainer.visibility = View.GONE
                binding.onMainScreen.visibility = View.VISIBLE
                binding.statusIcon.setImageResource(R.drawable.ic_error)
                binding.tvTitle.text = getString(
                    R.string.payment_error,
                    order.totalAmount
                )
            }

            else -> {
                binding.refreshContainer.visibility = View.VISIBLE
                binding.onMainScreen.visibility = View.GONE
                binding.statusIcon.setImageResource(R.drawable.ic_info)
                binding.tvTitle.text = getString(
                    R.string.payment_in_process,
                    order.totalAmount
                )
            }
        }
    }
}
