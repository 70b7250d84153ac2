/*
 * Registers Koin singletons for the database from BeelineDatabase.getDatabase, its balance and
 * subscription DAOs, and a private SharedPreferences file named "prefs". Each get() is resolved by
 * Koin: the DAOs receive the database singleton, so both come from the same instance. The database
 * and the prefs need a Context, which this module does not provide.
 */
package kg.beeline.odp.common.di

import android.content.Context
import android.content.SharedPreferences
import kg.beeline.odp.common.room.BeelineDatabase
import kg.beeline.odp.common.room.dao.BalanceDAO
import kg.beeline.odp.common.room.dao.SubscriptionDAO
import org.koin.dsl.module

private fun createBalanceDAO(beelineDatabase: BeelineDatabase): BalanceDAO {
    return beelineDatabase.balance()
}

private fun createSubscriptionDAO(beelineDatabase: BeelineDatabase): SubscriptionDAO {
    return beelineDatabase.subscription()
}

private fun createDB(context: Context): BeelineDatabase {
    return BeelineDatabase.getDatabase(context)
}

private fun providePrefs(context: Context): SharedPreferences {
    return context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
}

val databaseModule = module {

    single {
        createDB(get())
    }

    single {
        createBalanceDAO(get())
    }

    single {
        createSubscriptionDAO(get())
    }

    single {
        providePrefs(get())
    }
}
