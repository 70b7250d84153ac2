package kg.beeline.data.utils

import java.util.Locale

import kg.beeline.data.models.personification.DocSide

/**
 * A fixed locale keeps the file name the same under every device locale.
 */
val DocSide.fileName get() = "doc_${name.lowercase(Locale.ENGLISH)}.png"
