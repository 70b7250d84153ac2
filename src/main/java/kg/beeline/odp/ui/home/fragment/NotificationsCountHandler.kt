/*
 * Shows the notification badge count, capped for display: 12 becomes 9+, 3 stays 3, and 0 hides
 * the badge.
 */
package kg.beeline.odp.ui.home.fragment

import kg.beeline.core.utils.setIsVisible
import kg.beeline.odp.databinding.FragmentHomeBinding

internal class NotificationsCountHandler(
    private val binding: FragmentHomeBinding,
): (Int) -> Unit{
    override fun invoke(t: Int) {
        binding.textNotificationsCount.text = if (t > 9) "9+" else t.toString()
        binding.textNotificationsCount.setIsVisible(t != 0)
    }

}
