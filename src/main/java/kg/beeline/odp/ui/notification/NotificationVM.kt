/*
 * Backs a notification screen by exposing stored notifications for the current msisdn, remembering
 * an incoming push id, fetching one push from the repo and reporting delivery events. Work runs in
 * viewModelScope, and server failures become Event.NotificationError on the shared event stream.
 */
package kg.beeline.odp.ui.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.database.dao.NotificationDao
import kg.beeline.data.models.notification.NotificationModel
import kg.beeline.data.repo.SpecialOffersRepo
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.model.event.ServiceEvent
import kotlinx.coroutines.launch

class NotificationVM(
    private val repo: SpecialOffersRepo,
    private val notificationDao: NotificationDao,
    prefs: SharePrefs
) : BaseVM() {

    /**
     * The msisdn is read once, at construction, so a later change in prefs does not change which
     * notifications this property queries.
     */
    val list = notificationDao.getAllNotificationsByMsisdn(prefs.msisdn)

    private val _pushId = MutableLiveData<Long>()
    private val _isPush = MutableLiveData<Boolean>()
    private var _pushById = MutableLiveData<NotificationModel>()
    val pushById: LiveData<NotificationModel>
        get() = _pushById

    val pushId: Long?
        get() = _pushId.value

    /**
     * An unset value (null) counts as false.
     */
    val isPush: Boolean
        get() = _isPush.value == true

    fun setPush(pushId: Long) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                _pushId.value = pushId
                // Zero means no push: setPush(0) makes isPush false, and any other id makes it
                // true.
                _isPush.value = pushId != 0L
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun getPushById(id: Int) {
        viewModelScope.launch {
            try {
                _pushById.value = repo.getPushById(id)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            }
        }
    }

    fun updateRead(id: Int?) {
        viewModelScope.launch {
            notificationDao.updateRead(id)
        }
    }

    fun deleteAll() {
        viewModelScope.launch {
            notificationDao.deleteAll()
        }
    }

    fun setDeliveryEvent(pushId: Long?, type: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)

                // With a null pushId nothing is sent, but the dialog event below is still posted.
                pushId?.let {
                    repo.setDeliveryEvent(it, type)
                }

                // This is reached only when the send succeeds or is skipped. A ServerException or
                // IOException posts an error event instead.
                event.value = ServiceEvent.ShowCVMConnectDialog
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } catch (e: IOException) {
                event.value = Event.NotificationRes(R.string.unexpected_error)
            } finally {
                setIsLoading(false)
            }
        }
    }

}
