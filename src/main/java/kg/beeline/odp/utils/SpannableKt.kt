/*
 * Turns text into a Spannable in which chosen substrings become clickable. The first variant
 * parses HTML and opens the tariff or my-services screen; the second keeps the text as it is and
 * opens the offer and privacy-policy URLs from an OfferPrivacyPolicies. Both link only the first
 * occurrence of each part and skip parts that are not found.
 */
package kg.beeline.odp.utils

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.text.HtmlCompat

import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.data.models.auth.OfferPrivacyPolicies
import kg.beeline.odp.R
import kg.beeline.odp.ui.service.my_services.MyServicesActivity
import kg.beeline.odp.ui.tariff.details.TariffActivity

fun String.parseAsHtmlWithClickableSpans(clickableParts: List<String>, context: Context): Spannable {
    val spannable = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    val spannableString = SpannableString(spannable)

    clickableParts.forEach { part ->
        val startIndex = spannable.indexOf(part)
        if (startIndex >= 0) {
            val endIndex = startIndex + part.length
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The part is matched against resource strings on each click; a part matching
                    // neither does nothing when tapped.
                    when (part) {
                        context.getString(R.string.link_nav) -> TariffActivity.startMyTariff(context)
                        context.getString(R.string.my_services) -> context.startActivity(Intent(context, MyServicesActivity::class.java))
                    }
                }
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    return spannableString
}

fun String.parseAsHtmlWithClickableSpans(content: OfferPrivacyPolicies, context: Context): Spannable {
    // No HTML parsing here, so offsets are taken in the raw string.
    val spannableString =
        SpannableString(this)

    val clickableParts = listOf(context.getString(R.string.public_offer_), context.getString(R.string.privacy_policy))

    clickableParts.forEach { part ->
        val startIndex = this.indexOf(part)
        if (startIndex >= 0) {
            val endIndex = startIndex + part.length
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    when (part) {
                        context.getString(R.string.public_offer_) -> context.openUrlInBrowser(content.offerLink)
                        context.getString(R.string.privacy_policy) -> context.openUrlInBrowser(content.privacyPolicyLink)
                    }
                }
            }
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    return spannableString
}
