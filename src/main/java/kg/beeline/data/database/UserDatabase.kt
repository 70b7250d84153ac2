package kg.beeline.data.database

import androidx.room.RoomDatabase
import kg.beeline.data.database.dao.UserDao

/**
 * The signed-in users (user_db); Room.databaseBuilder finds UserDatabase_Impl.
 */
abstract class UserDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
}
