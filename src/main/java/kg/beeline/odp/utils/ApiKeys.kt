package kg.beeline.odp.utils

/**
 * The app's one holder of backend addresses and keys, under the name some screens import.
 */
typealias ApiKeys = kg.beeline.data.common.ApiKeys
