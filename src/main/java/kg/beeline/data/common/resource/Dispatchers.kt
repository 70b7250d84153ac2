package kg.beeline.data.common.resource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher for blocking work (files, images).
 */
val bgDispatcher: CoroutineDispatcher = Dispatchers.IO
