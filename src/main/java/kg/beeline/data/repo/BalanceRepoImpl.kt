/*
 * Gives callers one place to reach the balance-related network service and two local DAOs. Each
 * suspend method switches to Dispatchers.IO with withContext and returns the service or DAO result
 * unchanged, so any exception thrown there reaches the caller. fetchBalanceAmount is the only
 * reactive path: it reads the stored msisdn from SharedPreferences and maps the cached dashboard
 * LiveData. The two token methods share getHash to build a Basic authorization header, while the
 * other calls pass no header here.
 */
package kg.beeline.data.repo

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import kg.beeline.data.api.BalanceService
import kg.beeline.data.database.dao.BalanceServiceDao
import kg.beeline.data.database.dao.DashboardDao
import kg.beeline.data.models.balance.categories.BalanceCategoriesResponse
import kg.beeline.data.models.balance.dbmodel.BalanceServices
import kg.beeline.data.models.balance.history.HistoryInfoResponse
import kg.beeline.data.models.balance.history.HistoryResponse
import kg.beeline.data.models.balance.offersForReading.BalanceOffersResponse
import kg.beeline.data.models.balance.otpRequest.BalanceOtpRequestResponse
import kg.beeline.data.models.balance.pay1.BalancePay1Response
import kg.beeline.data.models.balance.pay2.BalancePay2PostModel
import kg.beeline.data.models.balance.pay2.BalancePay2Response
import kg.beeline.data.models.balance.refreshtoken.RefreshTokenResponse
import kg.beeline.data.models.balance.services.BalanceServicesResponse
import kg.beeline.data.models.balance.services.QrPointResponse
import kg.beeline.data.models.balance.verify.BalancePaymentResponse
import kg.beeline.data.models.balance.verify.BalanceVerifyResponse
import kg.beeline.data.models.dashboard.BalanceResponse
import kg.beeline.data.models.dashboard.DashboardComposition
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BalanceRepoImpl (
    private val balanceService: BalanceService,
    private val dashboardDao: DashboardDao,
    private val sharedPreferences: SharedPreferences,
    private val serviceDao: BalanceServiceDao
){
    // Base64 of the client credentials used for the Basic authorization header
    private fun getHash(): String {
        val string = "<client_id>:<client_secret>"
        // NO_WRAP keeps the encoded text on one line; without it Android's Base64 appends a line
        // break that would end up inside the header value.
        return Base64.encodeToString(string.toByteArray(), Base64.NO_WRAP)
    }

    fun fetchBalanceAmount(): LiveData<BalanceResponse?> {
        // The msisdn is read only once, when this method is called, so a later change to the
        // stored number does not switch the observed dashboard row until the method is called
        // again.
        return dashboardDao.getDashboardAsLiveData(sharedPreferences.getString("msisdn", "") ?: "").map { data: DashboardComposition? ->
            val balanceAmount = data?.dashboard?.balances?.firstOrNull()
            balanceAmount
        }
    }

    suspend fun fetchCategories(): BalanceCategoriesResponse {
        // This moves the call off the caller's thread, and every suspend method below follows the
        // same pattern.
        return withContext(Dispatchers.IO) {
            balanceService.getCategories(false, false)
        }
    }

    suspend fun fetchCheck(bill: String): HistoryInfoResponse {
        return withContext(Dispatchers.IO) {
            balanceService.getPaymentById(bill)
        }
    }

    suspend fun fetchServices(): BalanceServicesResponse {
        return withContext(Dispatchers.IO) {
            balanceService.getServices(false, false)
        }
    }

    suspend fun updateToken(password: String, phoneNumber: String): RefreshTokenResponse {
        return withContext(Dispatchers.IO) {
            // This sends the Basic header, the "refresh_token" grant string and the password
            // argument as the third parameter.
            balanceService.refreshToken(
                "Basic ${getHash()}",
                "refresh_token",
                password
            )
        }
    }

    suspend fun balanceVerify(password: String, phoneNumber: String): BalanceVerifyResponse {
        return withContext(Dispatchers.IO) {
            // This uses the "password" grant string followed by the phone number and then the
            // password; the header is rebuilt on every call.
            balanceService.verifyOtp(
                "Basic ${getHash()}",
                "password",
                phoneNumber,
                password
            )
        }
    }

    suspend fun paymentMethod(): BalancePaymentResponse {
        return withContext(Dispatchers.IO) {
            balanceService.paymentMethod()
        }
    }

    suspend fun fetchSoftwareOffers(): BalanceOffersResponse {
        return withContext(Dispatchers.IO) {
            balanceService.softwareOffers()
        }
    }

    suspend fun fetchOtpRequest(msisdn: String): BalanceOtpRequestResponse {
        return withContext(Dispatchers.IO) {
            balanceService.otpRequest(msisdn)
        }
    }

    suspend fun getPayInfo(serviceId: Int, account: String, amount: String, paymentMethodId: Int, qrLink: String?): BalancePay1Response{
        return withContext(Dispatchers.IO){
            // All five arguments are forwarded in order, and a null qrLink is passed through as
            // null.
            balanceService.getPayInfo(serviceId,
                account,
                amount,
                paymentMethodId,
                qrLink)
        }
    }

    suspend fun balancePay(balancePayBody: BalancePay2PostModel): BalancePay2Response{
        return withContext(Dispatchers.IO){
            balanceService.pay(balancePayBody)
        }
    }

    suspend fun fetchServiceFromDB(serviceId: Int): BalanceServices {
        return withContext(Dispatchers.IO){
            // This reads from the local database, not the network, so it can only return services
            // already stored there.
            serviceDao.fetchService(serviceId)
        }
    }

    suspend fun getQrPoint(link: String): QrPointResponse{
        return withContext(Dispatchers.IO){
            balanceService.getQrPoint(link)
        }
    }

    suspend fun getAllHistory(from_dt: String, to_dt: String, start: Int, limit: Int): HistoryResponse{
        return withContext(Dispatchers.IO){
            // start and limit are passed straight through for paging, with the same fixed first
            // argument used by the two history methods below.
            balanceService.getHistory("BEELINE",from_dt, to_dt, start, limit)
        }
    }

    suspend fun getIncomingHistory(from_dt: String, to_dt: String, start: Int, limit: Int): HistoryResponse{
        return withContext(Dispatchers.IO){
            balanceService.getIncomingPayments("BEELINE",from_dt, to_dt, start, limit)
        }
    }

    suspend fun getOutgoingHistory(from_dt: String, to_dt: String, start: Int, limit: Int): HistoryResponse{
        return withContext(Dispatchers.IO){
            // Unlike the other two history calls, this one goes through getHistoryFormDate with
            // three fixed flags and a null last argument.
            balanceService.getHistoryFormDate("BEELINE", from_dt, to_dt, start, limit, false, false, true, null)
        }
    }
}
