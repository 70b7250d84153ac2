package kg.beeline.data.models.balance.history

/**
 * Класс данных для получения ответа от сервера для транзакций
 *
 * @property status Статус ответа
 * @property error Ошибка
 * @property data Транзакции по номеру в формате [History]
 * @property message Отдельное сообщение от сервера
 *
 * @constructor Конструктор ответа на запрос транзакций
 */
data class HistoryResponse(
    var status: String? = null,
    var error: String? = null,
    var data: History? = null,
    var message: String? = null
)
