/*
 * Supplies the open helper, schema, invalidation tracking and DAO instances that Room needs for
 * BeelineDatabase. createOpenHelper builds both tables through RoomOpenHelper, onOpen hands the
 * opened database to Room and starts table tracking, and each DAO is created on first use and then
 * reused.
 */
package kg.beeline.odp.common.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kg.beeline.odp.common.room.dao.BalanceDAO
import kg.beeline.odp.common.room.dao.BalanceDAO_Impl
import kg.beeline.odp.common.room.dao.SubscriptionDAO
import kg.beeline.odp.common.room.dao.SubscriptionDAO_Impl

/**
 * Room's implementation of BeelineDatabase, written in the shape its annotation processor gives:
 * the two tables and their DAOs.
 */
@Suppress("ClassName")
class BeelineDatabase_Impl : BeelineDatabase() {

    /**
     * Lazy, so each DAO is built once, on the first call of its accessor, and shared by every
     * caller.
     */
    private val balanceDao by lazy { BalanceDAO_Impl(this) }
    private val subscriptionDao by lazy { SubscriptionDAO_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The version 1 given to the delegate must match the @Database version; the string passed
        // after the delegate is the schema identity that Room stores and compares on open.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // BalanceDB is keyed by (id, userId), so one balance id may appear once per user;
                // SubscriptionDB is keyed by userId, so each user has at most one row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BalanceDB` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `balanceName` TEXT, `totalAmount` REAL, `amount` TEXT, `availableAmount` TEXT, `dedicatedAccountId` INTEGER, `unit` TEXT, `expiryAt` TEXT, `productId` TEXT, `type` TEXT, `hasPhoneBalance` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `SubscriptionDB` (`userId` TEXT NOT NULL, `title` TEXT, PRIMARY KEY(`userId`))")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `BalanceDB`")
                db.execSQL("DROP TABLE IF EXISTS `SubscriptionDB`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            // Storing the database in mDatabase and starting the invalidation tracker here is what
            // lets the DAOs' Flow and LiveData reads see table changes.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, "beeline_database_1")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, "BalanceDB", "SubscriptionDB")

    /**
     * Both deletes run in one transaction, so the rows of every user leave both tables together or
     * not at all.
     */
    override fun clearAllTables() = runInTransaction {
        openHelper.writableDatabase.execSQL("DELETE FROM `BalanceDB`")
        openHelper.writableDatabase.execSQL("DELETE FROM `SubscriptionDB`")
    }

    override fun balance(): BalanceDAO = balanceDao

    override fun subscription(): SubscriptionDAO = subscriptionDao
}
