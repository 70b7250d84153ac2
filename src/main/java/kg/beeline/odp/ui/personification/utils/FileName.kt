package kg.beeline.odp.ui.personification.utils

import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.utils.fileName

/**
 * The cache file name of a document side, the same one CacheUtils reads.
 */
fun getFileName(side: DocSide): String = side.fileName
