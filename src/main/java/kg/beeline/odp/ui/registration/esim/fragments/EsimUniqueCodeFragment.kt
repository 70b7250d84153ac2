/*
 * Shows the eSIM unique code screen: its texts come from the activity-scoped EsimVM's LiveData,
 * and it offers three actions. The copy button puts the displayed code on the clipboard as plain
 * text and shows a toast. A second button opens EsimStatusActivity, and the third finishes the
 * host activity. Observers are attached in onViewCreated before the click handlers, and they are
 * bound to the view lifecycle.
 */
package kg.beeline.odp.ui.registration.esim.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentEsimUniqueCodeBinding
import kg.beeline.odp.ui.registration.esim.vm.EsimVM
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EsimUniqueCodeFragment : BaseFragment<EsimVM, FragmentEsimUniqueCodeBinding>() {

    /**
     * Scoped to the host activity, so the selected number and code set on earlier screens of that
     * activity reach this fragment.
     */
    override val vm: EsimVM by activityViewModel()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentEsimUniqueCodeBinding.inflate(inflater, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()

        binding.run {
            saveUniqueCode.setOnClick {
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies whatever text the view holds at click time, not the LiveData value
                // directly.
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        "unique code",
                        uniqueCode.text.toString()
                    )
                )
                showToast(getString(R.string.copy_unique_code), false)
            }

            checkStatus.setOnClick {
                EsimStatusActivity.start(requireContext())
            }

            goBackHome.setOnClick {
                // Closes the whole host activity rather than just this fragment.
                requireActivity().finish()
            }
        }
    }

    private fun setupViewModel() {
        binding.run {
            vm.run {
                // Tied to viewLifecycleOwner so updates stop once the view and its binding are
                // destroyed.
                esimSelectedNumber.observe(viewLifecycleOwner) {
                    description.text =
                        getString(
                            R.string.save_unique_code_check_application_status,
                            it.toString()
                        )
                }
                esimUniqueCode.observe(viewLifecycleOwner) {
                    // Null or empty codes are skipped, so the last shown code stays instead of
                    // being cleared.
                    if (!it.isNullOrEmpty()) {
                        uniqueCode.text = it
                    }
                }
            }
        }
    }
}
