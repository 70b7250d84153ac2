/*
 * Defines five calendar path values: tariff and service, each singular or plural, plus website.
 */
package kg.beeline.data.models

enum class CalendarPaths {
    TARIFFS,
    SERVICES,
    SERVICE,
    TARIFF,
    WEBSITE
}
