/*
 * Holds the feedback form state and submits it. The comment and callback flag are plain fields set
 * by the screen, and each comment change recomputes isFormFieldsValid. sendFeedback builds a
 * Feedback from those fields plus the stored msisdn and sends it through feedbackRepo. It then
 * sets success and may record a quest task, with loading switched on around the whole call.
 */
package kg.beeline.odp.ui.feedback

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kg.beeline.core.R
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.Feedback
import kg.beeline.data.repo.FeedbackRepoImpl
import kg.beeline.data.repo.QuestRepo
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.launch

class FeedbackVM(
    private val feedbackRepo: FeedbackRepoImpl,
    private val questRepo: QuestRepo,
    private val sharePrefs: SharePrefs
) : BaseVM() {

    private var comment = ""
    private var callBack = false

    private val _isFormFieldsValid = MutableLiveData(false)
    private val _success = MutableLiveData(false)

    val isFormFieldsValid: LiveData<Boolean>
        get() = _isFormFieldsValid

    val success: LiveData<Boolean>
        get() = _success.distinctUntilChanged()

    fun sendFeedback() {
        viewModelScope.launch {

            try {
                setIsLoading(true)

                val feedback = Feedback(
                    text = comment,
                    app_version = "200300328 (3.75)",
                    call_back = callBack,
                    msisdn = sharePrefs.msisdn
                )

                feedbackRepo.sendFeedback(feedback)
                _success.value = true

                // The quest task is set only after a successful send, and if setTask throws, the
                // error is reported like a send failure even though success is already true.
                if (sharePrefs.isFeedbackQuestSend)
                    questRepo.setTask("task4")

            } catch (e: ServerException) {
                // Server errors carry their own message into the notification, and any other
                // exception gets the generic unexpected-error string.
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

    fun setComment(it: Editable?) {
        comment = it.toString()
        checkFormFields()
    }

    fun setCallback(it: Boolean) {
        callBack = it
    }

    /**
     * The form is valid once the comment has at least 5 characters, so "abcd" keeps sending
     * disabled and "abcde" enables it.
     */
    private fun checkFormFields() {
        _isFormFieldsValid.value =
            comment.length >= 5
    }
}
