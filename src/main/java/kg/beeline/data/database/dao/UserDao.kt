package kg.beeline.data.database.dao

import androidx.lifecycle.LiveData
import io.reactivex.Single
import kg.beeline.data.models.user.UserModel

interface UserDao {
    suspend fun insertUser(user: UserModel)

    suspend fun getCurrentUser(): UserModel?

    fun getCurrentUserAsLiveData(): LiveData<UserModel>

    /**
     * Fails with an error when no user is current.
     */
    fun getCurrentUserRx(): Single<UserModel>

    suspend fun getUsers(): List<UserModel>

    suspend fun getUserByMsisdn(msisdn: String): UserModel?

    /** Clears the current flag of every user. */
    suspend fun updateIsCurrentFlags()

    suspend fun updateIsCurrentFlag(msisdn: String, isCurrent: Boolean)

    /** Deletes the current user. */
    suspend fun deleteUserByMsisdn()

    suspend fun deleteUserByMsisdn(msisdn: String)
}
