/*
 * Passes each call straight to BalanceServiceDao and adds no logic or caching. The LiveData
 * getters are observed for row changes. The suspend functions do one-shot reads, bulk inserts and
 * a full wipe.
 */
package kg.beeline.data.repo

import androidx.lifecycle.LiveData
import kg.beeline.data.database.dao.BalanceServiceDao
import kg.beeline.data.models.balance.dbmodel.BalanceServices

class BalanceServicesDataSourceImpl(private val balanceServiceDao: BalanceServiceDao) {

    fun getServicesAsLiveData(serviceId: Int) =
        balanceServiceDao.getServicesAsLiveData(serviceId)

    fun getServiceAsLiveData(serviceId: Int) =
        balanceServiceDao.getServiceAsLiveData(serviceId)

    fun getServiceFromNameAsLiveData(name: String) =
        balanceServiceDao.getServiceFromNameAsLiveData(name)

    suspend fun getServiceFromName(name: String) =
        balanceServiceDao.getServiceFromName(name)

    fun getServiceAsLiveDataTest() =
        balanceServiceDao.getServiceAsLiveDataTest()

    /**
     * Inserts the whole list in one DAO call.
     */
    suspend fun insertServices(balanceServicesEntity: ArrayList<BalanceServices>) =
        balanceServiceDao.insertServices(balanceServicesEntity)

    /**
     * Removes every balance service row; any LiveData being observed then sees the empty result.
     */
    suspend fun clearAll() = balanceServiceDao.clearAll()
}
