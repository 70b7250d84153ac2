/*
 * Shows tariffs in a RecyclerView: each row gets the title, price, "/" plus duration, an icon
 * loaded with Glide from the base URL plus the icon's url, and one styled text line for each
 * property marked showInList. refresh swaps in the whole list and redraws every row. The callback
 * given to setClickListener is read only when confirm is tapped, so it can be set before or after
 * refresh.
 */
package kg.beeline.odp.ui.registration.order_sim.select_tariff.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kg.beeline.core.utils.setOnClick
import kg.beeline.data.common.ApiKeys
import kg.beeline.data.models.personification.TariffDTO
import kg.beeline.odp.R
import kg.beeline.odp.databinding.TariffAdapterBinding

class TariffAdapter : RecyclerView.Adapter<TariffAdapter.TariffVH>() {

    private var tariffs: List<TariffDTO> = listOf()
    /**
     * Stays null until setClickListener is called, and until then tapping confirm does nothing.
     */
    private var clickListener: ((TariffDTO) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffVH =
        TariffVH(TariffAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = tariffs.size

    fun setClickListener(listener: (TariffDTO) -> Unit) {
        clickListener = listener
    }

    fun refresh(list: List<TariffDTO>) {
        tariffs = list
        // There is no diffing here, so every visible row is bound again after each refresh.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TariffVH, position: Int) = holder.bind(tariffs[position])

    inner class TariffVH(private val binding: TariffAdapterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(tariff: TariffDTO) = with(binding) {
            title.text = tariff.title
            tariff.icon?.url?.let {
                Glide.with(binding.root.context)
                    .load(ApiKeys.strapiUrl() + tariff.icon!!.url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image)
            }
            cost.text = tariff.price
            type.text = "/" + tariff.duration
            // The listener is looked up at tap time, so this row uses whichever callback was set
            // most recently.
            confirm.setOnClick {
                clickListener?.invoke(tariff)
            }

            val accentStyle = TextAppearanceSpan(
                binding.root.context, R.style.Widget_App_TextView_ListItemAccented
            )
            val regularStyle = TextAppearanceSpan(
                binding.root.context, R.style.Widget_App_TextView_ListItemRegular
            )

            // Holders are recycled, so the previous tariff's property lines are cleared first;
            // otherwise they would pile up.
            tableLayout.removeAllViews()
            tariff.properties.filter { it.showInList }.forEach {
                var sp = SpannableString("")
                val textView = TextView(binding.root.context)
                if (it.value != null) {
                    // Value part is accented, the title after it uses the regular style
                    sp = SpannableString(it.value + " " + it.title)
                    // Regular style covers the whole text, then the accent span overrides the
                    // value part. For value "10" and title "GB", the text is "10 GB": accent
                    // covers 0 to 2, and regular covers 2 to 5, including the space.
                    sp.setSpan(regularStyle, 0, sp.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    sp.setSpan(accentStyle, 0, it.value!!.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    sp.setSpan(regularStyle, it.value!!.length, sp.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                } else {
                    sp = SpannableString(it.title.toString())
                    sp.setSpan(regularStyle, 0, sp.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                textView.setText(sp, TextView.BufferType.SPANNABLE)
                tableLayout.addView(textView)
            }
        }
    }
}
