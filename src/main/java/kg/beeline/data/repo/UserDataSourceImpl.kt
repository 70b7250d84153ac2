/*
 * Keeps the stored users in the database through UserDao and copies whichever user is current into
 * SharedPreferences. Reads come as LiveData, an Rx Single or suspend calls. Writes change the
 * is-current flags first, then storeDataIntoPrefs saves the chosen user's msisdn, subscription id
 * and tokens. Logging out removes a user, clears that number's dashboard rows and wipes prefs
 * except "last_number", then makes another stored user current if one is left.
 */
package kg.beeline.data.repo

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import io.reactivex.Single
import kg.beeline.data.common.UserAuthNavigator
import kg.beeline.data.database.AppDatabase
import kg.beeline.data.database.dao.UserDao
import kg.beeline.data.models.user.UserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.IOException

class UserDataSourceImpl(
    private val userDao: UserDao,
    private val userAuthNavigator: UserAuthNavigator,
    private val prefs: SharedPreferences,
    private val database: AppDatabase
){

    @Throws(IOException::class)
    fun fetchUserAsLiveData(): LiveData<UserModel?> =
        userDao.getCurrentUserAsLiveData().map { it }
    fun fetchUserRx(): Single<UserModel> =
        userDao.getCurrentUserRx()

    // Falls back to an empty current user when none is stored
    @Throws(IOException::class)
    suspend fun fetchUser(): UserModel = withContext(Dispatchers.IO) {
        userDao.getCurrentUser() ?: UserModel("", "", 0L, 0L, "", "", isCurrent = true)
    }

    suspend fun fetchUsers(): List<UserModel> = withContext(Dispatchers.IO){
        val users = userDao.getUsers()
        // An empty list opens authorization but is still returned, so callers get an empty list
        // and must handle it.
        if(users.isEmpty()){
            userAuthNavigator.startAuthorization()
        }
        users.map { it }
    }

    suspend fun insertUser(userModelEntity: UserModel) {
        userDao.updateIsCurrentFlags()
        userDao.insertUser(userModelEntity)
        storeDataIntoPrefs(userModelEntity)
    }

    suspend fun switchUserTo(msisdn: String) {
        val currentUser = userDao.getCurrentUser()
        val futureUser = userDao.getUserByMsisdn(msisdn)
        // Flags and prefs change only when both the current user and the target exist. If either
        // is missing, nothing changes.
        currentUser?.msisdn?.let { num ->
            futureUser?.msisdn?.let { future ->
                userDao.updateIsCurrentFlag(num, false)
                userDao.updateIsCurrentFlag(future, true)
                storeDataIntoPrefs(futureUser)
            }
        }
    }
    
    suspend fun logout() {
        // The user is read before the delete, so its msisdn is still there for the dashboard clear
        // and for "last_number".
        val currentUser = userDao.getCurrentUser()
        userDao.deleteUserByMsisdn()
        currentUser?.msisdn?.let{
            database.dashboardDao().clear(it)
        }
        prefs.edit {
            clear()
            putString("last_number", currentUser?.msisdn)
        }
        // If no user is left, prefs keep only "last_number".
        val user = userDao.getUsers().firstOrNull()
        if(user != null) {
            userDao.updateIsCurrentFlag(user.msisdn, true)
            storeDataIntoPrefs(user)
        }
    }

    suspend fun logoutByMsisdn(msisdn: String) {
        val user = userDao.getUserByMsisdn(msisdn)
        userDao.deleteUserByMsisdn(msisdn)
        user?.msisdn?.let{
            database.dashboardDao().clear(it)
        }
        prefs.edit {
            clear()
            putString("last_number", user?.msisdn)
        }
        // The current user is kept ahead of the first stored one, for example when a non-current
        // number was logged out. It is stored again because clear() wiped prefs.
        val userByMsisdn = userDao.getCurrentUser() ?: userDao.getUsers().firstOrNull()
        if(userByMsisdn != null) {
            userDao.updateIsCurrentFlag(userByMsisdn.msisdn, true)
            storeDataIntoPrefs(userByMsisdn)
        }
    }

    /**
     * After logging out this number, this overload opens main, while the no-argument one opens
     * authorization before logout. Both return null.
     */
    suspend fun logoutAndNavigateToAuthorization(msisdn: String): Request? {
        logoutByMsisdn(msisdn)
        userAuthNavigator.startMain()
        return null
    }

    suspend fun logoutAndNavigateToAuthorization(): Request? {
        userAuthNavigator.startAuthorization()
        logout()
        return null
    }

    private fun storeDataIntoPrefs(future: UserModel) {
        prefs.edit {
            putString("msisdn", future.msisdn)
            putString("subscription_id", future.subscription_id)
            putString("token", future.access_token)
            putString("refresh_token", future.refresh_token)
        }
    }
}
