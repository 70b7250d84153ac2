/*
 * Shows a bonus anchor. Its title is a plural string chosen by the bonus count, and its subtitle
 * is a fixed resource.
 */
package kg.beeline.odp.ui.tariff.details.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import kg.beeline.core.utils.getQuantityString
import kg.beeline.odp.R
import kg.beeline.odp.databinding.CustomBonuskanaAnchorBinding

class BonuskanaButtonCustomView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = CustomBonuskanaAnchorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The count picks the plural form, so both the quantity and the wording come from this one
     * value.
     */
    fun setupViews(bonusesCount: Int) {
        binding.anchorTitle.text = context.getQuantityString(R.plurals.x_free_bonuses, bonusesCount)
        binding.anchorLabel.setText(R.string.bonuskana_btn_subtitle)
    }


}
