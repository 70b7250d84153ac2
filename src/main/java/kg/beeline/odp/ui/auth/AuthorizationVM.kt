package kg.beeline.odp.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.database.dao.UserDao
import kg.beeline.data.models.TokenData
import kg.beeline.data.models.auth.OfferPrivacyPolicies
import kg.beeline.data.models.user.UserModel
import kg.beeline.data.repo.AuthorizationRepoImpl
import kg.beeline.data.repo.QuestAddAccountRepo
import kg.beeline.data.repo.UserDataSourceImpl
import kg.beeline.odp.model.event.AuthorizationEvent
import kg.beeline.odp.utils.JWTUtils
import kotlinx.coroutines.launch

class AuthorizationVM(
    private val repo: AuthorizationRepoImpl,
    private val userDataSource: UserDataSourceImpl,
    private val dao: UserDao,
    private val questRepo: QuestAddAccountRepo
) : BaseVM() {
    /**
     * authorize reads this; getUserByMsisdnFromDb sets it when a stored user matches.
     */
    var msisdn: String? = null
    private var additionalAccountName: String? = null
    private val _user = MutableLiveData<List<UserModel>>()
    val user = _user

    private val _otpSms = MutableLiveData<String>()
    val otpSms: LiveData<String> get() = _otpSms

    private val _agreementContent =
        MutableLiveData<OfferPrivacyPolicies>()

    val agreementContent: LiveData<OfferPrivacyPolicies>
        get() = _agreementContent

    fun requestOtp(msisdn: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repo.requestOtp(msisdn)
                event.setValue(AuthorizationEvent.OtpSent)
            } catch (e: ServerException) {
                event.setValue(Event.NotificationError(e))
                // NotificationError is always sent first; OtpSentFail follows only when the server
                // supplied a code.
                e.code?.let { event.setValue(AuthorizationEvent.OtpSentFail(it)) }
            } finally {
                // Runs on success and on every exception, so the loading flag is always cleared.
                setIsLoading(false)
            }
        }
    }

    fun authorize(otp: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // With no msisdn set, nothing is stored and no auth event is sent; only the
                // loading flag toggles.
                msisdn?.let {
                    val data = repo.authorize(it, otp)
                    // Claims come from the access token's JWT body, not from separate response
                    // fields.
                    val tokenData: TokenData = Gson().fromJson(

                        JWTUtils.decodedBody(data.access_token), TokenData::class.java

                    )
                    val userModel = UserModel(
                        msisdn = it,
                        access_token = data.access_token,
                        expires_in = data.expires_in,
                        refresh_expires_in = data.refresh_expires_in,
                        refresh_token = data.refresh_token,
                        name = tokenData.subscription_id,
                        subscription_id = tokenData.name.orEmpty(),
                        locale = tokenData.locale,
                        family_name = tokenData.family_name,
                        email = tokenData.email,
                        userName = additionalAccountName ?: ""
                    )
                    // The user is saved before AuthSuccess, so observers reacting to it can
                    // already read the stored account.
                    userDataSource.insertUser(userModel)
                    event.setValue(AuthorizationEvent.AuthSuccess)
                }
            } catch (e: ServerException) {
                event.setValue(AuthorizationEvent.AuthFail(e))
                e.errorBody.message?.contains("invalid_grant")
                event.setValue(Event.NotificationError(e))
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun getUserByMsisdnFromDb(msisdn: String) {
        viewModelScope.launch {
            val data = dao.getUserByMsisdn(msisdn)
            // The msisdn is adopted only when a stored user exists, but the event is sent either
            // way, carrying null when there is none.
            if (data != null) this@AuthorizationVM.msisdn = msisdn
            event.setValue(AuthorizationEvent.GetUserByMsisdnFromDb(data))
        }
    }

    fun setAdditionalAccountName(text: String) {
        additionalAccountName = text
    }

    fun setThirdAddAdditionalAccountQuest(msisdn: String?, token: String?) {
        viewModelScope.launch {
            try {
                questRepo.setTask(
                    "task3", msisdn!!, "Bearer ${token!!}"
                )
            } catch (e: Exception) {
            }
        }
    }

    fun setReceivedSms(sms: String) {
        _otpSms.setValue(sms)
    }

    fun fetchOfferPrivacyPolicies() {
        viewModelScope.launch {
            try {
                val list = repo.fetchOfferPrivacyPolicies()
                // Only the first policy is used; an empty list posts null.
                _agreementContent.setValue(list.firstOrNull())
            } catch (e: ServerException) {
                event.setValue(Event.NotificationError(e))
            }
        }

    }

    fun fetchMsisdn() {
        viewModelScope.launch {
            try {
                val msisdn = repo.requestMsisdn()
                // A null result sends no event, and a ServerException is ignored.
                if (msisdn != null) {
                    event.setValue(AuthorizationEvent.MsisdnReceived(msisdn=msisdn))
                }
            } catch (e: ServerException) {}
        }
    }
}
