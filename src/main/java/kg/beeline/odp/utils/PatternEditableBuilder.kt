/*
 * Collects pattern and listener pairs through chained addPattern calls, then into applies them all
 * at once to a TextView's current text. Every pattern scans the whole text, so matches of
 * different patterns may overlap.
 */
package kg.beeline.odp.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import java.util.regex.Pattern

/**
 * Makes every match of the added patterns in a TextView's text tappable; a tap gives the matched
 * text to that pattern's listener.
 */
class PatternEditableBuilder {

    fun interface SpannableClickedListener {
        fun onSpanClicked(text: String)
    }

    /**
     * Kept in the order added, and into visits them in that order.
     */
    private val patterns = mutableListOf<Pair<Pattern, SpannableClickedListener>>()

    fun addPattern(pattern: Pattern, listener: SpannableClickedListener): PatternEditableBuilder {
        patterns.add(pattern to listener)
        return this
    }

    fun into(textView: TextView) {
        val text = SpannableStringBuilder(textView.text)
        for ((pattern, listener) in patterns) {
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                // Captured per match, so each span reports its own text, not the last match.
                val match = matcher.group()
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = listener.onSpanClicked(match)
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = text
        // Without this movement method the view does not pass taps to ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
