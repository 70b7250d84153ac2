/*
 * Shows special-offer categories in a list and hides each category that has no matching targeted
 * offer. The fragment submits the categories through the ListAdapter and passes the targeted
 * offers to setOfferTypeCvm. getItemViewType then checks every category against those offers. A
 * category gets the full card only when its name is "BeelineBonus" or equals the category of at
 * least one offer body; otherwise it gets an empty, hidden holder. Until setOfferTypeCvm is called
 * the stored value is null, so only the bonus category is shown, and taps pass the category name
 * back through the constructor callback.
 */
package kg.beeline.odp.ui.special_offers.fragments.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.special_offers.AdTargetModel
import kg.beeline.data.models.special_offers.OfferCategories
import kg.beeline.odp.databinding.ItemCategorySpecialOfferBinding

class OfferTypesAdapter(
    val onClickOfSelectedCategory: (category: String) -> Unit
) : ListAdapter<OfferCategories, RecyclerView.ViewHolder>(diffCallBack) {

    /**
     * Used only as a holder for the latest offers; nothing here observes it, so new offers reach
     * the rows only through the refresh in setOfferTypeCvm.
     */
    private val cvmOfferTypes = MutableLiveData<AdTargetModel>()

    fun setOfferTypeCvm(offerTypes: AdTargetModel) {
        cvmOfferTypes.value = offerTypes
        // A full refresh is needed because the offers decide each row's view type, and list
        // diffing alone would not rebind categories that did not change.
        notifyDataSetChanged()
    }

    inner class OfferTypesViewHolder(val binding: ItemCategorySpecialOfferBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(model: OfferCategories) = with(binding) {

            // Categories other than the bonus one are shown only when a targeted offer belongs to them
            val isCvmOffersDisplay = if (model.offerCategories != "BeelineBonus") {
                // A null offer model or a null data list gives false, so the row is hidden.
                cvmOfferTypes.value?.data?.any { it.content.body.category == model.offerCategories }
                    ?: false
            } else true

            if (!isCvmOffersDisplay) {
                itemView.visibility = View.GONE
            } else {
                model.icon?.let { ivCategoryPreview.loadImage(it.fullUrl) }
                tvTitle.text = model.title
                tvDescription.text = model.description
            }

            // A category with a null name is reported to the callback as the literal "None".
            itemView.setOnClick { onClickOfSelectedCategory(model.offerCategories ?: "None") }
        }
    }

    /**
     * The passed view supplies only its context; the holder builds its own hidden 0×0 frame so a
     * hidden category takes no space in the list.
     */
    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(
        FrameLayout(itemView.context).apply {
            layoutParams = RecyclerView.LayoutParams(0, 0)
            visibility = View.GONE
        }
    ) {

        fun onBind(model: OfferCategories) {
        }
    }

    override fun getItemViewType(position: Int): Int {
        val offerType = getItem(position)

        // Example: with offers in categories A and B, the categories A and BeelineBonus get
        // ITEM_VISIBLE and a category C gets ITEM_HIDE.
        return if (offerType.offerCategories == "BeelineBonus" ||
            cvmOfferTypes.value?.data?.any { it.content.body.category == offerType.offerCategories } == true)
            ITEM_VISIBLE
        else ITEM_HIDE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            ITEM_VISIBLE -> {
                val binding = ItemCategorySpecialOfferBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                OfferTypesViewHolder(binding)
            }

            else -> {
                val emptyView = FrameLayout(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0
                    )
                    visibility = View.GONE
                }

                EmptyViewHolder(emptyView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OfferTypesViewHolder -> {
                val model = getItem(position)
                holder.onBind(model)
            }

            is EmptyViewHolder -> {
                val model = getItem(position)
                holder.onBind(model)
            }
        }
    }

    companion object {
        private const val ITEM_HIDE = 0
        private const val ITEM_VISIBLE = 1

        private val diffCallBack = object : DiffUtil.ItemCallback<OfferCategories>() {
            override fun areItemsTheSame(
                oldItem: OfferCategories,
                newItem: OfferCategories
            ): Boolean {
                // Rows are matched by id, and full equality then decides whether a matched row
                // must be rebound.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: OfferCategories,
                newItem: OfferCategories
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
