/*
 * Wraps the card-payment service so that callers never supply subscriber identity themselves. Each
 * method moves to the IO dispatcher, loads the current user from the user data source, and
 * forwards that user's msisdn and subscription_id together with its own arguments to the matching
 * service call. The user is fetched again on every call rather than cached, so each request uses
 * whatever user the data source returns at that moment. Any exception from either step propagates
 * out of withContext to the caller.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.FreedomPayService
import kg.beeline.data.models.freedomPay.AutoPay
import kg.beeline.data.models.freedomPay.AutoPayRequest
import kg.beeline.data.models.freedomPay.Cards
import kg.beeline.data.models.freedomPay.FreedomModel
import kg.beeline.data.models.freedomPay.Receipt
import kg.beeline.data.models.freedomPay.StatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class FreedomRepo(private val userDataSource: UserDataSourceImpl, private val freedomService: FreedomPayService) {

    suspend fun fetchCards(): List<Cards> = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        freedomService.fetchCards(user.msisdn, user.subscription_id)
    }

    /**
     * The service result is discarded inside the block, so callers learn of failure only through a
     * thrown exception.
     */
    suspend fun changeMainCard(orderId: Int) {
        withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            freedomService.changeMainCard(user.msisdn, user.subscription_id, orderId)
        }
    }

    suspend fun deleteCards(orderId: Int): StatusResponse = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        freedomService.deleteCards(user.msisdn, user.subscription_id, orderId)
    }

    suspend fun addCard(): FreedomModel = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        freedomService.addCard(user.msisdn, user.subscription_id)
    }

    suspend fun fetchAutoPayments(): List<AutoPay> = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        freedomService.fetchAutoPayments(user.msisdn, user.subscription_id)
    }

    /**
     * No id is sent here, unlike updateAutoPayments, which needs an existing id.
     */
    suspend fun createAutoPay(autoPayRequest: AutoPayRequest) {
        withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            freedomService.createAutoPayments(user.msisdn, user.subscription_id,
                autoPayRequest.amount,
                autoPayRequest.date,
                autoPayRequest.cardOrderId)
        }
    }

    /**
     * The request's id must be non-null; otherwise a NullPointerException is thrown after the user
     * is fetched and before any request is sent.
     */
    suspend fun updateAutoPayments(autoPayRequest: AutoPayRequest) {
        withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            freedomService.updateAutoPayments(user.msisdn, user.subscription_id,
                autoPayRequest.id!!,
                autoPayRequest.amount,
                autoPayRequest.date,
                autoPayRequest.cardOrderId,
                autoPayRequest.status)
        }
    }

    /**
     * The raw OkHttp body is returned unparsed, so the caller must read and close it.
     */
    suspend fun payByCard(amount: Int, cardOrderId: Int): ResponseBody = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        freedomService.payByCard(user.msisdn, user.subscription_id, amount, cardOrderId)
    }

    /**
     * When from and to are omitted they are sent as null, unchanged.
     */
    suspend fun fetchTransaction(cardOrderId: Int, from: String? = null, to: String? = null): List<Receipt> = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        freedomService.fetchTransaction(user.msisdn, user.subscription_id, cardOrderId, from, to)
    }

    suspend fun fetchReceipt(paymentId: String): Receipt = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        freedomService.fetchReceipt(user.msisdn, user.subscription_id, paymentId)
    }

    suspend fun fetchLastPayment(): Receipt = withContext(Dispatchers.IO) {
        val user = userDataSource.fetchUser()
        freedomService.fetchLastPayment(user.msisdn, user.subscription_id)
    }

}
