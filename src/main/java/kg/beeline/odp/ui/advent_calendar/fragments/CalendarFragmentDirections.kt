/*
 * Builds the navigation actions that leave the calendar screen: the terms action carries
 * displayParticipateButton in a fresh Bundle built on each read, and the ranking action carries no
 * arguments.
 */
package kg.beeline.odp.ui.advent_calendar.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class CalendarFragmentDirections private constructor() {
  private data class ToTerms(
    val displayParticipateButton: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.toTerms

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key string must match the argument name the terms destination reads back.
        result.putBoolean("displayParticipateButton", this.displayParticipateButton)
        return result
      }
  }

  companion object {
    fun toTerms(displayParticipateButton: Boolean = true): NavDirections = ToTerms(displayParticipateButton)

    fun toRanking(): NavDirections = ActionOnlyNavDirections(R.id.toRanking)
  }
}
