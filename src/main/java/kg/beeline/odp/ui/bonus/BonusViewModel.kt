/*
 * Holds the state of a bonus exchange screen and drives a bonus repository from it. On creation it
 * loads the discount list and the descriptions. Other methods check the BeeBonus connection and
 * the bonus balance, connect the service and exchange bonus for a chosen package. The user's
 * choice is held in the flip LiveData: setFlip or setGBFlip must run before the matching exchange
 * call, because that call sends the stored value as its id. Results go out through Boolean
 * LiveData, and errors go out through the inherited event stream.
 */
package kg.beeline.odp.ui.bonus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import common.retrofit.result.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.bonus.BonusDescription
import kg.beeline.data.models.bonus.BonusDiscountDTO
import kg.beeline.data.models.bonus.BonusServiceModel
import kg.beeline.data.repo.BonusRepository
import kg.beeline.odp.R
import kg.beeline.odp.model.event.BonusEvent
import kotlinx.coroutines.launch

class BonusViewModel(val repo: BonusRepository): BaseVM() {

    /**
     * The selected call package, sent by setExchangeMINBonus; distinctUntilChanged means calling
     * setFlip(3) twice emits 3 only once.
     */
    private val _newFlip = MutableLiveData<Int?>(null)
    val newFlip: LiveData<Int?> = _newFlip.distinctUntilChanged()
    private val _successFlip = MutableLiveData<Int?>(null)
    private val _newGBFlip = MutableLiveData<Int?>(null)
    /**
     * Mirrors successGBFlip through the source added in init; MediatorLiveData only listens to its
     * source while analytics itself has an active observer.
     */
    val analytics =  MediatorLiveData<Int?>()
    val successFlip: LiveData<Int?> = _successFlip.distinctUntilChanged()
    val newGBFlip: LiveData<Int?> = _newGBFlip.distinctUntilChanged()
    private val _successGBFlip = MutableLiveData<Int?>(null)
    val successGBFlip: LiveData<Int?> = _successGBFlip.distinctUntilChanged()

    private val _showToast = MutableLiveData<Event<Int>>()
    val showToast: LiveData<Event<Int>> = _showToast

    /**
     * Set by setService before its request runs, so it keeps the chosen model even when the
     * exchange fails.
     */
    var selectedService: BonusServiceModel? = null

    private val _isBeeBonusConnected = MutableLiveData<Boolean>()
    val isBeeBonusConnected: LiveData<Boolean> = _isBeeBonusConnected

    private val _bonus: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val bonus = _bonus.distinctUntilChanged()

    private val _connectService: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val connectService = _connectService.distinctUntilChanged()

    private val _exchangeGB: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val exchangeGB: LiveData<Boolean> = _exchangeGB

    private val _exchangeMIN: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val exchangeMIN: LiveData<Boolean> = _exchangeMIN

    private val _successService: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val successService: LiveData<Boolean> = _successService

    val discount = MutableLiveData<List<BonusDiscountDTO>>()
    val description = MutableLiveData<List<BonusDescription>>()

