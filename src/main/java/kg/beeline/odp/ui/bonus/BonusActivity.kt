package kg.beeline.odp.ui.bonus

import android.os.Bundle
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.toast
import kg.beeline.data.models.bonus.FlipCardModel
import kg.beeline.data.models.bonus.toBonusServiceModel
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BonusActivityBinding
import kg.beeline.odp.model.event.BonusEvent
import kg.beeline.odp.ui.bonus.adapter.BonusDescriptionAdapter
import kg.beeline.odp.ui.bonus.adapter.BonusServiceAdapter
import kg.beeline.odp.ui.bonus.adapter.FlipCardAdapter
import kg.beeline.odp.ui.bonus.dialog.BonusServiceConnectedDialog
import kg.beeline.odp.ui.bonus.dialog.bonusBlurPicker
import kg.beeline.odp.ui.bonus.dialog.bonusServiceBuilder
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The bonus programme: the bonus balance, the internet and call packages to exchange bonuses for
 * (flip cards), services sold at a bonus discount and the programme's description. A subscriber
 * without the programme's service is offered to connect it first.
 */
class BonusActivity : BaseActivity<BonusViewModel, BonusActivityBinding>() {

    override val vm: BonusViewModel by viewModel()

    override val viewBinding: BonusActivityBinding
        get() = BonusActivityBinding.inflate(layoutInflater)

    private val analytics by lazy { MyAnalyticsImpl.getInstance(this) }
    private val gbAdapter = FlipCardAdapter()
    private val minAdapter = FlipCardAdapter()
    private val serviceAdapter = BonusServiceAdapter()
    private val descriptionAdapter = BonusDescriptionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.setCurrentScreen(this, "beeline_bonuses")
        analytics.logEvent("view_beeline_bonuses")
        setupViews()
        subscribeToLiveData()
        vm.checkBeeBonusConnect()
        vm.checkBalance()
    }

    private fun setupViews() = with(binding) {
        back.setOnClick { finish() }
        gbRv.adapter = gbAdapter
        minRv.adapter = minAdapter
        bonusServiceRv.adapter = serviceAdapter
        descriptionRv.adapter = descriptionAdapter
        gbAdapter.refreshList(GB_CARDS)
        minAdapter.refreshList(MIN_CARDS)
        // Ids 1-3 are the internet packages and 4-6 the call packages (BonusRepository.exchangeBonus).
        gbAdapter.onFlipClickListener { id, _ -> vm.setGBFlip(id) }
        minAdapter.onFlipClickListener { id, _ -> vm.setFlip(id) }
        gbButton.setOnClick {
            analytics.logEvent("click_bonus_exchange_gb")
            vm.setExchangeGBBonus()
        }
        minButton.setOnClick {
            analytics.logEvent("click_bonus_exchange_min")
            vm.setExchangeMINBonus()
        }
        connectService.setOnClick {
            analytics.logEvent("click_bonus_connect")
            vm.connectService()
        }
        serviceAdapter.addOnClickListener { item ->
            bonusServiceBuilder { this.item = item }.show(supportFragmentManager, null)
        }
    }

    private fun subscribeToLiveData() {
        vm.isBeeBonusConnected.observe(this) { connected ->
            binding.connectServiceCons.setIsVisible(!connected)
            binding.showBonus.setIsVisible(connected)
            binding.gbCons.setIsVisible(connected)
            binding.minCons.setIsVisible(connected)
            binding.serviceCons.setIsVisible(connected)
        }
        vm.bonus.observe(this) { amount ->
            val bonus = amount ?: 0
            binding.bonusamount.text = "$bonus"
            binding.bonusamountunit.text = resources.getQuantityString(R.plurals.bonusscores, bonus, bonus)
        }
        vm.connectService.observe(this) {
            if (it) {
                vm.checkBeeBonusConnect()
                vm.checkBalance()
            }
        }
        vm.exchangeGB.observe(this) {
            if (it) {
                vm.setGBSuccessFlip()
                vm.checkBalance()
            }
        }
        vm.exchangeMIN.observe(this) {
            if (it) {
                vm.setSuccessFlip()
                vm.checkBalance()
            }
        }
        vm.successGBFlip.observe(this) { id ->
            id ?: return@observe
            gbAdapter.refreshList(GB_CARDS.mapIndexed { i, card -> card.copy(successPosition = if (card.id == id) i else -1) })
            vm.setNullGBSuccessFlip()
        }
        vm.successFlip.observe(this) { id ->
            id ?: return@observe
            minAdapter.refreshList(MIN_CARDS.mapIndexed { i, card -> card.copy(successPosition = if (card.id == id) i else -1) })
            vm.setNullSuccessFlip()
        }
        vm.successService.observe(this) {
            if (it) {
                BonusServiceConnectedDialog().show(supportFragmentManager, null)
                vm.checkBalance()
            }
        }
        vm.showToast.observe(this) { event -> event.getContentIfNotHandled()?.let { toast(it) } }
        vm.discount.observe(this) { discounts -> serviceAdapter.submitList(discounts.map { it.toBonusServiceModel() }) }
        vm.description.observe(this) { descriptionAdapter.submitList(it) }
        vm.event.observe(this) {
            when (it) {
                is BonusEvent.NotEnoughBalance -> bonusBlurPicker {
                    img = R.drawable.ic_bonus_symbol_info
                    text = R.string.not_enough_bonuses
                }.show(supportFragmentManager, null)

                is BonusEvent.ShowToast -> toast(it.string)
                else -> {}
            }
        }
    }

    companion object {
        val GB_CARDS = listOf(
            FlipCardModel(1, 1, 50, "GB", null, null),
            FlipCardModel(2, 3, 100, "GB", null, null),
            FlipCardModel(3, 7, 200, "GB", null, null)
        )
        val MIN_CARDS = listOf(
            FlipCardModel(4, 50, 50, "MIN", 50, 10),
            FlipCardModel(5, 120, 100, "MIN", 120, 25),
            FlipCardModel(6, 300, 200, "MIN", 300, 60)
        )
    }
}
