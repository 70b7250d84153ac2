/*
 * Renders one bonus card in a RecyclerView: the title, the icon, an info button and up to two
 * action buttons. Which buttons appear depends on the bonus type and on that service's
 * subscription state. bind first hides both buttons and the progress bar. It then shows only the
 * progress bar while loading, or hands off to a type-specific setup, which usually shows the
 * primary button when the service is active and the secondary button otherwise. Most clicks go to
 * the shared BonusesClickListener, but some links open directly through an intent or the browser.
 */
package kg.beeline.odp.ui.tariff.bonuskana.account.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.core.utils.invisible
import kg.beeline.data.enums.TvEnum
import kg.beeline.data.models.SubscriptionStatus
import kg.beeline.data.models.TvStatus
import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.data.models.bonuskana.BonusType
import kg.beeline.data.models.digital_tariff.YandexState
import kg.beeline.odp.databinding.ItemBonusConnectedBinding
import kg.beeline.odp.ui.tariff.details.BonuskanaStateComposition
import kg.beeline.odp.ui.tariff.details.superpowers.ManageYandexAccountActivity

class BonusVH(
    private val binding: ItemBonusConnectedBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read from the root view on every access rather than stored, so click lambdas use whatever
     * context the view has when clicked.
     */
    private val requireContext get() = binding.root.context

    companion object {
        fun create(parent: ViewGroup, listener: BonusesClickListener): BonusVH {
            val binding = ItemBonusConnectedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BonusVH(binding).also {
                it.listener = listener
            }
        }
    }

    /**
     * Assigned only by create; a holder built through the constructor alone throws
     * UninitializedPropertyAccessException on its first click, because every click lambda reads
     * this property.
     */
    lateinit var listener: BonusesClickListener

    /**
     * A null state, or a null sub-state inside it, leaves both buttons hidden for Daryger, Ukmush,
     * Kids and Etnomedia. Yandex differs: a null state goes to its not-connected branch. Setup
     * only changes visibility, text and click handlers, so a handler set by an earlier bind stays
     * on a button that is now hidden.
     */
    fun bind(bonus: Bonus, state: BonuskanaStateComposition?, isBonusLoading: Boolean) {
        binding.tvTitle.text = bonus.title
        binding.ivIcon.loadImage(bonus.image.fullUrl)

        binding.btnInfo.setOnClick {
            listener.onInfoClick(bonus)
        }

        // Holders are recycled, so this clears button and progress visibility left over from the
        // previous bonus before any branch shows its own buttons.
        hideButtons()

        if (isBonusLoading) {
            setupLoadingState()
            return
        }

        when {
            bonus.type == BonusType.DARYGER -> {
                setupDarygerButtons(bonus, state?.darygerState)
            }

            bonus.type == BonusType.UKMUSH -> {
                setupUkmushButtons(bonus, state?.ukmushState)
            }

            bonus.type == BonusType.YANDEX -> {
                setupYandexButtons(bonus, state?.yandexState)
            }

            // Both setups can write btnPrimary. Etnomedia runs second, so when its state is active
            // its title and handler replace the TV link. When Etnomedia is inactive, the TV
            // primary button and the Etnomedia secondary button are shown together.
            bonus.type == BonusType.TV -> {
                setupTVButtons(bonus)
                setupEtnomediaButtons(bonus, state?.etnomediaState)
            }

            (bonus.type == BonusType.COMMON) -> {
                setupKidsButtons(bonus, state?.kidsState)
            }

            else -> {
                hideButtons()
            }
        }
    }

    private fun setupLoadingState() {
        hideButtons()
        binding.pbProgress.visible()
    }

    private fun hideButtons() {
        binding.btnPrimary.invisible()
        binding.btnSecondary.invisible()
        binding.pbProgress.invisible()
    }

    // Обработчики для TV
    private fun setupTVButtons(bonus: Bonus) {
        // Without a configured primary button the TV part shows nothing.
        val primaryButton = bonus.primaryButton ?: return
        binding.btnPrimary.setOnClick {
            requireContext.openUrlInBrowser(primaryButton.link)
        }
        binding.btnPrimary.text = primaryButton.title
        binding.btnPrimary.visible()
    }


    // Обработчики для Daryger
    private fun setupDarygerButtons(bonus: Bonus, state: SubscriptionStatus?) {
        // isActive is compared with true, so a null isActive counts as not connected and shows the
        // activate button.
        state?.let {
            if (it.isActive == true) {
                setupDarygerConnectedState(bonus)
            } else {
                setupDarygerNotConnectedState(bonus)
            }
        }
    }

    private fun setupDarygerNotConnectedState(bonus: Bonus) {
        val secondaryButton = bonus.secondaryButton ?: return
        binding.btnSecondary.setOnClick {
            listener.onDarygerActivateClick()
        }
        binding.btnSecondary.text = secondaryButton.title
        binding.btnSecondary.visible()
    }

    private fun setupDarygerConnectedState(bonus: Bonus) {
        val primaryButton = bonus.primaryButton ?: return
        binding.btnPrimary.text = primaryButton.title
        binding.btnPrimary.visible()
        binding.btnPrimary.setOnClick {
            requireContext.openUrlInBrowser(primaryButton.link)
        }
    }

    // Обработчики для Kids
    private fun setupKidsButtons(bonus: Bonus, state: SubscriptionStatus?) {
        state?.let {
            if (it.isActive == true) {
                setupKidsConnectedState(bonus)
            } else {
                setupKidsNotConnectedState(bonus)
            }
        }
    }

    private fun setupKidsNotConnectedState(bonus: Bonus) {
        val secondaryButton = bonus.secondaryButton ?: return
        binding.btnSecondary.apply {
            setOnClick { listener.onKidsActivateClick() }
            text = secondaryButton.title
            visible()
        }
    }

    private fun setupKidsConnectedState(bonus: Bonus) {
        val primaryButton = bonus.primaryButton ?: return
        binding.btnPrimary.apply {
            text = primaryButton.title
            visible()
            // The link is handed to the listener instead of being opened here, unlike the Daryger
            // and TV buttons.
            setOnClick { listener.onKidsPrimaryClick(primaryButton.link) }
        }
    }

    // Обработчики для Etnomedia
    private fun setupEtnomediaButtons(bonus: Bonus, state: SubscriptionStatus?) {
        state?.let {
            if (it.isActive == true) {
                setupEtnomediaConnectedState(bonus)
            } else {
                setupEtnomediaNotConnectedState(bonus)
            }
        }
    }

    private fun setupEtnomediaNotConnectedState(bonus: Bonus) {
        val secondaryButton = bonus.secondaryButton ?: return
        binding.btnSecondary.apply {
            // The bonus's service_code is passed on, so the listener knows which Etnomedia service
            // to activate.
            setOnClick { listener.onEtnomediaActivateClick(bonus.service_code) }
            text = secondaryButton.title
            visible()
        }
    }

    private fun setupEtnomediaConnectedState(bonus: Bonus) {
        val primaryButton = bonus.primaryButton ?: return
        binding.btnPrimary.apply {
            text = primaryButton.title
            visible()
            setOnClick { listener.onEtnomediaPrimaryClick(primaryButton.link) }
        }
    }

    // Обработчики для Ukmush
    private fun setupUkmushButtons(bonus: Bonus, tvState: TvStatus?) {
        tvState?.let {
            // Picks both the flag to test and the enum sent on activation. For example,
            // "BONUSPREMIER" with isPremierActivated false shows the secondary button, and
            // clicking it sends IS_PREMIER_ACTIVATED. Any other code falls back to the general TV
            // flag.
            val (isActivated, enum) = when (bonus.service_code) {
                "BONUSKYRGYZCHA" -> tvState.isKyrgyzchaActivated to TvEnum.IS_KYRGYZCHA_ACTIVATED
                "BONUSPREMIER" -> tvState.isPremierActivated to TvEnum.IS_PREMIER_ACTIVATED
                else -> tvState.isTvActivated to TvEnum.IS_TV_ACTIVATED
            }

            if (isActivated) {
                setupUkmushConnectedState(bonus)
            } else {
                setupUkmushNotConnectedState(bonus, enum)
            }
        }
    }

    private fun setupUkmushNotConnectedState(bonus: Bonus, enum: TvEnum) {
        // Unlike the other not-connected setups, this does not return when secondaryButton is
        // null. The button is still shown, with a null title.
        binding.btnSecondary.setOnClick {
            listener.onUkmushActivateClick(enum)
        }
        binding.btnSecondary.text = bonus.secondaryButton?.title
        binding.btnSecondary.visible()
    }

    private fun setupUkmushConnectedState(bonus: Bonus) {
        val primaryButton = bonus.primaryButton ?: return
        binding.btnPrimary.text = primaryButton.title
        binding.btnPrimary.visible()
        binding.btnPrimary.setOnClick {
            // First tries an ACTION_VIEW intent so an installed app registered for the link can
            // open it. If startActivity throws, for instance when no activity handles the link,
            // the catch opens the same link in the browser.
            try {
                // Пытаемся открыть в приложении
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(primaryButton.link)
                }
                requireContext.startActivity(intent)
            } catch (e: Exception) {
                // Если не получилось, открываем в браузере
                requireContext.openUrlInBrowser(primaryButton.link)
            }
        }
    }

    // Обработчики для Yandex
    private fun setupYandexButtons(bonus: Bonus, yandexState: YandexState?) {
        // Only a non-null state that reports connected reaches the connected branch; a null state
        // goes to the not-connected branch.
        if (yandexState?.isYandexConnected() == true) {
            setupYandexConnectedState(bonus, yandexState)
        } else {
            setupYandexNotConnectedState(bonus, yandexState)
        }
    }

    private fun setupYandexNotConnectedState(bonus: Bonus, yandexState: YandexState?) {
        val secondaryButton = bonus.secondaryButton ?: return
        binding.btnSecondary.apply {
            setOnClick {
                // Account assignment is checked before Yandex Plus. With assignment false the
                // account handler fires whatever the Plus flag is. With assignment true and Plus
                // false, onYandexNotEnabledClick fires. If neither flag is false, or the state is
                // null, the click does nothing.
                when {
                    yandexState?.isYandexAccountAssigned == false ->
                        listener.onYandexAccountNotAssignedClick()
                    yandexState?.isYandexPlusActive == false -> listener.onYandexNotEnabledClick()
                }
            }
            text = secondaryButton.title
            visible()
        }
    }

    private fun setupYandexConnectedState(bonus: Bonus, yandexState: YandexState) {
        bonus.primaryButton?.let { primaryButton ->
            binding.btnPrimary.apply {
                text = primaryButton.title
                visible()
            }
        }
        // The click handler is set even when there is no primary button content
        binding.btnPrimary.apply {
            // The listener is notified before the management screen starts. The login comes from
            // the state captured at bind time, not the state at click time.
            setOnClick {
                listener.onYandexManageAccountClick()
                ManageYandexAccountActivity.start(requireContext, yandexState.yandexLogin)
            }
        }
    }
}
