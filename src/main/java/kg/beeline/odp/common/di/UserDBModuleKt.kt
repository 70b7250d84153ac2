/*
 * Registers two Room databases and their DAOs as Koin singletons, so consumers inject DAOs rather
 * than databases. Each DAO binding resolves its owning database through get(), so the first DAO
 * request builds that database once and later requests reuse it.
 */
package kg.beeline.odp.common.di

import android.content.Context
import androidx.room.Room
import kg.beeline.data.database.AppDatabase
import kg.beeline.data.database.UserDatabase
import kg.beeline.data.database.dao.BalanceServiceDao
import kg.beeline.data.database.dao.ContentDao
import kg.beeline.data.database.dao.DashboardDao
import kg.beeline.data.database.dao.NotificationDao
import kg.beeline.data.database.dao.PopupBannersDao
import kg.beeline.data.database.dao.RemindersDao
import kg.beeline.data.database.dao.UserDao
import org.koin.dsl.module

/**
 * With createdAtStart false, no database is opened until something first requests it.
 */
val userDBDatabaseModule = module(createdAtStart = false) {
    // On a schema version change without a migration, this database's tables are dropped and
    // recreated, losing stored rows.
    single {
        Room.databaseBuilder(
            get<Context>(),
            AppDatabase::class.java, "beeline_db"
        )
        .fallbackToDestructiveMigration()
        .build()
    }
    // With no destructive fallback, a version change without a migration makes Room throw when
    // this database opens.
    single {
        Room.databaseBuilder(
            get<Context>(),
            UserDatabase::class.java, "user_db"
        )
            .build()
    }

    // Only UserDao comes from UserDatabase; every other DAO below comes from AppDatabase.
    single<UserDao> { get<UserDatabase>().userDao() }
    single<DashboardDao> { get<AppDatabase>().dashboardDao() }
    single<PopupBannersDao> { get<AppDatabase>().popupBannersDao() }
    single<NotificationDao> { get<AppDatabase>().notificationDao() }
    single<ContentDao> { get<AppDatabase>().contentDao() }
    single<BalanceServiceDao> { get<AppDatabase>().balanceServicesDao() }
    single<RemindersDao> { get<AppDatabase>().remindersDao() }
}
