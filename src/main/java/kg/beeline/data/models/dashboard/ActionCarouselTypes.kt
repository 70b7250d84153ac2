/*
 * Lists two action kinds, BROWSER and WEBVIEW, as named constants.
 */
package kg.beeline.data.models.dashboard

enum class ActionCarouselTypes{
    BROWSER,
    WEBVIEW
}
