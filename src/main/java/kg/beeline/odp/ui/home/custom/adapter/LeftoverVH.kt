/*
 * Binds one balance from BalanceResponse into a list row: a title in the chosen language, a
 * formatted expiry date, the remaining-amount text and a colored progress bar. bind fills the
 * title, expiry and amount text based on the unit and type. It then calls setupProgress when a
 * total exists, and setupProgress sizes and colors the bar from the remaining share. Each holder
 * keeps its own three date formatters and reuses them on every bind. create in the companion
 * inflates the row layout for the adapter.
 */
package kg.beeline.odp.ui.home.custom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import kg.beeline.core.utils.MobileOperatorUtils
import kg.beeline.core.utils.color
import kg.beeline.core.utils.setColorFilter
import kg.beeline.core.utils.setIsInvisible
import kg.beeline.core.utils.setIsVisible
import kg.beeline.data.models.dashboard.BalanceResponse
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemLeftoverBinding

class LeftoverVH(val binding: ItemLeftoverBinding) : RecyclerView.ViewHolder(binding.root) {

    private val requireContext get() = binding.root.context
    /**
     * Uses the Russian locale, so a parsed date prints as the day, an abbreviated Russian month
     * and the time, and is placed into the expires string resource.
     */
    var outputFormat = SimpleDateFormat("d MMM HH:mm", Locale("ru", "RU"))
    /**
     * bind tries the source patterns in order: first this one with a literal T between date and
     * time, then the same pattern with a space.
     */
    var sourceDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale("ru", "RU"))
    var sourceDateFormatter2 = SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale("ru", "RU"))
    fun bind(balance: BalanceResponse, lang: String) {
        with(binding) {
            leftoverTitle.text = balance.balanceName?.getName(lang)
            // The title's visibility follows whether a name exists for the given language.
            leftoverTitle.setIsVisible(balance.balanceName?.getName(lang) != null)

            balance.expiryAt?.let {
                try {
                    expirationDate.text = requireContext.getString(
                        R.string.expires, outputFormat.format(sourceDateFormatter.parse(it)!!)
                    )
                } catch (e: Exception) {
                    // Reached when the T pattern throws, so the space-separated pattern gets a
                    // second try before the text is cleared.
                    try {
                        expirationDate.text = requireContext.getString(
                            R.string.expires, outputFormat.format(
                                sourceDateFormatter2.parse(
                                    it
                                )!!
                            )
                        )
                    } catch (e: Exception) {
                        // Unparseable date: the text is cleared
                        expirationDate.text = null
                    }
                }
            }
            expirationDate.setIsInvisible(balance.expiryAt != null)
            icUnlimited.setIsVisible(balance.isUnlimited)
            textLeftover.setIsInvisible(!balance.isUnlimited)
            if (!balance.isUnlimited) {
                // Minutes and KGS are cut to whole numbers by toInt, so 45.7 becomes 45. Megabytes
                // go through MobileOperatorUtils. Any other unit, SMS included, prints its raw
                // value.
                val totalAmount = when (balance.unit) {
                    MINUTES -> balance.totalAmount?.toInt().toString()
                    MEGABYTES -> MobileOperatorUtils.getDynamicSpace(balance.totalAmount ?: 0.0).toString()
                    KGS -> balance.totalAmount?.toInt().toString()
                    else -> balance.totalAmount.toString()
                }
                val totalUnit = when (balance.unit) {
                    MINUTES -> requireContext.getString(R.string.min_unit)
                    MEGABYTES -> MobileOperatorUtils.getDynamicSpaceUnit(balance.totalAmount ?: 0.0).toString()
                    KGS -> MobileOperatorUtils.addSomSymbolTags("")
                    else -> ""
                }

                val amount = when (balance.unit) {
                    MINUTES -> balance.amount.toInt().toString()
                    MEGABYTES -> MobileOperatorUtils.getDynamicSpace(balance.amount)
                    KGS -> balance.amount.toInt().toString()
                    else -> balance.amount.toString()
                }
                // An exact balance shows only the remaining amount and its unit. Any other type
                // shows remaining out of total, such as 45 из 100 followed by the minutes unit.
                val text =
                    if (balance.type == "exact") "$amount $totalUnit"
                    else "$amount из $totalAmount $totalUnit"
                // The text is parsed as HTML, so any markup in the unit string is rendered rather
                // than shown literally.
                binding.textLeftover.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            val totalAmount = balance.totalAmount
            val amount = balance.amount
            // The bar is set up only when a total is known, which keeps the non-null assertion in
            // setupProgress from failing.
            if (totalAmount != null) {
                setupProgress(balance)
            }
        }
    }

    /**
     * Progress is the remaining share as a percentage and is fixed at 100 for unlimited balances;
     * for example, 30 remaining of 120 gives 25.
     */
    private fun setupProgress(balance: BalanceResponse) {
        with(binding) {
            val progress =
                if (balance.isUnlimited) 100
                else (balance.amount / balance.totalAmount!!).times(100)
            pbProgress.max = 100
            pbProgress.progress = progress.toInt()
            // The thresholds apply to the truncated percentage: up to 30 uses the error color, 31
            // to 70 uses orange and anything above 70 uses green, so an unlimited balance is
            // always green.
            val colorRes = when {
                progress.toInt() <= 30 -> R.color.colorError3
                progress.toInt() <= 70 -> R.color.orange
                else -> R.color.green
            }
            pbProgress.progressDrawable.setColorFilter(
                color(requireContext, colorRes)
            )
        }
    }

    companion object {
        /**
         * Unit codes are compared against balance.unit. SMS has no branch in bind, so SMS balances
         * take the else paths.
         */
        const val KGS = "KGS"
        const val MEGABYTES = "Mb"
        const val MINUTES = "Min"
        const val SMS = "SMS"
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): LeftoverVH {
            return LeftoverVH(
                ItemLeftoverBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
