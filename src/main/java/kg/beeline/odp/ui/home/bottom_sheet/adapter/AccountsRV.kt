/*
 * Shows a list of user numbers. setNumbers replaces the whole list, and NumberVH binds each row
 * with the current click callback, which receives that row's msisdn.
 */
package kg.beeline.odp.ui.home.bottom_sheet.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.user.UserModel

class AccountsRV : RecyclerView.Adapter<NumberVH>() {

    private val numbers = ArrayList<UserModel>()
    private var onNumberClick: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NumberVH.create(parent)
    override fun getItemCount() = numbers.size
    override fun onBindViewHolder(holder: NumberVH, position: Int) = holder.bind(numbers[position],onNumberClick)
    fun setNumbers(numbers: List<UserModel>) {
        this.numbers.clear()
        this.numbers.addAll(numbers)
        notifyDataSetChanged()
    }

    /**
     * Rows that are already bound keep the callback they were given, so set this before
     * setNumbers.
     */
    fun setOnNumberClick(function: ((String)-> Unit)) {
        this.onNumberClick = function
    }
}
