package kg.beeline.data.models.balance.history

/**
 * Класс для получения ответа от сервера для запроса баланса
 *
 * @property status Статус ответа
 * @property error Ошибка
 * @property data Данные по запросу [HistoryInfo]
 * @property message Сообщение от сервера
 *
 * @constructor Конструктор для ответа от сервера
 */
data class HistoryInfoResponse(
    var status: String? = null,
    var error: String? = null,
    var data: HistoryInfo? = null,
    var message: String? = null
)
