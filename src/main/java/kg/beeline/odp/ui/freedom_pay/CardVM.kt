/*
 * Backs the Freedom Pay card screens. It loads the saved cards, tracks one selected card, and
 * handles the main card, deleting and adding cards, auto-payment, transaction history, top-up,
 * receipts and the current tariff. Each action starts a coroutine in viewModelScope, sets a
 * loading flag around a repository call, and reports its outcome through the inherited event
 * LiveData. A ServerException becomes a NotificationError. Choosing a card reads only the cached
 * list, so fetchCards must finish before fetchRequiredCard or fetchCardById can return a card.
 */
package kg.beeline.odp.ui.freedom_pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kg.beeline.core.R
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.freedomPay.AutoPay
import kg.beeline.data.models.freedomPay.AutoPayRequest
import kg.beeline.data.models.freedomPay.Cards
import kg.beeline.data.models.freedomPay.Receipt
import kg.beeline.data.repo.FreedomRepo
import kg.beeline.data.repo.TariffRepoImpl
import kg.beeline.data.utils.SharePrefs
import kg.beeline.data.utils.toDepositDate
import kg.beeline.data.utils.toDetailShowDate
import kg.beeline.odp.model.event.FreedomEvent
import kotlinx.coroutines.launch

/**
 * Two repositories are used: freedomRepo for card, payment and receipt calls, and repository only
 * for the current tariff, while prefs supplies msisdn.
 */
