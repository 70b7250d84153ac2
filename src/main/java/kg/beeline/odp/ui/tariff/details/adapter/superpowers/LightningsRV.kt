/*
 * Shows a row of lightningsCount icons in which the first enabledLightningsSize are drawn enabled;
 * each setter stores its value, and the two count setters redraw every item.
 */
package kg.beeline.odp.ui.tariff.details.adapter.superpowers

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class LightningsRV : RecyclerView.Adapter<LightningVH>() {

    private var lightningsCount: Int = 0
    private var enabledLightningsSize: Int = 0
    private var lightningsType: Int = REGULAR

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LightningVH {
        return LightningVH.create(parent)
    }

    override fun onBindViewHolder(holder: LightningVH, position: Int) {
        // Position p counts as enabled when p < enabledLightningsSize; for example, 3 enabled out
        // of 5 lights positions 0 to 2, and 0 enabled lights none.
        holder.bind(position <= enabledLightningsSize - 1, lightningsType)
    }

    override fun getItemCount(): Int = lightningsCount

    fun setLightningsCount(lightningsCount: Int) {
        this.lightningsCount = lightningsCount
        notifyDataSetChanged()
    }

    fun setEnabledLightningsCount(enabledLightningsSize: Int) {
        this.enabledLightningsSize = enabledLightningsSize
        notifyDataSetChanged()
    }

    fun setLightningsType(type: Int) {
        // This setter does not redraw, so the new type reaches only items bound after it is
        // called.
        lightningsType = type
    }

    companion object {
        const val REGULAR = 0
        const val SMALL = 1
    }

}
