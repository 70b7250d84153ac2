package kg.beeline.data.database.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import io.reactivex.Single
import kg.beeline.data.database.liveQuery
import kg.beeline.data.database.long
import kg.beeline.data.database.queryList
import kg.beeline.data.database.roomGson
import kg.beeline.data.database.string
import kg.beeline.data.database.write
import kg.beeline.data.models.user.UserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Users are stored as JSON, keyed by msisdn, with the current flag in its own column.
 */
class UserDao_Impl(private val db: RoomDatabase) : UserDao {

    private fun user(cursor: Cursor): UserModel =
        roomGson.fromJson(cursor.string("json"), UserModel::class.java).apply {
            isCurrent = cursor.long("isCurrent") != 0L
        }

    private fun current(): UserModel? =
        db.queryList("SELECT * FROM users WHERE isCurrent = 1 LIMIT 1", emptyArray(), ::user).firstOrNull()

    override suspend fun insertUser(user: UserModel) = withContext(Dispatchers.IO) {
        db.write {
            execSQL(
                "INSERT OR REPLACE INTO users (msisdn, isCurrent, json) VALUES (?, ?, ?)",
                arrayOf<Any?>(user.msisdn, if (user.isCurrent) 1 else 0, roomGson.toJson(user))
            )
        }
    }

    override suspend fun getCurrentUser(): UserModel? = withContext(Dispatchers.IO) { current() }

    @Suppress("UNCHECKED_CAST")
    override fun getCurrentUserAsLiveData(): LiveData<UserModel> =
        db.liveQuery(arrayOf("users")) { current() } as LiveData<UserModel>

    override fun getCurrentUserRx(): Single<UserModel> = Single.fromCallable {
        current() ?: throw NoSuchElementException("No current user")
    }

    override suspend fun getUsers(): List<UserModel> = withContext(Dispatchers.IO) {
        db.queryList("SELECT * FROM users", emptyArray(), ::user)
    }

    override suspend fun getUserByMsisdn(msisdn: String): UserModel? = withContext(Dispatchers.IO) {
        db.queryList("SELECT * FROM users WHERE msisdn = ? LIMIT 1", arrayOf(msisdn), ::user).firstOrNull()
    }

    override suspend fun updateIsCurrentFlags() = withContext(Dispatchers.IO) {
        db.write { execSQL("UPDATE users SET isCurrent = 0") }
    }

    override suspend fun updateIsCurrentFlag(msisdn: String, isCurrent: Boolean) = withContext(Dispatchers.IO) {
        db.write { execSQL("UPDATE users SET isCurrent = ? WHERE msisdn = ?", arrayOf<Any?>(if (isCurrent) 1 else 0, msisdn)) }
    }

    override suspend fun deleteUserByMsisdn() = withContext(Dispatchers.IO) {
        db.write { execSQL("DELETE FROM users WHERE isCurrent = 1") }
    }

    override suspend fun deleteUserByMsisdn(msisdn: String) = withContext(Dispatchers.IO) {
        db.write { execSQL("DELETE FROM users WHERE msisdn = ?", arrayOf<Any?>(msisdn)) }
    }
}
