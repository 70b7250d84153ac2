/*
 * Full-screen dialog offering two choices: run the supplied action and close, or simply close so
 * another bonus can be picked. start stores the action before showing the dialog.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle

import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.DialogBonusConflictBinding

class ConflictDialog(context: Context) : AlertDialog(context, R.style.FullScreenDialogStyle) {

  private val binding by lazy { DialogBonusConflictBinding.inflate(layoutInflater) }
  private var action: (() -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    setupViews()
  }

  private fun setupViews() {
    binding.btnDisableService.setOnClick {
      // The action runs before the dismissal. If no action was stored, the button only closes the
      // dialog.
      action?.invoke()
      dismiss()
    }
    binding.btnChooseAnotherOne.setOnClick {
      dismiss()
    }
  }

  companion object {
    fun start(
      context: Context,
      action: (() -> Unit)
    ) {
      ConflictDialog(context).apply {
        this.action = action
      }.show()
    }
  }
}
