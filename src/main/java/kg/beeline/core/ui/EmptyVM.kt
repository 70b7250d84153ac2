package kg.beeline.core.ui

/**
 * A concrete BaseVM with no members of its own.
 */
class EmptyVM : BaseVM()
