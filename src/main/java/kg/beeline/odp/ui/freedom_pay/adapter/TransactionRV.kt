/*
 * Lists payment receipts in the given order and groups them by day, so only the first receipt of
 * each date shows the date line. Each row is bound through TransactionVH with one shared click
 * callback. setTransactions replaces the whole list.
 */
package kg.beeline.odp.ui.freedom_pay.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.freedomPay.Receipt
import kg.beeline.data.utils.toLocalDate

class TransactionRV(val context: Context) :
    RecyclerView.Adapter<TransactionVH>() {
    private val transactions = arrayListOf<Receipt>()
    private var onItemClick: ((Receipt) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionVH {
        return TransactionVH.create(parent)
    }

    override fun getItemCount() = transactions.size

    override fun onBindViewHolder(holder: TransactionVH, position: Int) {
        // The position-0 check runs first, so index -1 is never read. For example, dates 5th, 5th,
        // 6th give true, false, true. Grouping only works if receipts of the same day are next to
        // each other.
        val showDate = position == 0 || transactions[position].paymentDate.toLocalDate() !=
                transactions[position - 1].paymentDate.toLocalDate(
            )
        holder.bind(context, transactions[position], onItemClick, showDate)
    }

    fun setTransactions(transaction: List<Receipt>) {
        transactions.clear()
        transactions += transaction
        notifyDataSetChanged()
    }

    fun showReceipt(function: (Receipt) -> Unit) {
        onItemClick = function
    }
}
