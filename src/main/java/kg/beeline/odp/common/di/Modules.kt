/*
 * Groups the app's Koin modules into one list so they can be loaded together.
 */
package kg.beeline.odp.common.di

val koinModulesPersonification = listOf(
    uiModule,
    appModule,
    registrationSecretAuthorization,
    networkModule,
    myBeelineNetworkModule,
    databaseModule,
    userDBDatabaseModule
)
