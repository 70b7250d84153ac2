/*
 * Declares the Room database that holds BalanceDB and SubscriptionDB rows and hands out one shared
 * instance, built on the first getDatabase call.
 */
package kg.beeline.odp.common.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import kg.beeline.odp.common.room.dao.BalanceDAO
import kg.beeline.odp.common.room.dao.SubscriptionDAO
import kg.beeline.odp.common.room.db.BalanceDB
import kg.beeline.odp.common.room.db.SubscriptionDB

/**
 * The local copy of the subscriber's balances and subscription, one database for the app.
 */
@Database(entities = [BalanceDB::class, SubscriptionDB::class], version = 1, exportSchema = false)
abstract class BeelineDatabase : RoomDatabase() {

    abstract fun balance(): BalanceDAO

    abstract fun subscription(): SubscriptionDAO

    companion object {
        @Volatile
        private var instance: BeelineDatabase? = null

        /**
         * The volatile field is read without the lock, then checked again inside it, so threads
         * racing on first use build one database; the application context is kept, not the
         * caller's; destructive migration drops cached rows when the version changes without a
         * migration.
         */
        fun getDatabase(context: Context): BeelineDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, BeelineDatabase::class.java, "beeline_database")
                .fallbackToDestructiveMigration()
                .build()
                .also { instance = it }
        }
    }
}
