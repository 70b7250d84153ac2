/*
 * Holds one service property row: create inflates its layout and bind writes the property's title
 * and value into the two text views.
 */
package kg.beeline.odp.ui.service.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.dashboard.Property
import kg.beeline.odp.databinding.ItemServicePropertyBinding

class ServicePropertyVH(private val binding: ItemServicePropertyBinding): RecyclerView.ViewHolder(binding.root) {

    fun bind(property: Property) {
        with(binding) {
            textKey.text = property.title
            textValue.text = property.value
        }
    }

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself, while
         * parent still supplies the layout params.
         */
        fun create(parent: ViewGroup): ServicePropertyVH {
            return ServicePropertyVH(
                ItemServicePropertyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
