/*
 * Holds the superpower footer row: create inflates its layout, and since no data is bound, the
 * binding is not kept after construction.
 */
package kg.beeline.odp.ui.tariff.list.adapter.view_holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.odp.databinding.ItemSuperpowerFooterBinding

class SuperpowerFooterVH(binding: ItemSuperpowerFooterBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): SuperpowerFooterVH {
            return SuperpowerFooterVH(
                ItemSuperpowerFooterBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
