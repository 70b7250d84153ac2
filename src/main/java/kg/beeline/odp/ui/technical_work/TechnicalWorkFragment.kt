/*
 * Shows the current technical-work notice, loading its image from a URL and filling title and
 * subtitle whenever the view model's techWork LiveData emits. The view model is scoped to the host
 * activity, so this fragment gets the same instance as anything else in that activity that
 * requests it.
 */
package kg.beeline.odp.ui.technical_work

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.loadImage
import kg.beeline.odp.databinding.FragmentTechnicalWorkBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class TechnicalWorkFragment : BaseFragment<TechnicalWorkVM, FragmentTechnicalWorkBinding>() {

    override val vm: TechnicalWorkVM by activityViewModel()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTechnicalWorkBinding {
        return FragmentTechnicalWorkBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is not touched afterwards.
        vm.techWork.observe(viewLifecycleOwner) { techWork ->
            with(binding) {
                twImg.loadImage(techWork.image.fullUrl)
                twTitle.text = techWork.title
                twSubtitle.text = techWork.subtitle
            }
        }
    }
}
