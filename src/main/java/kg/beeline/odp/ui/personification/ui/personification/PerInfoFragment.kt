/*
 * Shows the instruction screen for one side of an identity document before the camera opens. It
 * shares two activity-scoped view models with the rest of the flow. The registration model's
 * current step picks the title and the looping animation, and its info value fills the explanation
 * text. Back presses go to the registration model first. Its pressedBack event then decides here
 * whether to leave the screen or open the camera. The confirm button always opens the camera.
 */
package kg.beeline.odp.ui.personification.ui.personification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import common.retrofit.result.EventObserver

import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.DocSide
import kg.beeline.odp.R
import kg.beeline.odp.databinding.PerinfoFragmentBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.utils.BackPressFragment
import kg.beeline.odp.utils.Utils

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PerInfoFragment : BackPressFragment() {
    private val viewModel by sharedViewModel<PersonificationViewModel>()
    private val registration by sharedViewModel<RegistrationViewModel>()

    /**
     * Set in onCreateView; both setup methods called from onViewCreated read it, so they can only
     * run after the view is inflated.
     */
    private lateinit var binding: PerinfoFragmentBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = PerinfoFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        viewModel.setToolbarTitle("")

        // Each observer is tied to viewLifecycleOwner, so it stops with the view and is registered
        // again on the next onViewCreated.
        setupViewers()
        setupObservers()
        viewModel.setAnalytics("view_personification_personify")
    }

    private fun setupObservers() = binding.apply {
        // FRONT or FACE leaves this screen, BACK goes to the camera screen instead, and any other
        // side ignores the press.
        registration.pressedBack.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                DocSide.FRONT, DocSide.FACE -> Utils.navigateUp(this@PerInfoFragment)
                DocSide.BACK -> Utils.navigate(
                        this@PerInfoFragment,
                        PerInfoFragmentDirections.actionPersonificationinfoToOpencamera()
                )
                else -> {}
            }
        })

        registration.getShowInfo().observe(viewLifecycleOwner) {
            // The info value is shown through toString, so its string form is what the user reads.
            explanation.text = it.toString()
        }
    }

    private fun setupViewers() = binding.apply {
        registration.currentStep.observe(viewLifecycleOwner) {
            // Starts as the front animation and only BACK swaps it, so FACE and any other step
            // show the front passport.
            var image = R.raw.per_front_pass
            when (it) {
                DocSide.FRONT, DocSide.FACE -> {
                    title.text = getString(R.string.front_passport_exp)
                }
                DocSide.BACK -> {
                    title.text = getString(R.string.back_passport_exp)
                    image = R.raw.per_back_pass
                }

                else -> {
                    title.text = getString(R.string.front_passport_exp)
                }
            }
            if (image != 0) {
                lottieView.setAnimation(image)
                // In Lottie this means three repeats after the first play, so four runs in total,
                // and then the animation stops.
                lottieView.repeatCount = 3
                lottieView.playAnimation()
            }
        }

        // Uses the same camera action as a back press on BACK, whatever side is current.
        confirm.setOnClick {
            Utils.navigate(
                    this@PerInfoFragment,
                    PerInfoFragmentDirections.actionPersonificationinfoToOpencamera()
            )
        }
    }

    override fun onBackPressed() {
        // Does not navigate itself; the pressedBack observer above picks the destination from the
        // side the registration model emits.
        registration.setPressedBack()
    }
}
