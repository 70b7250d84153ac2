/*
 * Holds two times as epoch milliseconds and reports whether each is already earlier than the
 * current clock.
 */
package kg.beeline.odp.model

class OrozoCalendarItem(var time1: Long, var time2: Long) {
    
    fun isFastingInPast(): Boolean {
        return time1 < System.currentTimeMillis()
    }
    
    fun isIftarInPast(): Boolean {
        return time2 < System.currentTimeMillis()
    }
}
