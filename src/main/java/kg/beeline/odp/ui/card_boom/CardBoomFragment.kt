/*
 * Runs a card-matching game screen. It shares a view model with the activity, asks it for content,
 * and fills in the title, banner, points, rank and how-to-play sheet as each LiveData emits. A
 * three-column card grid is wired to an adapter whose callbacks either send the chosen pair of
 * cards to the view model or briefly flash a points button. When the view model reports that cards
 * were sent, the fragment re-fetches points and passes the returned cards back to the adapter. A
 * one-time tooltip is pinned to the second card once the grid has been laid out.
 */
package kg.beeline.odp.ui.card_boom

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.card_boom.CardBoomContent
import kg.beeline.data.models.card_boom.CardBoomPointsResponse
import kg.beeline.data.models.card_boom.CardBoomRequestBody
import kg.beeline.data.models.card_boom.CardBoomSheetContent
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentCardBoomBinding
import kg.beeline.odp.model.event.CardBoomEvent
import kg.beeline.odp.ui.card_boom.adapter.CardBoomCardsAdapter
import kg.beeline.odp.ui.card_boom.adapter.GridSpacingItemDecoration
import kg.beeline.odp.ui.tariff.tooltip.TooltipDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CardBoomFragment : BaseFragment<CardBoomVM, FragmentCardBoomBinding>() {

	override val vm: CardBoomVM by activityViewModel()

	override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
		FragmentCardBoomBinding.inflate(inflater)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// setupRV runs first so the adapter is attached before observers push content into it and
		// before the tooltip listener looks up a card view.
		setupRV()
		subscriberToLiveData()
		showTooltip()
		setupUI()
	}

	private fun subscriberToLiveData() {
		// Because the view model is scoped to the activity, these observers also receive any value
		// it still holds from an earlier visit before the new fetch completes.
		vm.fetchContent()
		vm.content.observe(viewLifecycleOwner) {
			setupContent(it)
			adapterCards.setCardsImages(it)
		}
		vm.event.observe(viewLifecycleOwner) {
			when (it) {
				is CardBoomEvent.OnSendSelectedCards -> {
					// Points are re-fetched after each sent pair so the score and rank show the
					// outcome.
					vm.fetchCurrentPoints()
					adapterCards.setData(it.cards)
				}

				else -> Unit
			}
		}
		vm.pointsAndRank.observe(viewLifecycleOwner) {
			setUpPoints(it)
		}
		vm.sheetContent.observe(viewLifecycleOwner) {
			setOnHowToPlayListener(it)
		}
	}

	private fun setupUI() = with(binding) {
		btnRating.setOnClick {
			findNavController().navigate(CardBoomFragmentDirections.toRating())
		}
	}

	private fun setupRV() = with(binding) {
		rvCards.adapter = adapterCards
		rvCards.addItemDecoration(
			GridSpacingItemDecoration(
				spanCount = 3,
				spacing = 16,
				includeEdge = false
			)
		)
		// With no item animator, updates from setData redraw cards directly instead of running the
		// default change animation.
		rvCards.itemAnimator = null
	}

	// Shows the tooltip once, anchored to the second card after it has been laid out.
	private fun showTooltip() = with(binding) {
		if (vm.isTooltipShowed()) return@with
		// This listener stays registered and fires on every layout pass, so the inner check stops
		// the dialog from showing again after setTooltipAsSeen. If position 1 has not been laid
		// out yet, that pass is skipped and a later pass retries.
		rvCards.viewTreeObserver.addOnGlobalLayoutListener {
			val cardView = rvCards.layoutManager?.findViewByPosition(1)
				?: return@addOnGlobalLayoutListener
			if (!vm.isTooltipShowed()) {
				TooltipDialog(requireActivity()).apply {
					setText(context.getString(R.string.game_tooltip_description))
					showPointedTop(cardView, true)
				}
				vm.setTooltipAsSeen()
			}
		}
	}

	private fun setupContent(content: CardBoomContent) = with(binding) {
		tvTitle.text = content.title
		tvSubtitle.text = content.subtitle
		imgBanner.loadImage(content.image.fullUrl)
	}

	private fun setOnHowToPlayListener(cardBoomSheetContent: CardBoomSheetContent) = with(binding) {
		// Each new sheet content replaces the click listener, so the bottom sheet opens with the
		// most recent content.
		tvHowToPlay.setOnClick {
			CardBoomBottomSheet.create(childFragmentManager, cardBoomSheetContent)
		}
	}

	private fun setUpPoints(fetchPoints: CardBoomPointsResponse) = with(binding) {
		tvRating.text = getString(R.string._place_, fetchPoints.rank)
		tvPoints.text = getString(R.string._points, fetchPoints.currentPoints)
	}

	private fun onTwoCardsSelected(firstCard: String, secondCard: String) {
		vm.sendSelectedCards(
			CardBoomRequestBody(
				firstCard = firstCard,
				secondCard = secondCard
			)
		)
	}

	private fun onBombSelected(delayTime: Long) =
		showButtonWithPoints(R.string.minus_two, R.drawable.bg_rounded_red_24dp, R.color.white, delayTime)

	private fun onCardsMatch(delayTime: Long) =
		showButtonWithPoints(R.string.plus_ten, R.drawable.bg_rounded_yellow_24dp, R.color.primaryDark, delayTime)

	private fun onCardsNotMatch(delayTime: Long) =
		showButtonWithPoints(R.string.zero_points, R.drawable.bg_rounded_red_24dp, R.color.white, delayTime)

	/**
	 * Bomb, match and mismatch outcomes all use this one button. Each call restyles it, animates
	 * it in and hides it after delayTime milliseconds.
	 */
	private fun showButtonWithPoints(text: Int, background: Int, textColor: Int, delayTime: Long) = with(binding) {
		btnPoints.text = getString(text)
		btnPoints.setTextColor(requireContext().getColor(textColor))
		btnPoints.setBackgroundResource(background)
		btnPoints.visible()
		pulseFadeIn(btnPoints)
		lifecycleScope.launch {
			delay(delayTime)
			btnPoints.gone()
		}
	}

	private fun pulseFadeIn(button: View) {
		button.visibility = View.VISIBLE
		// Over 100 ms the button fades from transparent to opaque while it scales from half size
		// up to 1.2 and back to 1, which gives a short pop.
		ObjectAnimator.ofPropertyValuesHolder(
			button,
			PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
			PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1.2f, 1f),
			PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1.2f, 1f)
		).apply {
			duration = 100
			start()
		}
	}

	/**
	 * The adapter is built on first use. Its callbacks are this fragment's own methods, so card
	 * taps lead back to the view model and to the points button.
	 */
	private val adapterCards: CardBoomCardsAdapter by lazy {
		CardBoomCardsAdapter(
			onTwoCardsSelected = ::onTwoCardsSelected,
			onBombSelected = ::onBombSelected,
			onCardsMatch = ::onCardsMatch,
			onCardsNotMatch = ::onCardsNotMatch,
		)
	}

}
