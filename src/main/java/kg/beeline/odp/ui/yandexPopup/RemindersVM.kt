package kg.beeline.odp.ui.yandexPopup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.HomeActionComponent
import kg.beeline.data.models.RemindersEnum
import kg.beeline.data.models.dashboard.Dashboard
import kg.beeline.data.models.reminder.Reminder
import kg.beeline.data.repo.BodyBlockRepoImpl
import kg.beeline.data.repo.BusinessBonusRepo
import kg.beeline.data.repo.RemindersRepoImpl
import kg.beeline.odp.model.event.PopupEvent
import kg.beeline.odp.model.event.YandexPopupEvent

class RemindersVM(
	val repo: RemindersRepoImpl,
	val blockRepo: BodyBlockRepoImpl,
	private val businessBonusRepo: BusinessBonusRepo
) : BaseVM() {
	companion object {
		const val MAIN = "main"
		const val DIGITAL = "digital"
		const val ACTIVATE_YANDEX = "ACTIVATE_YANDEX"
		const val CLAIM_BONUSES = "CLAIM_BONUSES"
		const val CLAIM_POWERS = "CLAIM_POWERS"

		const val BUSINESS_BONUSES = "BUSINESS_BONUSES"
		const val BONUSKANA = "BONUSKANA"
		const val BONUSKANA_CONNECTED = "BONUSKANA_CONNECTED"
		const val BONUSKANA_NOT_CONNECTED = "BONUSKANA_NOT_CONNECTED"
		const val EMPTY = "EMPTY"

		/**
		 * Companion properties are shared by every RemindersVM instance, and no shown code resets
		 * the two flags, so once set they stay set for all instances until the process ends.
		 */
		var SHOWAT = MAIN
		var isMainPopupShowed = false
		var isActivityPopupShowed = false

	}

	/**
	 * Sets the shared SHOWAT value that checkStatus reads, so it must be called before checkStatus
	 * for the MAIN or DIGITAL branches to apply.
	 */
	fun startAt(command: String) {
		SHOWAT = command
	}

	fun isNeedToClaimBonuses() : LiveData<Boolean> = _isNeedToClaimBonuses
	private val _isNeedToClaimBonuses = MutableLiveData<Boolean>()

	/**
	 * A null or empty list posts nothing. Each reminder code is checked on its own, so one call
	 * can post several events in sequence.
	 */
	fun checkStatus(popupStatus: List<Reminder>?) {
		if (popupStatus != null) {
			if (popupStatus.isNotEmpty()) {
				val notActivatedYandexPlus0 = popupStatus.find { it.code == RemindersEnum.YANDEX_PLUS_NOT_ACTIVATED_0 }
				if (notActivatedYandexPlus0 != null) {
					event.value = YandexPopupEvent.ShowYandexActivateBadge(false, true)
				}

				val notActivatedYandexPlus1 = popupStatus.find { it.code == RemindersEnum.YANDEX_PLUS_NOT_ACTIVATED_1 }
				// Runs only on the main screen and only while no main popup has been shown. For
				// example, showCount 2 posts a badge with true, increments the counter and sets
				// the flag; showCount 3 posts false and changes nothing.
				if (notActivatedYandexPlus1 != null && SHOWAT == MAIN && !isMainPopupShowed) {
					val showCount = notActivatedYandexPlus1.showCount
					if (showCount != null) {
						event.value = YandexPopupEvent.ShowYandexActivateBadge(showCount <= 2, false)
						if (showCount <= 2 && SHOWAT == MAIN) {
							notActivatedYandexPlus1.code?.let { increase(it) }
							isMainPopupShowed = true
						}
					}
				}

				val notActivatedYandexPlus2 = popupStatus.find { it.code == RemindersEnum.YANDEX_PLUS_NOT_ACTIVATED_2 }
				// Skipped if either popup flag is already set. The badge is still posted on any
				// screen, but the counter is raised and the digital-tariff event is sent only when
				// SHOWAT is DIGITAL and showCount is at most 2.
				if (notActivatedYandexPlus2 != null && !isMainPopupShowed && !isActivityPopupShowed) {
					val showCount = notActivatedYandexPlus2.showCount
					if (showCount != null) {
						event.value = YandexPopupEvent.ShowYandexActivateBadge(false, showCount <= 2)
						if(showCount <= 2 && SHOWAT == DIGITAL) {
							notActivatedYandexPlus2.code?.let { increase(it) }
							event.value = YandexPopupEvent.ShowAtDigitalTariff(true)
							isActivityPopupShowed = true
						}
					}
				}


				val notActivatedYandexPlus3 = popupStatus.find { it.code == RemindersEnum.FETCH_CONTACTS }
				if (notActivatedYandexPlus3 != null) {
					// Only an exact count of 0 triggers the contacts request; a null showCount
					// does not.
					if (notActivatedYandexPlus3.showCount == 0) {
						event.value = PopupEvent.FetchContacts
					}
				}
			}
		}
	}

	fun removeBadgeFromTariff() {
		event.value = YandexPopupEvent.ShowNewYandexBS(true)
	}

	/**
	 * The claim flag is true only when both BONUSKANA_CONNECTED and CLAIM_BONUS are present. A
	 * null reminder list gives false, and checkStatus then does nothing.
	 */
	fun onStatus() = viewModelEventScope {
		val reminders = repo.getReminders()
		val bonuskana = reminders?.find { it.code == RemindersEnum.BONUSKANA_CONNECTED }
		val needToClaimBonuses = reminders?.find { it.code == RemindersEnum.CLAIM_BONUS }

		_isNeedToClaimBonuses.value = if (bonuskana != null && needToClaimBonuses != null) {
			true
		} else {
			false
		}

		checkStatus(reminders)
	}

	fun fetchHomeComponents(dashboard: Dashboard) {
		viewModelScope.launch {
			try {
				val reminders = repo.getReminders()
				val isBonuskana = dashboard.currentSubscription?.bonuskana != null
				val isBusinessBonus = dashboard.currentSubscription?.business_bonus_quota != null

				// Non-B2B users skip the state request entirely and are treated as having nothing
				// to claim.
				val isNeedToClaimBonuses = if (businessBonusRepo.isB2b()) {
					businessBonusRepo.fetchState().isNeedToClaimBonuses
				} else {
					false
				}

				val reminder = reminders?.find { it.code == RemindersEnum.CLAIM_BONUS }

				// The order sets the priority: business bonuses first, then bonuskana with a
				// pending claim, then bonuskana alone. For example, no business quota, bonuskana
				// set and a CLAIM_BONUS reminder gives BONUSKANA.
				val requestName = when {
					isBusinessBonus && isNeedToClaimBonuses == true -> BUSINESS_BONUSES
					reminder != null && isBonuskana -> BONUSKANA
					reminder == null && isBonuskana -> BONUSKANA_CONNECTED
					else -> EMPTY
				}

				// EMPTY skips the block request, so no home block event is posted.
				if (requestName != EMPTY) {
					val components = blockRepo.fetchHomeComponents(requestName)
					// Only the first returned component is shown; an empty list posts nothing.
					val block = components.firstOrNull() as HomeActionComponent?

					block?.let {
						event.value = PopupEvent.ShowHomeBlock(it, reminders)
					}
				}
			} catch (e: ServerException) {
				event.value = Event.NotificationError(e)
			}
		}
	}

	/**
	 * Raises the server-side show count that checkStatus compares against 2 on later calls.
	 */
	fun increase(code: RemindersEnum) = viewModelEventScope { repo.increaseReminder(code) }

	fun reset(code: RemindersEnum) = viewModelEventScope { repo.resetReminder(code) }

	fun getBodyBlocks(appVersionHeader: String) {
		viewModelEventScope {
			val data = event
			val bodyBlocks = blockRepo.getBodyBlock(appVersionHeader)
			data.value = YandexPopupEvent.ShowBodyBlock(bodyBlocks)
		}
	}
}
