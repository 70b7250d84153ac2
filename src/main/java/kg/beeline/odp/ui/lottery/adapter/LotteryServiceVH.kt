/*
 * Binds one LotteryService to its row layout, filling the text fields and showing the more button
 * only for services that are not archived. A click on that button passes the service code to the
 * callback.
 */
package kg.beeline.odp.ui.lottery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.lottery.LotteryService
import kg.beeline.odp.databinding.ItemLotteryServiceBinding

class LotteryServiceVH(private val binding: ItemLotteryServiceBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): LotteryServiceVH {
            val binding = ItemLotteryServiceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LotteryServiceVH(binding)
        }
    }

    fun bind(services: LotteryService, onServiceSelected: ((String) -> Unit)?) {
        binding.apply {
            title.text = services.title
            description.text = services.description
            price.text = services.price

            // The "/ " prefix joins this field to the price, so "100" and "month" display as "100"
            // and "/ month".
            period.text = "/ ${services.period}"

            // Both branches set visibility because a recycled holder keeps the state of the item
            // it showed before.
            if (!services.isArchived) {
                btnMore.visible()
            } else {
                btnMore.visibility = View.GONE
            }

            // The listener is replaced on every bind, so a recycled row reports its current
            // service code. With a null callback the click does nothing.
            btnMore.setOnClick { onServiceSelected?.invoke(services.serviceCode) }
        }
    }
}
