package kg.beeline.data.common.base

import kg.beeline.core.ui.BaseRepo

/**
 * Base of the app's repositories.
 */
abstract class BaseRepository : BaseRepo
