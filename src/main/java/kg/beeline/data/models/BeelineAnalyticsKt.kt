/*
 * Turns an analytics language constant into a numeric id.
 */
@file:JvmName("BeelineAnalyticsKt")

package kg.beeline.data.models

/**
 * The result equals the constant's ordinal, so the first declared language gives 0, and reordering
 * the enum changes every id.
 */
fun BeelineAnalyticsLang.langId(): Int {
    return BeelineAnalyticsLang.valueOf(this.name).ordinal
}
