/*
 * Formats a duration as text with its two largest units. It picks Russian labels when lang is
 * exactly "ru", and the second set of labels for any other value. The arithmetic treats the input
 * as whole seconds.
 */
package kg.beeline.odp.utils

class BonusTime(var lang:String) {
    fun timeDiff(timeDifferenceMilliseconds:Int) : String {
        // Each unit subtracts the larger units already taken. For example, 90061 gives days 1,
        // hours 25-24=1, min 1501-1440-60=1 and sec 1, so the output is "1 дн. 1 ч.".
        val days        = (timeDifferenceMilliseconds / 86400)
        val hours       = (timeDifferenceMilliseconds / (3600) - (days * 24))
        val min         = (timeDifferenceMilliseconds / (60) - (days * 24 * 60) - (hours * 60))
        val sec         = (timeDifferenceMilliseconds - (days * 86400) - (hours * 3600) - (min * 60))


        // The first non-zero unit picks the branch, so seconds appear only for durations under one
        // hour.
        return if (lang.contentEquals("ru")){
            when {
                days > 0 -> {
                    "$days дн. $hours ч."
                }
                hours > 0 -> {
                    "$hours ч. $min м."
                }
                min > 0 -> {
                    "$min м. $sec с."
                }
                else -> "$sec с."
            }
        } else{
            when {
                days > 0 -> {
                    "$days күн $hours сааттан"
                }
                hours > 0 -> {
                    "$hours саат $min мүнөттөн"
                }
                min > 0 -> {
                    "$min мүнөт $sec секунддан"
                }
                else -> "$sec секунддан"
            }
        }
    }
}
