/*
 * Full-screen dialog that shows one bonus's image, title and description, and closes from its
 * single button. start assigns the bonus before show, so it is set when onCreate runs.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle

import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.odp.R
import kg.beeline.odp.databinding.DialogBonusDescriptionBinding

class BonusDescriptionDialog(context: Context) :
    AlertDialog(context, R.style.FullScreenDialogStyle) {

    private lateinit var bonus: Bonus

    private val binding by lazy { DialogBonusDescriptionBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog shown without a bonus closes at once, before the layout is inflated or bound.
        if (::bonus.isInitialized.not()) return dismiss()
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        bonus.apply {
            binding.btnClose.setOnClick {
                dismiss()
            }
            binding.ivImage.loadImage(image.fullUrl)
            binding.tvTitle.text = title
            // A bonus with no description leaves both the description text and the button label
            // empty.
            binding.tvDescription.text = description?.description
            binding.btnClose.text = description?.buttonTitle
        }
    }

    companion object {
        /**
         * The bonus is assigned before show, because onCreate reads it.
         */
        fun start(context: Context, bonus: Bonus) {
            BonusDescriptionDialog(context).apply {
                this.bonus = bonus
            }.show()
        }
    }
}
