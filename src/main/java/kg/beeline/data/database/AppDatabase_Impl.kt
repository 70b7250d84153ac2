/*
 * Implements the database over one table map in the companion. That map gives the open helper its
 * CREATE statements, the invalidation tracker its table names, and clearAllTables its DELETE
 * targets. DAOs are built lazily, each given this database, and the accessors return those
 * instances. Opening the database stores it in mDatabase and hands it to
 * internalInitInvalidationTracker to start Room's change tracking.
 */
package kg.beeline.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kg.beeline.data.database.dao.BalanceServiceDao
import kg.beeline.data.database.dao.BalanceServiceDao_Impl
import kg.beeline.data.database.dao.CalendarDao
import kg.beeline.data.database.dao.CalendarDao_Impl
import kg.beeline.data.database.dao.ContentDao
import kg.beeline.data.database.dao.ContentDao_Impl
import kg.beeline.data.database.dao.DashboardDao
import kg.beeline.data.database.dao.DashboardDao_Impl
import kg.beeline.data.database.dao.NotificationDao
import kg.beeline.data.database.dao.NotificationDao_Impl
import kg.beeline.data.database.dao.PopupBannersDao
import kg.beeline.data.database.dao.PopupBannersDao_Impl
import kg.beeline.data.database.dao.RemindersDao
import kg.beeline.data.database.dao.RemindersDao_Impl

/**
 * Written by hand in place of Room's generated class.
 */
class AppDatabase_Impl : AppDatabase() {


    /**
     * lazy is synchronized by default, so concurrent first calls still share one DAO.
     */
    private val dashboardDao by lazy { DashboardDao_Impl(this) }
    private val balanceServiceDao by lazy { BalanceServiceDao_Impl(this) }
    private val notificationDao by lazy { NotificationDao_Impl(this) }
    private val popupBannersDao by lazy { PopupBannersDao_Impl(this) }
    private val contentDao by lazy { ContentDao_Impl(this) }
    private val remindersDao by lazy { RemindersDao_Impl(this) }
    private val calendarDao by lazy { CalendarDao_Impl(this) }

    /**
     * Version 1 with the map's schema. Raising the version makes openHelperFor drop and recreate
     * every table, losing the cached rows.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        openHelperFor(config, 1, tables) { mDatabase = it; internalInitInvalidationTracker(it) }

    /**
     * Built from the same keys, so any table added to the map is tracked too. A table missing from
     * the map would not notify live queries.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, *tables.keys.toTypedArray())

    override fun clearAllTables() {
        // All deletes run in one transaction through write. The tables remain, and DELETE does not
        // reset the AUTOINCREMENT counters of notifications and popup_banners.
        write { tables.keys.forEach { execSQL("DELETE FROM `$it`") } }
    }

    override fun dashboardDao(): DashboardDao = dashboardDao
    override fun popupBannersDao(): PopupBannersDao = popupBannersDao
    override fun notificationDao(): NotificationDao = notificationDao
    override fun contentDao(): ContentDao = contentDao
    override fun balanceServicesDao(): BalanceServiceDao = balanceServiceDao
    override fun remindersDao(): RemindersDao = remindersDao
    override fun calendarDao(): CalendarDao = calendarDao

    /**
     * Each key must match the table name in its CREATE statement, since the keys drive DROP,
     * DELETE and tracking. dashboards keeps at most one row per msisdn, its primary key, and
     * content_headers, content_bodies and reminders are keyed by position. linkedMapOf keeps this
     * order for creating, dropping and clearing.
     */
    companion object {
        // A constant: RoomDatabase builds the invalidation tracker before this class's own fields are set.
        private val tables = linkedMapOf(
            "dashboards" to "CREATE TABLE IF NOT EXISTS `dashboards` (`dashboard` TEXT, `msisdn` TEXT NOT NULL, PRIMARY KEY(`msisdn`))",
            "balance_services_table" to "CREATE TABLE IF NOT EXISTS `balance_services_table` (`id` INTEGER NOT NULL, `service_id` INTEGER, `name` TEXT, `image` TEXT, `available` INTEGER, `additionalFields` INTEGER, `requisiteInvisible` INTEGER, `fixedSum` INTEGER, `defaultRequisite` TEXT, `displayOrder` INTEGER, `urlPage` TEXT, `specPhones` TEXT, `provider` TEXT, `requisiteName` TEXT, `requisiteMask` TEXT, `payAlarm` TEXT, `categoryName` TEXT, `repeatable` INTEGER, `hidden` INTEGER, `category_id` INTEGER, PRIMARY KEY(`id`))",
            "notifications" to "CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msisdn` TEXT, `isRead` INTEGER NOT NULL, `json` TEXT NOT NULL)",
            "popup_banners" to "CREATE TABLE IF NOT EXISTS `popup_banners` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msisdn` TEXT NOT NULL, `json` TEXT NOT NULL)",
            "content_headers" to "CREATE TABLE IF NOT EXISTS `content_headers` (`position` INTEGER PRIMARY KEY NOT NULL, `json` TEXT NOT NULL)",
            "content_bodies" to "CREATE TABLE IF NOT EXISTS `content_bodies` (`position` INTEGER PRIMARY KEY NOT NULL, `json` TEXT NOT NULL)",
            "reminders" to "CREATE TABLE IF NOT EXISTS `reminders` (`position` INTEGER PRIMARY KEY NOT NULL, `json` TEXT NOT NULL)",
            "calendar_tasks" to "CREATE TABLE IF NOT EXISTS `calendar_tasks` (`id` INTEGER PRIMARY KEY NOT NULL, `json` TEXT NOT NULL)"
        )
    }
}
