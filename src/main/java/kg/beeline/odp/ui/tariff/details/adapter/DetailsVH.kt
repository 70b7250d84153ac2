/*
 * Fills one tariff detail row with its trimmed title and description, then makes USSD codes in the
 * description tappable; a tap passes the matched text to Helper.getUSSDCallIntent and starts the
 * returned intent.
 */
package kg.beeline.odp.ui.tariff.details.adapter

import androidx.recyclerview.widget.RecyclerView

import java.util.regex.Pattern

import kg.beeline.data.models.dashboard.Details
import kg.beeline.odp.databinding.ItTariffDetailBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.utils.PatternEditableBuilder

class DetailsVH(
    private val binding: ItTariffDetailBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(detail: Details) {
        binding.textTitle.text = detail.title?.trim()
        binding.textDesc.text = detail.desc
        // A match starts with * or #, continues with digits, * or #, and ends in #; for example
        // "*100#" matches, but "100#" does not because its first character is a digit.
        val ussdCodePattern = Pattern.compile("[*#][0-9*#]+[#]")
        PatternEditableBuilder()
            .addPattern(ussdCodePattern) { text ->
                binding.root.context.startActivity(Helper.getUSSDCallIntent(text))
            }
            .into(binding.textDesc)
    }

}