    /**
     * The two loads run as separate coroutines, and each toggles the loading flag on its own; a
     * failure in one does not stop the other from filling its list.
     */
    init {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                discount.postValue(repo.discounts())
            } catch (ex: ServerException) {
                ex.printStackTrace()
                event.postValue(kg.beeline.core.model.event.Event.NotificationError(ex))
            } catch (e: Exception) {
                e.printStackTrace()
                event.postValue(kg.beeline.core.model.event.Event.NotificationRes(kg.beeline.core.R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
        viewModelScope.launch {
            try {
                setIsLoading(true)
                description.postValue(repo.getDesc())
            } catch (ex: ServerException) {
                ex.printStackTrace()
                event.postValue(kg.beeline.core.model.event.Event.NotificationError(ex))
            } catch (e: Exception) {
                e.printStackTrace()
                event.postValue(kg.beeline.core.model.event.Event.NotificationRes(kg.beeline.core.R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
        analytics.addSource(successGBFlip) {
            analytics.value = it
        }
    }

    /**
     * Sets isBeeBonusConnected to true when any service returned by checkService has the code
     * "BEEBONUS", and to false when none does, including an empty list; on an error the value
     * stays unchanged.
     */
    fun checkBeeBonusConnect() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repo.checkService().firstOrNull { it.code == "BEEBONUS" }
                    ?.let {
                        _isBeeBonusConnected.value = true
                    } ?: kotlin.run {
                    _isBeeBonusConnected.value = false
                }
            } catch (ex: ServerException) {
                ex.printStackTrace()
                event.postValue(kg.beeline.core.model.event.Event.NotificationError(ex))
            } catch (e: Exception) {
                e.printStackTrace()

                event.postValue(kg.beeline.core.model.event.Event.NotificationRes(kg.beeline.core.R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun setService(bonusServiceModel: BonusServiceModel) {
        selectedService = bonusServiceModel
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // Only ServerException is caught here. Its message text picks the reaction: a
                // jackson parse message is shown as not enough balance, a "package too quickly"
                // message becomes a limit toast, and anything else becomes a generic notification.
                repo.exchangeBonus(bonusServiceModel.serviceId)
                _successService.value = true
            } catch (ex: ServerException) {
                _successService.value = false
                if (ex.message?.contains("com.fasterxml.jackson") == true) {
                    event.value = BonusEvent.NotEnoughBalance
                } else if (ex.message?.contains("package too quickly") == true) {
                    event.value = BonusEvent.ShowToast(R.string.bonus_limit_exceed)
                } else {
                    event.postValue(kg.beeline.core.model.event.Event.NotificationError(ex))
                }
                ex.printStackTrace()
            } finally {
                setIsLoading(false)

            }

        }
    }

    fun checkBalance() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // the bonus balance is kept on dedicated account 62
                repo.getBalance()
                    .firstOrNull { it.dedicatedAccountId == 62 }
                    ?.let {
                        // The amount goes through Double and is cut toward zero, so 150.7 becomes
                        // 150. A matching account with a null amount posts null, while no matching
                        // account at all posts 0.
                        this@BonusViewModel._bonus.value = it.amount?.toDouble()?.toInt()
                    } ?: kotlin.run {
                    this@BonusViewModel._bonus.value = 0
                }
            } catch (ex: ServerException) {
                ex.printStackTrace()
                event.postValue(kg.beeline.core.model.event.Event.NotificationError(ex))
            } catch (e: Exception) {
                e.printStackTrace()

                event.postValue(kg.beeline.core.model.event.Event.NotificationRes(kg.beeline.core.R.string.unexpected_error))
            } finally {
                setIsLoading(false)

            }
        }
    }

    /**
     * Exchanges the internet package stored by setGBFlip, using the same server-error mapping as
     * setService.
     */
    fun setExchangeGBBonus() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // With no selection, the run block reports failure, asks for a package and leaves
                // the coroutine through return@launch; the finally block still clears the loading
                // flag because the return happens inside try.
                repo.exchangeBonus(_newGBFlip.value?: run {
                    _exchangeGB.value = false
                    _showToast.value = Event(R.string.select_internet_package)
                    return@launch
                })
                _exchangeGB.value = true
            } catch (ex: ServerException) {
                _exchangeGB.value = false
                if (ex.message?.contains("com.fasterxml.jackson") == true) {
                    event.value = BonusEvent.NotEnoughBalance
                } else if (ex.message?.contains("package too quickly") == true) {
                    event.value = BonusEvent.ShowToast(R.string.bonus_limit_exceed)
                } else {
                    event.postValue(kg.beeline.core.model.event.Event.NotificationError(ex))
                }
                ex.printStackTrace()
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * The minutes counterpart of setExchangeGBBonus, and it reads the selection stored by setFlip.
     */
    fun setExchangeMINBonus() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repo.exchangeBonus(_newFlip.value ?:run {
                    _exchangeMIN.value = false
                    _showToast.value = Event(R.string.select_call_package)
                    return@launch
                })
                _exchangeMIN.value = true
            } catch (ex: ServerException) {
                _exchangeMIN.value = false
                if (ex.message?.contains("com.fasterxml.jackson") == true) {
                    event.value = BonusEvent.NotEnoughBalance
                } else if (ex.message?.contains("package too quickly") == true) {
                    event.value = BonusEvent.ShowToast(R.string.bonus_limit_exceed)
                } else {
                    event.postValue(kg.beeline.core.model.event.Event.NotificationError(ex))
                }
                ex.printStackTrace()
            } finally {
                setIsLoading(false)
            }

        }
    }

    fun connectService() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repo.connectService()
                // Success is reported before checkService runs, and that call's result is not
                // used; if it throws, connectService stays true and an error event is still
                // posted.
                _connectService.value = true
                repo.checkService()
            } catch (ex: ServerException) {
                ex.printStackTrace()
                event.postValue(kg.beeline.core.model.event.Event.NotificationError(ex))
            } catch (e: Exception) {
                e.printStackTrace()

                event.postValue(kg.beeline.core.model.event.Event.NotificationRes(kg.beeline.core.R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun setFlip(flip: Int) {
        _newFlip.value = flip
    }

    fun setGBFlip(flip: Int) {
        _newGBFlip.value = flip
    }

    /**
     * Copies the current internet selection into successGBFlip, which also feeds analytics; if
     * nothing was selected this posts null.
     */
    fun setGBSuccessFlip() {
        _successGBFlip.value = (_newGBFlip.value)
    }
    /**
     * Resetting to null lets the same package id emit again later: after null, a later call to
     * setGBSuccessFlip with 5 passes distinctUntilChanged even when 5 was the previous value.
     */
    fun setNullGBSuccessFlip() {
        _successGBFlip.value = null
    }

    /**
     * Same reset for the minutes flow, so that a repeat of the same selection is emitted again by
     * successFlip.
     */
    fun setNullSuccessFlip() {
        _successFlip.value = null
    }

    /**
     * Copies the current minutes selection into successFlip, and posts null when setFlip was never
     * called.
     */
    fun setSuccessFlip() {
        _successFlip.value = (_newFlip.value)
    }
}
