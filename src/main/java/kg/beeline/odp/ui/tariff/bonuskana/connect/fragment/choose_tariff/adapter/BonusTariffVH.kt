/*
 * Binds one tariff into a list row: its title, its price after a slash, its services in a nested
 * list, and a border that shows whether it is selected. create inflates the row layout without
 * attaching it to the parent. The holder, its nested adapter and its click handler are reused
 * across tariffs, so bind must set every part again.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.choose_tariff.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.odp.databinding.ItemBonusTariffBinding
import kg.beeline.odp.ui.tariff.list.adapter.TariffServicesRV

class BonusTariffVH(private val binding : ItemBonusTariffBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * There is one nested adapter per row, kept across binds and refilled by setData.
     */
    private val adapter = TariffServicesRV()

    fun bind(tariff : Tariff, listener: BonusTariffClickListener) {
        binding.apply {
            title.text = tariff.title
            price.text = "/ ${tariff.price}"
            rvServices.adapter = adapter
            tariff.properties?.let {
                adapter.setData(it,false)
            }
            // A recycled row would otherwise still show the previous tariff's services, so the
            // nested list is cleared by detaching its adapter.
            if (tariff.properties == null) rvServices.adapter = null
            flItemContainer.setOnClick {
                listener.onTariffClick(tariff)
            }
            // The border appears only on the selected tariff.
            root.strokeWidth =  if (tariff.isSelected) 2 else 0
        }
    }

    companion object {

        fun create(parent : ViewGroup) : BonusTariffVH {
            return BonusTariffVH(
                ItemBonusTariffBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    }


}
