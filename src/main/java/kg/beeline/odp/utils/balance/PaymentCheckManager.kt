/*
 * Renders a payment receipt and immediately offers it for sharing. The binding is filled from
 * PaymentCheckModel, rows with empty data are hidden, and the caller's inflateBuilder gets the
 * last chance to change the views. The finished layout is then drawn to a bitmap, turned into a
 * stream Uri and sent through a share chooser. The view is returned but is not attached to any
 * parent.
 */
package kg.beeline.odp.utils.balance

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import kg.beeline.data.models.balance.ConfirmPaymentRequestUI
import kg.beeline.data.models.balance.PaymentModelUI
import kg.beeline.odp.R
import kg.beeline.odp.databinding.LayoutPaymentCheckBinding

object PaymentCheckManager {

    fun inflatePaymentCheck(
        context: Context,
        inflater: LayoutInflater,
        paymentCheckModel: PaymentCheckModel,
        inflateBuilder: (LayoutPaymentCheckBinding) -> Unit = {},
    ): View {
        val binding = LayoutPaymentCheckBinding.inflate(inflater)

        // When serviceName is empty, the label and value are both hidden so the receipt has no
        // blank purpose row.
        if (paymentCheckModel.paymentModel.serviceName.isNotEmpty()) {
            binding.tvPaymentPurposeDesc.setText(paymentCheckModel.paymentModel.serviceName)
        } else {
            binding.tvPaymentPurposeDesc.visibility = View.GONE
            binding.tvPaymentPurpose.visibility = View.GONE
        }

        // If the request or any of its fields is null, the value is 0.0, so with no request both
        // the amount and the commission are zero.
        val amountFetched =
            paymentCheckModel.confirmPaymentRequestUI?.amount?.toDouble() ?: 0.0

        val commissionFetched =
            paymentCheckModel.confirmPaymentRequestUI?.commissionAmount?.toDouble() ?: 0.0
        // The net amount leaves out the commission: amount 100 with commission 5 shows "95.0"
        // here, while tvSum below shows the gross "100 c".
        val amount = amountFetched -commissionFetched

        if (!paymentCheckModel.confirmPaymentRequestUI?.serviceMessage.isNullOrEmpty()) {
            binding.tvRecipientFullNameValue.text = paymentCheckModel.confirmPaymentRequestUI?.serviceMessage
        } else {
            binding.tvRecipientFullNameLabel.visibility = View.GONE
            binding.tvRecipientFullNameValue.visibility = View.GONE
        }
        Log.d("PaymentCheck","lastik ${paymentCheckModel.confirmPaymentRequestUI?.serviceMessage}")
        binding.tvPaymentDateValue.text = paymentCheckModel.paymentModel.createdDate
        binding.tvPaymentRequisiteValue.text = paymentCheckModel.paymentRequisite
        binding.tvPaymentMethodValue.text = paymentCheckModel.paymentType
        binding.tvPaymentAmountValue.text = amount.toString()
        binding.tvPaymentFeeValue.text = paymentCheckModel.confirmPaymentRequestUI?.commissionAmount
        binding.tvPaymentStatusValue.text = context.getString(paymentCheckModel.paymentModel.paymentStatus.title)
        binding.tvPaymentStatusValue.setTextColor(
            context.getColor(
                paymentCheckModel.paymentModel.paymentStatus.color
            )
        )
        binding.tvCheckNumber.text = context.getString(
            R.string.receipt_number,
            paymentCheckModel.paymentModel.id.toString()
        )
        binding.tvSumTotal.text = context.getString(R.string.payment_total)
        // This uses the request amount's own toString, not the net value, and falls back to "0.0"
        // when no request exists.
        binding.tvSum.text = CurrencyManipulator.getCurrencySymbolWithUnderline(
            paymentCheckModel.confirmPaymentRequestUI?.amount?.toString() ?: amountFetched.toString()
        )
        // Called after every default is set, so the caller can override any of them, and before
        // the bitmap is drawn, so its changes appear in the shared image.
        inflateBuilder(binding)

        // Whatever the binding holds at this point is what gets shared, so later changes to the
        // returned view are not in the image.
        val bitmap = binding.root.viewToBitmap()

        val imageUri = bitmap.toImage(context)

// Create an intent for sharing the image
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/jpeg"
        intent.putExtra(Intent.EXTRA_STREAM, imageUri)

// Launch the sharing activity or choose intent
        context.startActivity(
            Intent.createChooser(
                intent,
                "Select"
            )
        )
        // The sharing chooser has already been started by the time the view is returned.
        return binding.root

    }


    /**
     * Input for inflatePaymentCheck. paymentType and paymentRequisite are shown as given. A null
     * confirmPaymentRequestUI hides the recipient row, leaves the fee empty and zeroes both
     * amounts.
     */
    data class PaymentCheckModel(
        val paymentModel: PaymentModelUI,
        val paymentType: String,
        val paymentRequisite: String,
        val confirmPaymentRequestUI: ConfirmPaymentRequestUI?,
    )
}
