package kg.beeline.odp.common

import androidx.lifecycle.ViewModel
import kg.beeline.core.ui.BaseRepo

/**
 * Base of the personification view models, each built on the repository it is given.
 */
abstract class BaseViewModel(repository: BaseRepo? = null) : ViewModel()
