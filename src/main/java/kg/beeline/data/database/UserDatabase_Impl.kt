package kg.beeline.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kg.beeline.data.database.dao.UserDao
import kg.beeline.data.database.dao.UserDao_Impl

/**
 * Written by hand in place of Room's generated class.
 */
class UserDatabase_Impl : UserDatabase() {


    private val userDao by lazy { UserDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        openHelperFor(config, 1, tables) { mDatabase = it; internalInitInvalidationTracker(it) }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, *tables.keys.toTypedArray())

    override fun clearAllTables() {
        write { execSQL("DELETE FROM `users`") }
    }

    override fun userDao(): UserDao = userDao

    companion object {
        // A constant: RoomDatabase builds the invalidation tracker before this class's own fields are set.
        private val tables = linkedMapOf(
            "users" to "CREATE TABLE IF NOT EXISTS `users` (`msisdn` TEXT PRIMARY KEY NOT NULL, `isCurrent` INTEGER NOT NULL, `json` TEXT NOT NULL)"
        )
    }
}
