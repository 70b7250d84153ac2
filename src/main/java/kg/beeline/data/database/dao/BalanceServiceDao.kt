/*
 * Declares how stored wallet payment services are read and written. Suspend calls do the one-off
 * inserts, clearing and lookups, and the LiveData calls serve screens that follow the stored rows
 * by category id or by name.
 */
package kg.beeline.data.database.dao

import androidx.lifecycle.LiveData
import kg.beeline.data.models.balance.dbmodel.BalanceServices

interface BalanceServiceDao {
    suspend fun insertServices(balanceService: List<BalanceServices>)

    suspend fun clearAll()

    fun getServicesAsLiveData(categoryId: Int): LiveData<List<BalanceServices>>

    fun getServiceAsLiveData(categoryId: Int): LiveData<BalanceServices>

    fun getServiceFromNameAsLiveData(name: String): LiveData<BalanceServices>

    suspend fun getServiceFromName(name: String): BalanceServices

    fun getServiceAsLiveDataTest(): LiveData<List<BalanceServices>>

    suspend fun fetchService(serviceId: Int): BalanceServices
}