class CardVM(
    private val freedomRepo: FreedomRepo,
    private val repository: TariffRepoImpl,
    private val prefs: SharePrefs
) : BaseVM() {

    private val _autoPayment: MutableLiveData<AutoPay> = MutableLiveData()
    val autoPayment: LiveData<AutoPay> get() = _autoPayment


    private val _cards: MutableLiveData<List<Cards>> = MutableLiveData()
    val cards: LiveData<List<Cards>> get() = _cards

    private val _requiredCard: MutableLiveData<Cards> = MutableLiveData()
    val requiredCard: LiveData<Cards> get() = _requiredCard


    /**
     * Stays null until a card is selected through fetchRequiredCard, setRequiredCard or
     * fetchCardById.
     */
    val cardOrderID get() = _requiredCard.value?.orderId

    val msisdn get() = prefs.msisdn

    private val _receipt: MutableLiveData<Receipt> = MutableLiveData()
    val receipt: LiveData<Receipt> get() = _receipt


    /**
     * topUpBalance and fetchLastReceipt write this flag directly, while the other methods go
     * through setIsLoading.
     */
    val isLoading = MutableLiveData<Boolean>()

    ////////////////////// CARD ///////////////////////
    fun fetchCards() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val list = freedomRepo.fetchCards()
                // The list is stored before CardFetch is emitted, so an observer that calls
                // fetchRequiredCard in response already sees the new list.
                _cards.value = list
                event.value = FreedomEvent.CardFetch(list)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    // Main card, or the first card when none is marked as main
    fun fetchRequiredCard() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // For cards A (mainCard false) and B (mainCard true) this picks B. For A and B
                // with neither marked it picks A. An empty list, or no list yet, gives null.
                _requiredCard.value =
                    _cards.value?.firstOrNull { cards -> cards.mainCard } ?: _cards.value?.firstOrNull()
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun setRequiredCard(card: Cards) {
        _requiredCard.value = card
    }

    fun fetchCardById(id: Int) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // An unmatched id falls back to the first card instead of null. With orderIds 5
                // and 7, asking for 9 selects card 5.
                _requiredCard.value = _cards.value?.firstOrNull { cards -> cards.orderId == id }
                    ?: _cards.value?.firstOrNull()
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun changeMainCard(cards: Cards) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // The cached _cards list keeps its old mainCard flags until fetchCards runs again.
                freedomRepo.changeMainCard(cards.orderId)
                event.value = FreedomEvent.IsMainCardChanged
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun deleteCards(orderId: Int) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // The deleted card stays in _cards and may still be the selected card until the
                // list is fetched again.
                freedomRepo.deleteCards(orderId)
                event.value = FreedomEvent.IsCardDeleteSuccessful
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun addCard() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val model = freedomRepo.addCard()
                // Only the redirect URL is emitted here. The new card shows up in cards only after
                // a later fetchCards.
                event.value = FreedomEvent.FetchAddCardUri(model.pgRedirectUrl)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    ////////////////////// AVTO PAYMENT ///////////////////////

    fun fetchAutoPayments() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val autoPayment = freedomRepo.fetchAutoPayments()
                // Only the first auto-payment is kept. If the list is empty, _autoPayment becomes
                // null and the event on the next line is set to null instead of AutoPaymentsFetch.
                _autoPayment.value = autoPayment.firstOrNull()
                event.value = _autoPayment.value?.let { FreedomEvent.AutoPaymentsFetch(it) }
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun updateAutoPayments(autoPayRequest: AutoPayRequest, isNewAutoPay: Boolean = false) {
        viewModelScope.launch {
            try {
                setIsLoading(true)

                // The default false sends the request to updateAutoPayments. Pass true to create a
                // new auto-payment.
                if (isNewAutoPay)
                    freedomRepo.createAutoPay(autoPayRequest)
                else
                    freedomRepo.updateAutoPayments(autoPayRequest)

                event.value = FreedomEvent.AutoPayUpdateSuccess
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    // transaction FILTER
    fun fetchTransaction(cardOrderId: Int, from: LocalDate? = null, to: LocalDate? = null) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                try {
                    setIsLoading(true)
                    // Range is emitted only when both bounds are given. A single bound is still
                    // sent to fetchTransaction, but no range is shown.
                    if (from != null && to != null) {
                        event.value = FreedomEvent.Range(
                            from.toDetailShowDate(),
                            to.toDetailShowDate()
                        )
                    }
                    // Bounds are formatted with toDetailShowDate for display and toDepositDate for
                    // the request. Active observers receive Range before FetchResult because both
                    // are set in order on the same coroutine.
                    event.value = FreedomEvent.FetchResult(
                        freedomRepo.fetchTransaction(cardOrderId, from?.toDepositDate(), to?.toDepositDate())
                    )

                } catch (e: ServerException) {
                    event.value = Event.NotificationError(e)
                } finally {
                    setIsLoading(false)
                }
            } catch (e: ServerException) {
                e.printStackTrace()
                event.postValue(Event.NotificationError(e))
            } catch (e: Exception) {
                // Any other failure is reported as a generic error
                e.printStackTrace()
                // An exception without a message also posts the generic error.
                event.postValue(Event.NotificationRes(R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
    }

    ////////////////////// PAYMENT ///////////////////////

    fun topUpBalance(amount: Int, cardId: Int) {
        viewModelScope.launch {
            try {
                isLoading.value = true
                // amount and cardId go to the repository unchanged. Nothing here checks for a zero
                // or negative amount.
                freedomRepo.payByCard(amount, cardId)
                event.value = FreedomEvent.IsPaymentSuccess
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                isLoading.value = false
            }
        }
    }


    ///////////////////////// RECEIPT //////////////////////////

    fun fetchReceipt(paymentId: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // The receipt is stored before FetchReceipt is emitted, so observers can read
                // receipt when they handle the event.
                _receipt.value = freedomRepo.fetchReceipt(paymentId)
                event.value = FreedomEvent.FetchReceipt
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchLastReceipt() {
        viewModelScope.launch {
            try {
                isLoading.value = true
                // This fills the same receipt field as fetchReceipt, so the latest call of the two
                // wins.
                _receipt.value =  freedomRepo.fetchLastPayment()
                event.value = FreedomEvent.FetchLastPayment
            } catch (e: ServerException) {
                // Both events are set one after the other. Active observers get
                // FetchPaymentFailure and then NotificationError, while an observer that attaches
                // later sees only the last value.
                event.value =  FreedomEvent.FetchPaymentFailure
                event.value =  Event.NotificationError(e)
            } finally {
                isLoading.value = false
            }
        }
    }

    fun fetchMyTariff() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val tariff = repository.fetchCurrentTariff()
                // A null tariff produces no event at all, and the loading flag is still cleared in
                // finally.
                if(tariff != null)
                    event.value = FreedomEvent.FetchMyTariff(tariff)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }
}
