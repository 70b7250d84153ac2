/*
 * Renders one contest stage as a collapsible row with a title and a date period. Rows become
 * expandable only when the first stage has winners, and the adapter passes that list in. Each
 * click flips isExpanded and swaps the arrow icon. What is revealed depends on the row's position:
 * a nested list of winners from a lazily created ratings adapter, or a text description. Each bind
 * first collapses the row, so a recycled view never opens already expanded.
 */
package kg.beeline.odp.ui.card_boom.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kg.beeline.core.utils.gone
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.card_boom.CardBoomStageContent
import kg.beeline.data.models.card_boom.Winner
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemCardBoomStageBinding

class CardBoomStageVH(private val binding: ItemCardBoomStageBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Belongs to this holder, not the stage, so it is reset on every bind when the view is reused.
     */
    private var isExpanded = false

    /**
     * The nested adapter is created on first use and reused for every later stage bound to this
     * holder. Each expand replaces its data through setData.
     */
    private val adapterStagesRatings by lazy { CardBoomStagesRatingsAdapter() }

    companion object {

        fun create(parent: ViewGroup): CardBoomStageVH {
            return CardBoomStageVH(
                ItemCardBoomStageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    fun bind(
        content: CardBoomStageContent,
        position: Int,
        itemCount: Int,
        firstStageWinners: List<Winner>,
    ) {
        // These steps return the view to its collapsed state before the content is set, whatever
        // the previous stage left.
        isExpanded = false
        binding.icDropdown.setImageResource(R.drawable.ic_drop_down_bold)
        binding.rvRating.gone()
        binding.tvStageDescription.gone()
        binding.tvTitle.text = content.title
        binding.tvPeriod.text = formatDateRange(content.startDate, content.endDate)
        // The first stage's winners act as the switch. While that list is empty, no stage gets the
        // dark colours, the icon or a click handler.
        if (firstStageWinners.isNotEmpty()) {
            with(binding) {
                tvTitle.setTextColor(itemView.context.getColor(R.color.primaryDark))
                tvPeriod.setTextColor(itemView.context.getColor(R.color.primaryDark))
                rvRating.adapter = adapterStagesRatings
                icDropdown.visible()
                // The divider line shows under every row except the last. With three stages,
                // positions 0 and 1 show it and position 2 keeps it INVISIBLE, so the space stays.
                line.visibility = if (position < itemCount - 1) View.VISIBLE else View.INVISIBLE

                itemView.setOnClick {
                    isExpanded = !isExpanded

                    if (isExpanded) {
                        icDropdown.setImageResource(R.drawable.ic_arrow_up_bold)
                        line.gone()

                        // Position 0 always shows the winner list. Position 1 shows its winners,
                        // or a notice that results come after the second stage when it has none.
                        // Every later position shows the free game text.
                        when (position) {
                            0 -> {
                                rvRating.visible()
                                adapterStagesRatings.setData(content.winners)
                            }
                            1 -> {
                                if (content.winners.isEmpty()) {
                                    tvStageDescription.text = itemView.context.getString(R.string.results_will_known_after_second_stage)
                                    tvStageDescription.visible()
                                } else {
                                    rvRating.visible()
                                    adapterStagesRatings.setData(content.winners)
                                }
                            }
                            else -> {
                                tvStageDescription.text = itemView.context.getString(R.string.free_game)
                                tvStageDescription.visible()
                            }
                        }
                    } else {
                        icDropdown.setImageResource(R.drawable.ic_drop_down_bold)
                        rvRating.gone()
                        line.visibility = if (position < itemCount - 1) View.VISIBLE else View.INVISIBLE
                        tvStageDescription.gone()
                    }
                }
            }
        }

    }

    /**
     * Converts year-month-day strings to day.month.two-digit-year and joins them with " - ". Input
     * in any other shape makes LocalDate.parse throw DateTimeParseException.
     */
    private fun formatDateRange(startDateStr: String, endDateStr: String): String {
        val formatterInput = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val startDate = LocalDate.parse(startDateStr, formatterInput)
        val endDate = LocalDate.parse(endDateStr, formatterInput)


        val formatterOutput = DateTimeFormatter.ofPattern("dd.MM.yy")
        val formattedStart = startDate.format(formatterOutput)
        val formattedEnd = endDate.format(formatterOutput)

        return "$formattedStart - $formattedEnd"
    }
}
