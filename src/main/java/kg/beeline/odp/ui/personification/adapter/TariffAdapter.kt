/*
 * Shows tariff cards in a RecyclerView. Each card has a title, a price followed by "/duration", an
 * icon that Glide loads from strapiUrl plus the icon's relative url, and one styled TextView for
 * each property flagged showInList. refresh replaces the whole list and redraws it. A confirm tap
 * passes the bound tariff to the listener given through setClickListener.
 */
package kg.beeline.odp.ui.personification.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.TariffDTO
import kg.beeline.odp.R
import kg.beeline.odp.databinding.TariffAdapterBinding
import kg.beeline.data.common.ApiKeys

class TariffAdapter : RecyclerView.Adapter<TariffAdapter.TariffVH>() {

    private var tariffs: List<TariffDTO> = listOf()
    private var clickListener: ((TariffDTO) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffVH =
        TariffVH(TariffAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = tariffs.size

    fun setClickListener(listener: ((TariffDTO) -> Unit)) {
        clickListener = listener
    }

    fun refresh(list: List<TariffDTO>) {
        tariffs = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TariffVH, position: Int) {
        holder.bind(tariffs[position])
    }

    inner class TariffVH(private val binding: TariffAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(tariff: TariffDTO) {
            binding.apply {
                title.text = tariff.title
                // The icon url is joined onto ApiKeys.strapiUrl() as it stands, and Glide caches
                // both the source and the decoded image on disk.
                if (tariff.icon?.url != null) {
                    Glide.with(root.context)
                        .load(ApiKeys.strapiUrl() + tariff.icon!!.url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(image)
                } else {
                    // Holders are reused, so clearing the Glide request and the drawable stops an
                    // earlier tariff's icon, or its pending load, from showing on a tariff that
                    // has none.
                    Glide.with(root.context).clear(image)
                    image.setImageDrawable(null)
                }
                cost.text = tariff.price
                // For example, a duration of "30 days" is shown as "/30 days".
                type.text = "/${tariff.duration}"
                confirm.setOnClick {
                    clickListener?.invoke(tariff)
                }
                val accentSpan = TextAppearanceSpan(
                    root.context,
                    R.style.Widget_App_TextView_ListItemAccented
                )
                val regularSpan = TextAppearanceSpan(
                    root.context,
                    R.style.Widget_App_TextView_ListItemRegular
                )
                // A reused holder still holds the previous tariff's property views, so they are
                // removed first; otherwise rows would pile up on each bind.
                tableLayout.removeAllViews()
                // Properties whose showInList is false are skipped. An empty result leaves the
                // table with no rows.
                tariff.properties.filter { it.showInList }
                    .forEach {
                        var html = SpannableString("")
                        val textView = TextView(root.context)
                        if (it.value != null) {
                            // The value part is accented, the title after it stays regular
                            html = SpannableString("${it.value} ${it.title}")
                            html.setSpan(regularSpan, 0, html.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The accent covers only the value's characters. For value "10" and
                            // title "GB", the text "10 GB" gets the accent on positions 0 to 2 and
                            // the regular style on 2 to 5, which includes the space.
                            html.setSpan(
                                accentSpan,
                                0,
                                it.value!!.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            html.setSpan(
                                regularSpan,
                                it.value!!.length,
                                html.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                        } else {
                            // Properties with no value show only their title, fully in the regular
                            // style.
                            html = SpannableString(it.title.toString())
                            html.setSpan(regularSpan, 0, html.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        textView.setText(
                            html, TextView.BufferType.SPANNABLE
                        )
                        tableLayout.addView(textView)
                    }
            }
        }
    }

}
