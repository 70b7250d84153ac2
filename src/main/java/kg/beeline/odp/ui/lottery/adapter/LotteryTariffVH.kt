/*
 * Binds one LotteryTariff to its row layout, filling ticket count, title, price and period. The
 * more button is shown only for tariffs that are not archived, and a click on it passes the
 * tariff's service code to the callback.
 */
package kg.beeline.odp.ui.lottery.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.lottery.LotteryTariff
import kg.beeline.odp.databinding.ItemLotteryTariffBinding

class LotteryTariffVH(private val binding: ItemLotteryTariffBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): LotteryTariffVH {
            val binding = ItemLotteryTariffBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LotteryTariffVH(binding)
        }
    }

    fun bind(tariff: LotteryTariff, onTariffSelected: ((String) -> Unit)?) {
        binding.apply {
            tickets.text = tariff.ticketCount
            title.text = tariff.tariffTitle
            // The " /" suffix joins the price to the period field, so "300" and "month" display as
            // "300 /" and "month".
            price.text = "${tariff.tariffPrice} /"
            period.text = tariff.tariffPeriod

            // Visibility is set in both branches because a recycled holder keeps the state of its
            // previous tariff.
            if (!tariff.isTariffArchived) {
                btnMore.visible()
            } else {
                btnMore.visibility = View.GONE
            }
            // Rebinding replaces the listener, so each click reports the tariff now shown. A null
            // callback makes the click a no-op.
            btnMore.setOnClick { onTariffSelected?.invoke(tariff.tariffServiceCode) }
        }
    }
}
