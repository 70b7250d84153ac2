/*
 * Shows one cart slot. A filled slot shows the bonus image on a yellow background and reports
 * clicks with its position. An empty slot shows a dotted outline and ignores clicks.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemCartBinding

class CartItemVH(private val binding: ItemCartBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by create right after construction, and bind does nothing while it is still null.
     */
    private var listener: OnCartClickListener? = null

    fun bind(bonus: Bonus?, position: Int) {
        val listener = listener ?: return
        with(binding) {
            if (bonus != null) {
                root.setBackgroundResource(R.drawable.bg_rounded_yellow)
                root.loadImage(bonus.image.fullUrl)
                root.setOnClick {
                    listener.onCartItemClick(bonus, position)
                }
            } else {
                root.setBackgroundResource(R.drawable.bg_yellow_rounded_dotted_stroke)
                root.setImageDrawable(null)
                // An empty handler replaces the old one, so a recycled slot no longer reports the
                // bonus it last held.
                root.setOnClick { }
            }
        }
    }

    companion object {

        fun create(parent: ViewGroup, listener: OnCartClickListener) = CartItemVH(
            ItemCartBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply { this.listener = listener }
    }
}
