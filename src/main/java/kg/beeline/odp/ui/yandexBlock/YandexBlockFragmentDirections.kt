/*
 * Builds the navigation action from the Yandex block screen to the tariffs list. The companion
 * factory wraps a boolean flag in a private NavDirections, whose bundle carries that flag under
 * the key isYandexBlock.
 */
package kg.beeline.odp.ui.yandexBlock

import android.os.Bundle
import androidx.navigation.NavDirections
import kg.beeline.odp.R

class YandexBlockFragmentDirections private constructor() {
  private data class ActionYandexBlockTestFragmentToTariffsListFragment(
    val isYandexBlock: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_yandexBlockTestFragment_to_tariffsListFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on each read of arguments, so it always holds the flag stored in
        // this instance.
        result.putBoolean("isYandexBlock", this.isYandexBlock)
        return result
      }
  }

  companion object {
    fun actionYandexBlockTestFragmentToTariffsListFragment(isYandexBlock: Boolean = false):
        NavDirections = ActionYandexBlockTestFragmentToTariffsListFragment(isYandexBlock)
  }
}
