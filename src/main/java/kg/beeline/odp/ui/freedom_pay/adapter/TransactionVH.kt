/*
 * Fills one receipt row with a label chosen by payment type, the amount formatted through a string
 * resource, and the date, time and msisdn as text. The adapter decides whether the date is shown,
 * so only the first row of each day carries it. A tap passes the receipt to an optional callback.
 */
package kg.beeline.odp.ui.freedom_pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.freedomPay.Receipt
import kg.beeline.data.utils.toLocalDate
import kg.beeline.data.utils.toLocalTime
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemTransactionBinding

class TransactionVH(private val binding: ItemTransactionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        context: Context,
        transaction: Receipt,
        onItemClick: ((Receipt) -> Unit)?,
        showDate: Boolean
    ) {
        binding.apply {
            // Only the exact value "AUTO_PAYMENT" gets the auto-payment label. Any other payment
            // type falls back to top-up.
            typeTransaction.text = context.getString(
                if (transaction.paymentType == "AUTO_PAYMENT") R.string.auto_payment
                else R.string.top_up
            )
            amountTransaction.text =
                context.getString(R.string.kgs, transaction.amount)
            dateTransaction.text = transaction.paymentDate.toLocalDate()
            // Visibility is set both ways on every bind because holders are reused. GONE also
            // removes the space the hidden date would take.
            dateTransaction.visibility = if (showDate) View.VISIBLE else View.GONE
            timeTransaction.text = transaction.paymentDate.toLocalTime()
            numberTransaction.text = transaction.msisdn.toString()

            // The listener is replaced on each bind, so it always refers to the receipt shown now.
            root.setOnClick {
                onItemClick?.invoke(transaction)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): TransactionVH {
            val binding = ItemTransactionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TransactionVH(binding)
        }
    }
}
