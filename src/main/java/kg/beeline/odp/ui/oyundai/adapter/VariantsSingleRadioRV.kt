/*
 * Holds the variants for the radio rows and tracks one selected index. Every bound row gets the
 * shared onVariantSelected lambda and its own position. When a row is checked, the lambda stores
 * that index and rebinds all rows so the previously checked one clears. It then calls the callback
 * set through setOnItemClick.
 */
package kg.beeline.odp.ui.oyundai.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.dashboard.Variant

class VariantsSingleRadioRV : RecyclerView.Adapter<VariantsVH>() {
    private val variants = ArrayList<Variant>()
    private var selectedVariant: Int? = null
    /**
     * lateinit: setOnItemClick must be called before any row is checked, or invoking the callback
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onItemClick: (Variant) -> Unit
    private var isTrial: Boolean = false

    fun setOnItemClick(function: (Variant) -> Unit) {
        onItemClick = function
    }

    private val onVariantSelected: (Int) -> Unit = {
        selectedVariant = it
        notifyDataSetChanged()
        onItemClick.invoke(variants[it])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantsVH {
        return VariantsVH.create(parent)
    }

    override fun getItemCount(): Int {
        return variants.size
    }

    override fun onBindViewHolder(holder: VariantsVH, position: Int) {
        val variant = variants[position]
        holder.bind(
            variant = variant,
            selectedVariant != null && selectedVariant == position,
            onVariantSelected,
            position,isTrial
        )
    }

    fun setVariants(variants: List<Variant>, isTrial: Boolean) {
        this.isTrial = isTrial
        // Removal is announced with the old size before clearing. Insertion is announced with the
        // new size. selectedVariant is reset, so no old index carries over.
        selectedVariant = null
        notifyItemRangeRemoved(0, this.variants.size)
        this.variants.clear()
        this.variants.addAll(variants)
        notifyItemRangeInserted(0, this.variants.size)
    }

    /**
     * Returns null when the list is empty or nothing is selected. For example, with three variants
     * and index 1 selected, it returns the second variant's serviceCode.
     */
    fun getSelectedServiceCode(): String? {
        if (itemCount == 0) return null
        return variants.getOrNull(
            selectedVariant ?: return null
        )?.serviceCode
    }
}
