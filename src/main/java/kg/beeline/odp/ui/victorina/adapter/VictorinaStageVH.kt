/*
 * Displays one quiz stage row in one of four looks chosen by the caller: collapsed, passed, future
 * or current. Each setup method overwrites the title, period text, text colors, padding and
 * background, so a reused holder carries nothing over from its previous row. Collapsed, future and
 * current show the stage's date range through formatDateRange, while passed shows a fixed finished
 * string instead. Only the current look adds padding and a yellow outline, and future dims the
 * text to the secondary color.
 */
package kg.beeline.odp.ui.victorina.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kg.beeline.core.utils.color
import kg.beeline.data.models.victorina.VictorinaStage
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemVictorinaStageBinding

class VictorinaStageVH(private val binding: ItemVictorinaStageBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): VictorinaStageVH {
            val binding = ItemVictorinaStageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return VictorinaStageVH(binding)
        }
    }

    /**
     * Context of the item view, used to resolve the colors and strings below.
     */
    private fun requireContext(): Context = itemView.context

    /**
     * Used when the list shows a single row; it has the same text colors as the current look but
     * no outline or padding.
     */
    fun setupCollapsedState(victorinaStage: VictorinaStage) {
        binding.tvTitle.text = victorinaStage.title
        binding.tvPeriod.text = formatDateRange(victorinaStage.startDate, victorinaStage.endDate)
        binding.tvTitle.setTextColor(requireContext().color(R.color.textColorPrimary))
        binding.tvPeriod.setTextColor(requireContext().color(R.color.textColorPrimary))
        binding.root.setPadding(0, 0, 0, 0) // Устанавливаем отступы в 0
        binding.root.background = null
    }

    fun setupPassedState(victorinaStage: VictorinaStage) {
        binding.tvTitle.text = victorinaStage.title
        binding.tvPeriod.text = requireContext().getString(R.string.finished)
        binding.tvTitle.setTextColor(requireContext().color(R.color.textColorPrimary))
        binding.tvPeriod.setTextColor(requireContext().color(R.color.textColorPrimary))
        binding.root.setPadding(0, 0, 0, 0)
        binding.root.background = null
    }

    fun setupFutureState(victorinaStage: VictorinaStage) {
        binding.tvTitle.text = victorinaStage.title
        binding.tvPeriod.text = formatDateRange(victorinaStage.startDate, victorinaStage.endDate)
        binding.tvTitle.setTextColor(requireContext().color(R.color.textColorSecondary))
        binding.tvPeriod.setTextColor(requireContext().color(R.color.textColorSecondary))
        binding.root.setPadding(0, 0, 0, 0)
        binding.root.background = null
    }

    fun setupCurrentState(victorinaStage: VictorinaStage) {
        binding.tvTitle.text = victorinaStage.title
        binding.tvPeriod.text = formatDateRange(victorinaStage.startDate, victorinaStage.endDate)
        binding.tvTitle.setTextColor(requireContext().color(R.color.textColorPrimary))
        binding.tvPeriod.setTextColor(requireContext().color(R.color.textColorPrimary))
        // setPadding takes pixels, not dp, so these insets do not scale with screen density.
        binding.root.setPadding(8, 2, 8, 2)
        binding.root.setBackgroundResource(R.drawable.stroke_1dp_yellow)
    }

    /**
     * Parses both strings as yyyy-MM-dd, reprints each as dd.MM.yy with a two-digit year, and
     * joins them with " - "; input in any other shape makes LocalDate.parse throw
     * DateTimeParseException.
     */
    private fun formatDateRange(startDateStr: String, endDateStr: String): String {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val startDate = LocalDate.parse(startDateStr, formatter)
        val endDate = LocalDate.parse(endDateStr, formatter)
        val outputFormatter = DateTimeFormatter.ofPattern("dd.MM.yy")
        val formattedStartDate = startDate.format(outputFormatter)
        val formattedEndDate = endDate.format(outputFormatter)
        return "$formattedStartDate - $formattedEndDate"
    }
}
