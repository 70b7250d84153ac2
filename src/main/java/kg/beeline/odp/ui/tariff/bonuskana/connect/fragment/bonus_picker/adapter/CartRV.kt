/*
 * Holds the picked bonuses in a fixed number of slots. The item count is the quota, not the cart
 * size, so slots past the cart's end bind as empty. Every change redraws the whole list.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.bonuskana.Bonus

class CartRV(private val listener: OnCartClickListener) : RecyclerView.Adapter<CartItemVH>() {

    private val cart: ArrayList<Bonus> = arrayListOf()
    /**
     * setQuota does not notify, so the shown slot count changes only on the next notify.
     */
    private var quota = 3


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemVH {
       return CartItemVH.create(parent, listener)
    }

    override fun getItemCount() = quota

    override fun onBindViewHolder(holder: CartItemVH, position: Int) {
        holder.bind(cart.getOrNull(position), position)
    }

    fun setQuota(quota: Int) {
        this.quota = quota
    }

    fun add(bonus: Bonus) {
        // Duplicates are found with equals, while remove matches by service_code. Once the cart
        // holds quota items, further bonuses are ignored.
        if (cart.contains(bonus)) return
        if (cart.size < itemCount) {
            cart += bonus
            notifyDataSetChanged()
        }
    }

    fun setBonuses(bonuses: List<Bonus>) {
        cart.clear()
        cart.addAll(bonuses)
        notifyDataSetChanged()
    }

    fun remove(bonus: Bonus) {
        cart.indexOfFirst { it.service_code == bonus.service_code }
            .takeIf { it != -1 }
            ?.let { pos ->
                cart.removeAt(pos)
                notifyDataSetChanged()
            }
    }

    val selectedBonuses get() = cart

    fun clear() {
        cart.clear()
        notifyDataSetChanged()
    }

}
