/*
 * Exposes a single action, R.id.toCalendar, as NavDirections that carry no arguments.
 */
package kg.beeline.odp.ui.advent_calendar.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class ParticipationFragmentDirections private constructor() {
  companion object {
    fun toCalendar(): NavDirections = ActionOnlyNavDirections(R.id.toCalendar)
  }
}
