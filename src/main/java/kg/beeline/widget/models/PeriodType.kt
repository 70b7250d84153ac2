/*
 * Lists the preset and custom period choices for a range.
 */
package kg.beeline.widget.models

/**
 * Типы периодов
 */
enum class PeriodType {
    TODAY,
    THIS_MONTH,
    LAST_7_DAYS,
    LAST_30_DAYS,
    CUSTOM_RANGE
}
