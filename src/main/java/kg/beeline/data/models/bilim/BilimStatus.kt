/*
 * Pairs three application states with their display labels, which are read through status.
 */
package kg.beeline.data.models.bilim

enum class BilimStatus(val status: String){
    CONNECTED("Подключено"),
    REJECTED("Отказано"),
    NEWAPP("Новая заявка")
}
