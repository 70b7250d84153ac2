/*
 * Binds one header tile from a HeaderItemConfig: title text and colour, icon, card colour, click
 * handler and red dot. setCustomSize, called after bind, then sizes the tile as a square so four
 * fit across the screen width, converting its dp constants with dpToPx.
 */
package kg.beeline.odp.ui.home.fragment.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.HeaderItemConfig
import kg.beeline.odp.databinding.ItemHeaderBinding

class HeaderVH(private val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    private var parentWidth: Int = 0

    fun bind(bodyConfig: HeaderItemConfig, onHeaderClick: ((url: String, position:Int) -> Unit)?) {
        binding.title.run {
            bodyConfig.title?.let { text = it }
            bodyConfig.title_color?.let { setTextColor(Color.parseColor(it)) }
            setIsVisible(bodyConfig.title != null)
        }

        bodyConfig.icon?.let {
            binding.icon.run {
                loadImage(it.fullUrl)
            }
        }

        bodyConfig.background_color?.let {
            binding.root.run {
                setCardBackgroundColor(Color.parseColor(it))
            }
        }

        // Cleared first so a recycled tile without a url loses the previous item's handler.
        binding.root.setOnClickListener(null)
        // absoluteAdapterPosition is read when the click happens, so it reflects the tile's
        // current position rather than the one at bind time.
        bodyConfig.url?.let { url ->
            binding.root.setOnClick { onHeaderClick?.invoke(url, absoluteAdapterPosition) }
        }

        // Only an explicit true shows the dot; false or null hides it.
        binding.redDot.visibility = if (bodyConfig.isRedDot == true) View.VISIBLE else View.GONE

    }

    fun setCustomSize() {
        val columnCount = 4
        val marginDp = 15
        val paddingDp = 8

        // Используем ширину экрана вместо recyclerView.width
        val screenWidth = binding.root.context.resources.displayMetrics.widthPixels

        // Учитываем паддинг и отступы между элементами
        val totalSpacing = dpToPx(32)

        // At density 2.0 and a width of 1080 px: 32dp is 64 px and 30dp is 60 px, so (1080 - 64 -
        // 60) / 4 = 239 px per tile.
        val columnWidth = (screenWidth - totalSpacing - dpToPx(2 * marginDp)) / columnCount

        // Height equals width to keep the tile square; the 8dp margin on each side is added
        // outside the computed width.
        val layoutParams = (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
            width = columnWidth
            height = columnWidth
            leftMargin = dpToPx(paddingDp)
            rightMargin = dpToPx(paddingDp)
        }
        binding.root.layoutParams = layoutParams
    }

    private fun dpToPx(dp: Int): Int {
        val density = binding.root.context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 1.5 gives 22.5
        // + 0.5, which truncates to 23 px.
        return (dp * density + 0.5f).toInt()
    }

    companion object {

        fun create(parent: ViewGroup): HeaderVH =
            HeaderVH(
                ItemHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
    }
}
