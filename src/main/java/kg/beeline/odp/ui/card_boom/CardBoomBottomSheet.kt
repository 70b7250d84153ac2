/*
 * Shows a bottom sheet with game rules built from a CardBoomSheetContent. create assigns the
 * content before calling show, and setupSheet then renders it; if no content was assigned,
 * setupSheet returns before binding the text or the buttons. The rules text is converted line by
 * line into a SpannableStringBuilder, where title lines are enlarged and made bold and marked
 * fragments are made bold.
 */
package kg.beeline.odp.ui.card_boom

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.card_boom.CardBoomSheetContent
import kg.beeline.data.utils.MyAnalytics
import kg.beeline.odp.databinding.FragmentCardBoomBottomSheetBinding
import kg.beeline.odp.utils.BaseBottomSheet
import org.koin.android.ext.android.inject

class CardBoomBottomSheet : BaseBottomSheet<FragmentCardBoomBottomSheetBinding>() {

    private val analytics: MyAnalytics by inject()
    private var content: CardBoomSheetContent? = null

    companion object {
        fun create(fragmentManager: FragmentManager, content: CardBoomSheetContent) {
            val sheet = CardBoomBottomSheet().apply { this.content = content }
            sheet.show(fragmentManager, null)
        }
    }

    override fun createSheet(inflater: LayoutInflater) =
        FragmentCardBoomBottomSheetBinding.inflate(inflater)

    override fun setupSheet() {
        val content = this.content ?: return

        binding.apply {
            tvRules.text = formatGameRulesText(content.description)
            btnClose.setOnClick { dismiss() }
            btnClearly.setOnClick { analytics.logEvent("cardboom_rules_read"); dismiss() }
        }
    }

    // Lines starting with "##" become enlarged bold titles; "**text**" fragments become bold.
    private fun formatGameRulesText(text: String): SpannableStringBuilder {
        val spannableBuilder = SpannableStringBuilder()

        val titlePattern = Regex("^##\\s*(.+)")
        val boldPattern = Regex("\\*\\*(.*?)\\*\\*")

        text.lines().forEach { line ->
            when {
                line.matches(titlePattern) -> {
                    // After matches succeeds, find yields group 1, so "## Prizes" becomes
                    // "Prizes"; the whole line is only a fallback.
                    val title = titlePattern.find(line)?.groupValues?.get(1) ?: line
                    val start = spannableBuilder.length
                    spannableBuilder.append(title)
                    spannableBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start, spannableBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Both spans cover the same range, so the title is bold and 1.5 times the base
                    // text size.
                    spannableBuilder.setSpan(
                        RelativeSizeSpan(1.5f),
                        start, spannableBuilder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                else -> {
                    val currentPosition = spannableBuilder.length

                    // The "$1" replacement keeps only the inner text, so the whole "**b**" becomes
                    // "b" in the appended line.
                    val cleanedLine = boldPattern.replace(line, "$1")
                    spannableBuilder.append(cleanedLine)

                    // Matches are found in the raw line, but spans go on the cleaned text. For "a
                    // **b** c **d**", the second match starts at raw index 10, and 10 - 4*1 = 6,
                    // which is where "d" sits in "a b c d".
                    boldPattern.findAll(line).forEachIndexed { index, matchResult ->
                        // every preceding match lost its four asterisks in the cleaned line
                        val boldStart = currentPosition + matchResult.range.first - 4 * index
                        val boldEnd = boldStart + matchResult.groupValues[1].length

                        spannableBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            boldStart, boldEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            // A newline follows every line, including the last one, so the result always ends with
            // "\n".
            spannableBuilder.append("\n")
        }

        return spannableBuilder
    }
}
