/*
 * Holds UI state shared by the personification registration screens as LiveData, each value fed by
 * a small setter. Setters write straight to the backing MutableLiveData, so they must run on the
 * main thread. Analytics events are passed through unchanged.
 */
package kg.beeline.odp.ui.registration.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import common.retrofit.result.Event
import kg.beeline.core.model.ToastMessage
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.personification.Perm
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.utils.MyAnalyticsImpl

class PersonificationVM(
    private val analytics: MyAnalyticsImpl,
) : BaseVM() {

    private val _infoMessage = MutableLiveData<ToastMessage>()
    val infoMessage: LiveData<ToastMessage>
        get() = _infoMessage

    private val _toolbarTitle = MutableLiveData<String>()
    val toolbarTitle: LiveData<String>
        get() = _toolbarTitle

    private val _permissionResult = MutableLiveData<Event<Perm>>()
    /**
     * Observers get a new permission result only when it is not equal to the previous one.
     */
    val permissionResult: LiveData<Event<Perm>> = _permissionResult.distinctUntilChanged()

    val _showPermissionResultError = MutableLiveData<Event<Boolean>>()
    val showPermissionResultError: LiveData<Event<Boolean>>
        get() = _showPermissionResultError

    val personificationType: MutableLiveData<RegistrationTypeEnum> = MutableLiveData<RegistrationTypeEnum>()

    private val _loadingAnim = MutableLiveData<Boolean>()
    val loadingAnim: LiveData<Boolean>
        get() = _loadingAnim

    private val _loadingAnimBg = MutableLiveData<Boolean>()
    val loadingAnimBg: LiveData<Boolean>
        get() = _loadingAnimBg

    fun setPersonificationType(type: RegistrationTypeEnum?) {
        // A null type is ignored, so the last selected type is kept.
        if (type != null)
            personificationType.value = type
    }

    fun setErrorMessage(info: String){
        _infoMessage.value = ToastMessage(info)
    }

    fun setToolbarTitle(title: String) {
        _toolbarTitle.value = title
    }

    fun showLoadingAnim(show: Boolean) {
        // Writes only on a change, so observers are not re-notified with the same flag. An unset
        // flag is null and differs from both true and false, so the first call always emits.
        if (loadingAnim.value != show) {
            _loadingAnim.value = show
        }
    }

    fun showLoadingAnimBg(show: Boolean) {
        if (loadingAnimBg.value != show) {
            _loadingAnimBg.value = show
        }
    }

    fun setAnalytics(logEvent: String) {
        analytics.logEvent(logEvent)
    }
}
