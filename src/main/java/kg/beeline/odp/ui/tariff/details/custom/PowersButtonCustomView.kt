/*
 * Shows a powers anchor whose title the host sets, either to given text for the connected state or
 * to a fixed free offer string.
 */
package kg.beeline.odp.ui.tariff.details.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kg.beeline.odp.R
import kg.beeline.odp.databinding.CustomPowersAnchorBinding

class PowersButtonCustomView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = CustomPowersAnchorBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Exposes the label view so the caller can set it directly.
     */
    fun getTextView(): TextView = binding.anchorLabel

    fun setConnectedState(text: String) {
        binding.anchorTitle.text = text
    }

    /**
     * Puts the fixed free offer string back in place of any connected text.
     */
    fun setNotConnectedState() {
        binding.anchorTitle.setText(R.string.get_free_)
    }


}
