/*
 * Binds one tariff to a card view. Taps on the card and on its nested services list go to
 * onItemClick, and taps on the select button go to onSelectButtonClick. Each holder owns one
 * services adapter, which is reattached and refilled on every bind.
 */
package kg.beeline.odp.ui.registration.esim.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.odp.databinding.ItemEsimTariffBinding
import kg.beeline.odp.ui.tariff.list.adapter.TariffServicesRV

class EsimTariffVH(private val binding: ItemEsimTariffBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val adapter = TariffServicesRV()

    fun bind(tariff: Tariff, listener: EsimTariffClickListener, isNightTheme: Boolean) {
        with(binding) {
            itemView.setOnClick { listener.onItemClick(tariff) }
            // Without this, the nested list would swallow taps. Lifting a finger on it counts as a
            // card tap and consumes only that event, while other events pass through to the list.
            servicesRV.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    listener.onItemClick(tariff)
                    return@setOnTouchListener true
                }
                return@setOnTouchListener false
            }
            selectBtn.setOnClick { listener.onSelectButtonClick(tariff) }
            title.text = tariff.title
            price.text = tariff.price
            duration.text = " / " + tariff.duration
            servicesRV.adapter = adapter
            // A null properties list is shown as empty.
            adapter.setData(tariff.properties ?: listOf(), isNightTheme)
        }
    }

    companion object {
        fun create(parent: ViewGroup): EsimTariffVH {
            return EsimTariffVH(
                ItemEsimTariffBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
