/*
 * Drives a card screen whose layout depends on a status and content pair from an activity-scoped
 * view model, refetched on every resume. When the status has positive seconds left, a countdown
 * fills the store block and, when it ends, hides that block and refetches after one second;
 * otherwise the cards grid shows the opened cards and then plays either a one-time tooltip or a
 * sequential card animation. Tapping a card opens a confirmation dialog that sends the position to
 * the view model. The event that comes back either reverts that card or shows a success dialog
 * that triggers another fetch.
 */
package kg.beeline.odp.ui.victorina

import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import java.util.Locale
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.victorina.VictorinaContent
import kg.beeline.data.models.victorina.VictorinaStatus
import kg.beeline.data.utils.MyAnalytics
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentVictorinaBinding
import kg.beeline.odp.model.event.VictorinaEvent
import kg.beeline.odp.ui.victorina.adapter.CenteredGridItemDecoration
import kg.beeline.odp.ui.victorina.adapter.VictorinaCardsRV
import kg.beeline.odp.ui.victorina.dialog.PointSuccessDialog
import kg.beeline.odp.utils.tooltip.TooltipDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class VictorinaFragment : BaseFragment<VictorinaVM, FragmentVictorinaBinding>() {
    /**
     * Kept so a running countdown can be cancelled before a new one starts and when the view is
     * destroyed.
     */
    private var timer: CountDownTimer? = null

    /**
     * Activity-scoped, so the same instance and its LiveData outlive this fragment's view.
     */
    override val vm by activityViewModel<VictorinaVM>()
    /**
     * Created lazily and held by the fragment; each card tap passes its adapter position to the
     * confirmation dialog.
     */
    internal val adapter by lazy { VictorinaCardsRV { showBoxOpenDialog(it) } }
    private val prefs: SharedPreferences by inject()
    internal val analytics: MyAnalytics by inject()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentVictorinaBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRV()
        subscribeToLiveData()
        // Back press finishes the whole activity instead of popping navigation; the callback is
        // tied to the view lifecycle and goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
    }

    private fun subscribeToLiveData() {
        vm.status.observe(viewLifecycleOwner) {
            // The pair holds the status first and the content second, hence the swapped arguments.
            binding.setupViews(it.second, it.first)
        }

        vm.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is VictorinaEvent.OnSendBoxError -> {
                    // A failed send undoes the card state at the position that was sent.
                    adapter.revertBox(event.position)
                }
                is VictorinaEvent.OnSendBoxSuccess -> {
                    // Closing the success dialog logs the event and refetches, so the points and
                    // opened cards refresh.
                    PointSuccessDialog.build(
                        requireContext(),
                        event.sendBox.content
                    ) {
                        analytics.logEvent("promo_get_points")
                        vm.fetchData()
                    }.show()
                }
            }
        }
    }

    private fun FragmentVictorinaBinding.setupViews(
        content: VictorinaContent,
        status: VictorinaStatus
    ) {
        // The timer mode and the cards mode exclude each other; the same status is checked below
        // to show exactly one of the two blocks.
        if (isTimerStarted(status)) {
            setupTimer(status.secondsLeft)
        } else {
            adapter.setData(status.alreadyOpened)
            setupTooltipAndRVAnimation(content.popupText)
        }
        setupStatus(status)
        setupContent(content)
        storeBlock.setIsVisible(isTimerStarted(status))
        cardsBlock.setIsVisible(!isTimerStarted(status))
        btnRating.setOnClick {
            findNavController().navigate(VictorinaFragmentDirections.toRating())
        }
        containerPoints.setOnClick {
            findNavController().navigate(VictorinaFragmentDirections.toRating())
        }
    }

    private fun FragmentVictorinaBinding.setupStatus(status: VictorinaStatus) {
        // A null rating shows as 0, while a null score is passed on to the format as null.
        tvRating.text = getString(R.string._place_, status.rating ?: 0)
        tvPoints.text = getString(R.string._points, status.score?.toInt())
        // The limit of three cards is fixed here; for example, one opened card gives "open 2
        // cards".
        tvCardsCount.text = if (status.alreadyOpened.size == 3) {
            getString(R.string.cards_limit)
        } else {
            getString(R.string.open_d_cards, 3 - status.alreadyOpened.size)
        }
        tvOpenedCardsCount.text = getString(
            R.string.opened_d_d_cards,
            status.alreadyOpened.size
        )
    }

    private fun FragmentVictorinaBinding.setupTimer(secondsLeft: Long?) {
        // Only called when seconds left is positive, so in practice the timer always starts.
        secondsLeft?.let { startTimer(it) }
        tvSecondsLabel.text = getString(R.string.seconds).lowercase()
        tvMinutesLabel.text = getString(R.string.minutes).lowercase()
        tvHoursLabel.text = getString(R.string.hours).lowercase()
    }

    private fun startTimer(totalSeconds: Long) {
        // Each status emission can call this again, and cancelling stops two timers from writing
        // to the same views.
        timer?.cancel()

        // Ticks come every 1000 ms; 3725 seconds becomes 3,725,000 ms.
        timer = object : CountDownTimer(totalSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the partial second, so 3,724,600 ms shows as 3724.
                val seconds = millisUntilFinished / 1000
                binding.updateTimeViews(seconds.toInt())
            }

            override fun onFinish() {
                binding.storeBlock.gone()
                // The short delay comes after hiding the store block; the refetched status then
                // switches the screen to cards mode.
                Handler(Looper.getMainLooper()).postDelayed({
                    vm.fetchData()
                }, 1000)
            }
        }.apply { start() }
    }

    override fun onResume() {
        super.onResume()
        // Refetching here also refreshes the screen after returning from the browser or the rating
        // screen.
        vm.fetchData()
    }

    override fun onDestroyView() {
        // Cancelling stops later ticks from touching the binding of a destroyed view. Clearing the
        // adapter stops the RecyclerView from staying attached to the lazily held adapter.
        timer?.cancel()
        binding.cardsRv.adapter = null
        super.onDestroyView()
    }

    private fun FragmentVictorinaBinding.updateTimeViews(
        seconds: Int
    ) {
        // For example, 3725 seconds gives 1 h, 2 min and 5 s, shown as 01, 02 and 05.
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60

        tvHours.text = String.format(Locale.getDefault(), "%02d", hours)
        tvMinutes.text = String.format(Locale.getDefault(), "%02d", minutes)
        tvSeconds.text = String.format(Locale.getDefault(), "%02d", secs)
    }

    private fun isTimerStarted(status: VictorinaStatus): Boolean {
        // A null value counts as zero, so a null or non-positive value means cards mode.
        return (status.secondsLeft ?: 0L) > 0L
    }

    private fun FragmentVictorinaBinding.setupContent(content: VictorinaContent) {
        content.topBar.apply {
            // Listeners are set again on every emission, replacing the earlier ones.
            ivTopBar.loadImage(image.fullUrl)
            tvTitle.text = title
            tvSubtitle.text = subtitle
        }
        content.faq.apply {
            tvHowGetPrize.text = title
            tvHowGetPrize.setOnClick {
                analytics.logEvent("promo_prize_info")
                requireContext().openUrlInBrowser(link)
            }
        }
        content.timeout.apply {
            tvTimeoutTitle.text = title
            tvTimeoutSubtitle.text = subtitle
            primaryButton.apply {
                tvTimeoutBtn.text = title
                tvTimeoutBtn.setOnClick {
                    analytics.logEvent("promo_shop")
                    requireContext().openUrlInBrowser(link)
                }
            }
        }
        content.winnersLink.apply {
            tvWinners.text = title
            tvWinners.setOnClick { requireContext().openUrlInBrowser(link) }
        }
    }

    private fun setupRV() {
        binding.cardsRv.adapter = adapter
        // Runs once per view creation, so each new view gets a single decoration.
        binding.cardsRv.addItemDecoration(CenteredGridItemDecoration())
        // Default item animations are off; the adapter runs its own sequential animation.
        binding.cardsRv.itemAnimator = null
    }

    private fun FragmentVictorinaBinding.setupTooltipAndRVAnimation(popupText: String) {
        // While the flag is unset (false by default), showing waits for layout so the first card
        // has a real position on screen.
        if (!prefs.getBoolean("SHOW_VICTORINA_TOOLTIP", false)) {
            cardsRv.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // This listener removes itself on its first layout pass. Checking the flag
                    // again stops the tooltip from repeating once it has been marked shown.
                    cardsRv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (!prefs.getBoolean("SHOW_VICTORINA_TOOLTIP", false)) {
                        showTooltip(popupText)
                    }
                }
            })
        } else {
            adapter.startSequentialAnimation()
        }
    }

    private fun FragmentVictorinaBinding.showTooltip(popupText: String) {
        // The tooltip needs the first card's view; if that view is not laid out yet, no dialog
        // appears, but the flag below is still saved.
        val view = cardsRv.layoutManager?.findViewByPosition(0)
        view?.let {
            val location = IntArray(2)
            it.getLocationInWindow(location)
            TooltipDialog(requireContext(), requireActivity()).apply {
                content(popupText)
                // Points at the horizontal center of the first card
                pointTo(
                    location[0] + it.width / 2,
                    location[1],
                    it
                )
                addPeekThroughView(it)
                setOnDismissListener {
                    // When the tooltip is shown, the card animation waits until it is dismissed.
                    adapter.startSequentialAnimation()
                }
                show()
            }
        }
        // Saved asynchronously with apply, which stops the tooltip from being shown again on later
        // visits.
        prefs.edit().putBoolean("SHOW_VICTORINA_TOOLTIP", true).apply()
    }

    private fun showBoxOpenDialog(position: Int) {
        analytics.logEvent("promo_card")
        // The price comes from the current status value and may be null before the first load.
        requireContext().materialDialog {
            title(R.string.open_card)
            messageText(
                getString(
                    R.string.are_you_sure_wanna_open_card_for_x,
                    vm.status.value?.first?.nextOpenPrice
                )
            )
            positiveButton(R.string.pdf_open) {
                // The outcome comes back as an OnSendBoxError or OnSendBoxSuccess event on the
                // observed event LiveData.
                vm.sendBoxPosition(position)
            }
            negativeButton(R.string.cancel) {
                // Cancelling reverts the tapped card, just as a send error does.
                adapter.revertBox(position)
                it.dismiss()
            }
        }
    }
}
