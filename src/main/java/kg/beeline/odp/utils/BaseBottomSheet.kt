package kg.beeline.odp.utils

/**
 * The app's bottom sheet built from one view binding, under the name most screens import.
 */
typealias BaseBottomSheet<B> = kg.beeline.widget.sheet.BaseBottomSheet<B>
