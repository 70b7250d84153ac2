/*
 * Bottom sheet that confirms a successful bonus service change and offers to open that service's
 * details. Its texts and sizes are fixed in setupSheet, and the selected service comes from the
 * activity-scoped BonusViewModel. Each exit path passes true to the dismiss callback and then
 * dismisses the sheet.
 */
package kg.beeline.odp.ui.bonus.dialog

import android.content.Intent
import android.view.LayoutInflater
import androidx.core.text.parseAsHtml
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.ViewKtx
import kg.beeline.odp.databinding.BonusServiceDialogBinding
import kg.beeline.odp.ui.bonus.BonusViewModel
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.utils.SheetFragment
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BonusServiceConnectedDialog : SheetFragment<BonusServiceDialogBinding>() {
	/**
	 * Scoped to the host activity, so it shares its selected service with other fragments of that
	 * activity.
	 */
	val viewModel: BonusViewModel by activityViewModel()

	private var dismissListener: ((Boolean) -> Unit)? = null

	fun addOnDismissListener(listener: (Boolean) -> Unit) {
		dismissListener = listener
	}

	override fun createSheet(inflater: LayoutInflater) =
		BonusServiceDialogBinding.inflate(inflater)

	override fun setupSheet() {

		binding.popupServiceImg.setImageResource(R.drawable.ic_bonus_popup_service)
		ViewKtx.updateWidth(binding.popupServiceChange, Utils.getDp(140))
		ViewKtx.updateMarginTop(binding.popupServiceTitle, Utils.getDp(20))
		binding.popupServiceTitle.text = getString(R.string.change_successful2)
		binding.popupServiceExp.text = getString(R.string.bonus_popup_service)
			.parseAsHtml()
		binding.popupServiceCancel.text = getString(R.string.close)
		binding.popupServiceChange.text = getString(R.string.service_add)

		// Cancel only closes the sheet and opens nothing.
		binding.popupServiceCancel.setOnClick {
			dismissListener?.invoke(true)
			this.dismiss()
		}

		binding.popupServiceChange.setOnClick {
			dismissListener?.invoke(true)
			this.dismiss()

			// If no service is selected, the service_id extra is put as null.
			val intent = Intent(context, ServiceActivity::class.java)
			intent.putExtra("service_id", viewModel.selectedService?.serviceCode)
			startActivity(intent)
		}

		dialog?.setOnDismissListener {
			dismissListener?.invoke(true)
			this.dismiss()
		}

	}

}
