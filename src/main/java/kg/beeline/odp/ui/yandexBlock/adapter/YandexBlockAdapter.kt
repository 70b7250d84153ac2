/*
 * Shows YandexBlockModel rows in a RecyclerView. ListAdapter diffs each submitted list with the
 * companion callback. Each holder gets a freshly inflated binding, and onBindViewHolder passes the
 * item at that position to its holder. The holder then fills in the optional header image, the
 * icon and the text, which comes from a resource.
 */
package kg.beeline.odp.ui.yandexBlock.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.YandexBlockModel
import kg.beeline.odp.databinding.AdapterYandexBlockTestBinding

class YandexBlockAdapter : ListAdapter<YandexBlockModel, YandexBlockAdapter.YandexBlockTestVH>(diff){
    inner class YandexBlockTestVH(private val itemBinding: AdapterYandexBlockTestBinding):
            RecyclerView.ViewHolder(itemBinding.root) {
        fun binding(item: YandexBlockModel){
            // A null headerImg hides the header with GONE so it takes no space. The VISIBLE in the
            // other branch is needed because recycled holders may arrive with the header already
            // hidden.
            item.headerImg?.let {
                itemBinding.headerImg.setImageResource(it)
                itemBinding.headerImg.visibility = View.VISIBLE
            } ?: run {
                itemBinding.headerImg.visibility = View.GONE
            }
            itemBinding.icon.setImageResource(item.img)
            // definition is a string resource id, resolved through the context of the view that
            // shows it.
            itemBinding.definition.text = itemBinding.definition.context.getString(item.definition)
        }
    }

    companion object{
        val diff = object : DiffUtil.ItemCallback<YandexBlockModel>() {
            override fun areItemsTheSame(oldItem: YandexBlockModel, newItem: YandexBlockModel): Boolean {
                // Two rows count as the same item when their icon resource ids match. For example,
                // an old and a new row that both use the same img are matched, and then
                // areContentsTheSame decides whether to rebind.
                return oldItem.img == newItem.img
            }

            override fun areContentsTheSame(oldItem: YandexBlockModel, newItem: YandexBlockModel): Boolean {
                // This relies on the model's equals, so any differing field triggers a rebind of
                // the matched row.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YandexBlockTestVH {
      return YandexBlockTestVH(AdapterYandexBlockTestBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: YandexBlockTestVH, position: Int) {
        getItem(position).let {
            holder.binding(it)
        }
    }
}
