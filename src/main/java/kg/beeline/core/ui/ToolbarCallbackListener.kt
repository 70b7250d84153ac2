package kg.beeline.core.ui

/**
 * Called with no arguments, it shows the toolbar with an empty title and no back button.
 */
interface ToolbarCallbackListener {
    /**
     * [show] low level visibility
     * [title] show string title on toolbar
     * [showBackButton] show back button in start view or not
     */
    fun updateToolbar(show: Boolean = true, title: String = "", showBackButton: Boolean = false)
}
