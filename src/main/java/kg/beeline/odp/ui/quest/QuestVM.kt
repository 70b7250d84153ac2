/*
 * A view model for a step-by-step quest screen. It asks QuestRepo for task state, connected
 * services and award claims inside viewModelScope coroutines, then turns the answers into
 * QuestEvent values on questEvent, the showIviToast flag or a prize title on showCongrats. Each
 * coroutine turns the inherited loading flag on and off around its work and reports server errors
 * or a generic error through the inherited event LiveData. checkState passes the repo's task list
 * to stateLogic, which sets exactly one event. setTaskAccess writes a flag straight to
 * SharedPreferences without the repo.
 */
package kg.beeline.odp.ui.quest

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Date
import kg.beeline.core.R
import kg.beeline.core.model.event.CoreEvent
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.database.quest.QuestDTO
import kg.beeline.data.database.quest.second
import kg.beeline.data.models.QuestTask
import kg.beeline.data.repo.QuestRepo
import kg.beeline.data.utils.toQuestDate
import kg.beeline.odp.model.event.QuestEvent

class QuestVM(
    val repo: QuestRepo,
    val prefs: SharedPreferences
) : BaseVM() {

    private val _questEvent = MutableLiveData<CoreEvent>()
    val questEvent: LiveData<CoreEvent>
        get() = _questEvent

    private val _showIviToast = MutableLiveData<Boolean>()
    val showIviToast: LiveData<Boolean>
        get() = _showIviToast

    /**
     * Public and mutable, unlike the other two streams, so the screen can also write to it; set to
     * the prize title after a successful claim.
     */
    val showCongrats = MutableLiveData<String>()

    fun applyAward(task: QuestTask) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // The key comes from the level, so level 3 becomes "task3"; the award is recorded
                // and congratulations shown only for a non-null result, and a null result changes
                // nothing visible.
                val result = repo.applyAward("task${task.level}")
                if (result != null) {
                    repo.setAward("task${task.level}")
                    showCongrats.value = task.prizeTitle
                }
            } catch (e: ServerException) {
                e.printStackTrace()
                event.postValue(Event.NotificationError(e))
            } catch (e: Exception) {
                e.printStackTrace()
                event.postValue(Event.NotificationRes(R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun setAward(level: Int) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // Records the award without claiming it and without showing congratulations.
                repo.setAward("task${level}")
            } catch (e: ServerException) {
                e.printStackTrace()
                event.postValue(Event.NotificationError(e))
            } catch (e: Exception) {
                e.printStackTrace()
                event.postValue(Event.NotificationRes(R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun checkState() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                stateLogic(repo.checkState())
            } catch (e: ServerException) {
                e.printStackTrace()
                event.postValue(Event.NotificationError(e))
            } catch (e: Exception) {
                e.printStackTrace()
                event.postValue(Event.NotificationRes(R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun updateEvent(event: QuestEvent) {
        // Assigns with value, so, as LiveData requires, this must run on the main thread.
        _questEvent.value = event
    }

    private fun stateLogic(answer: List<QuestDTO>) {
        // Walks tasks from last to first, so the latest finished task decides the event; tasks
        // whose taskStatus is not 1 are skipped, and an empty list or one with no finished task
        // ends at NewUser.
        for (task in answer.reversed()) {
            if (task.taskStatus == 1 && task.awardStatus == 0) {
                _questEvent.value = QuestEvent.OnAward(task)
                return
            } else if (task.taskStatus == 1 && task.awardStatus == 1) {
                // выполнен последний таск
                if (task.serialNumber == answer.size) {
                    _questEvent.value = QuestEvent.OnTimeline(task)
                    return
                } else {
                    //проверка на время получения приза
                    val current = Date().time
                    val task_time =
                        task.awardDate?.toQuestDate()?.time ?: Date().time
                    val isTime =
                        (current - task_time) / 1000 > task.second
                    if (isTime) {
                        _questEvent.value = QuestEvent.OnTask(task)
                        return
                    } else {
                        _questEvent.value = QuestEvent.OnTimeline(task)
                        return
                    }
                }
            }
        }
        _questEvent.value = QuestEvent.NewUser
    }

    fun checkService(serviceCode: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)

                val services = repo.checkService()
                // Проверка на подключение сервиса
                var checkResult = false
                // find is used only to set checkResult; any service whose code contains
                // serviceCode as a substring counts, and a null code never matches.
                services.find {
                    if (it.code?.contains(serviceCode) == true) {
                        checkResult = true
                        return@find true
                    } else
                        return@find false
                }
                if (checkResult) {
                    // Only "BEEBONUS" maps to task1 and ShowAward(1); every other code maps to
                    // task2 and ShowAward(2).
                    if (serviceCode == "BEEBONUS") {
                        repo.setTask("task1")
                        _questEvent.value = QuestEvent.ShowAward(1)
                    } else {
                        repo.setTask("task2")
                        _questEvent.value = QuestEvent.ShowAward(2)
                    }
                } else {
                    // подключить service
                    if (serviceCode != "BEEBONUS") {
                        // A missing non-BEEBONUS service is not activated here; only the toast
                        // flag is raised.
                        _showIviToast.value = true
                    } else {
                        // If activation throws, setTask and the award event are skipped and the
                        // error is reported.
                        repo.activateService(serviceCode)
                        repo.setTask("task1")
                        _questEvent.value = QuestEvent.ShowAward(1)
                    }
                }
            } catch (e: ServerException) {
                e.printStackTrace()
                event.postValue(Event.NotificationError(e))
            } catch (e: Exception) {
                e.printStackTrace()
                event.postValue(Event.NotificationRes(R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun setTaskAccess(task: String) {
        val msisdn = prefs.getString("msisdn", "")
        // The key joins the task name with the stored msisdn, so each number has its own flag;
        // apply saves to disk asynchronously.
        prefs.edit().putBoolean(task + msisdn, true).apply()
    }
}
