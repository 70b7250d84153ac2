/*
 * Declares the seven DAO accessors. AppDatabase_Impl answers each with one lazily built DAO, so
 * repeated calls return the same instance.
 */
package kg.beeline.data.database

import androidx.room.RoomDatabase
import kg.beeline.data.database.dao.BalanceServiceDao
import kg.beeline.data.database.dao.CalendarDao
import kg.beeline.data.database.dao.ContentDao
import kg.beeline.data.database.dao.DashboardDao
import kg.beeline.data.database.dao.NotificationDao
import kg.beeline.data.database.dao.PopupBannersDao
import kg.beeline.data.database.dao.RemindersDao

/**
 * The app's cache (beeline_db); Room.databaseBuilder finds AppDatabase_Impl.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun dashboardDao(): DashboardDao
    abstract fun popupBannersDao(): PopupBannersDao
    abstract fun notificationDao(): NotificationDao
    abstract fun contentDao(): ContentDao
    /**
     * The accessor name is plural while the type is BalanceServiceDao; callers must use this name.
     */
    abstract fun balanceServicesDao(): BalanceServiceDao
    abstract fun remindersDao(): RemindersDao
    abstract fun calendarDao(): CalendarDao
}
