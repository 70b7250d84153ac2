/*
 * Shows a bottom sheet that asks the user to confirm connecting a bonus service and hands the
 * chosen service to the activity-scoped BonusViewModel on confirm. The model and the dismiss
 * callback are stored in fields by addBonusServiceModel and addOnDismissListener. Both must be set
 * before setupSheet runs, because the message text and the button handlers read these fields
 * there.
 */
package kg.beeline.odp.ui.bonus.dialog

import android.view.LayoutInflater
import androidx.core.text.HtmlCompat
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.bonus.BonusServiceModel
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.updateMarginTop
import kg.beeline.odp.common.ktx.updateWidth
import kg.beeline.odp.databinding.BonusServiceDialogBinding
import kg.beeline.odp.ui.bonus.BonusViewModel
import kg.beeline.odp.utils.SheetFragment
import kg.beeline.odp.utils.getDp
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BonusServiceDialog : SheetFragment<BonusServiceDialogBinding>() {

    /**
     * When no model was added, the message is formatted with a null title and confirming only
     * dismisses the sheet.
     */
    private var item: BonusServiceModel? = null
    private var dismissListener: ((Boolean) -> Unit)? = null

    /**
     * Scoped to the host activity, so setService updates the same view model instance the opening
     * screen observes.
     */
    val viewModel: BonusViewModel by activityViewModel()

    override fun createSheet(inflater: LayoutInflater): BonusServiceDialogBinding {
        return BonusServiceDialogBinding.inflate(inflater)
    }

    fun addOnDismissListener(listener: (Boolean) -> Unit) {
        this.dismissListener = listener
    }

    override fun setupSheet() {
        binding.popupServiceTitle.updateMarginTop(getDp(10))
        binding.popupServiceChange.updateWidth(getDp(121))

        binding.popupServiceImg.setImageResource(R.drawable.ic_bonus_symbol_info)
        binding.popupServiceTitle.text = getString(R.string.warning)
        // The service title is inserted into the string resource, and the result is parsed as HTML
        // so markup in the resource renders.
        binding.popupServiceExp.text = HtmlCompat.fromHtml(
            getString(R.string.bonus_are_you_want_to_connect_service, item?.title),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.popupServiceCancel.text = getString(R.string.bonus_cancel)
        binding.popupServiceChange.text = getString(R.string.exchange)

        binding.popupServiceCancel.setOnClick {
            dismiss()
            dismissListener?.also { it(true) }
        }
        binding.popupServiceChange.setOnClick {
            dismiss()
            dismissListener?.also { it(true) }
            // The service is passed on only after dismissal and the callback, and only when a
            // model was set.
            item?.also { viewModel.setService(it) }
        }
        // The dialog may still be null here, in which case dismissals by back press or an outside
        // tap are not reported.
        dialog?.setOnDismissListener {
            dismissListener?.also { it(true) }
            this@BonusServiceDialog.dismiss()
        }
    }

    fun addBonusServiceModel(item: BonusServiceModel) {
        this.item = item
    }
}
