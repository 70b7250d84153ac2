package kg.beeline.data.models.balance.offersForReading

/**
 * Класс данных для получения ответа от сервера для чтения о тарифов
 *
 * @property status Статус ответа
 * @property error Ошибка
 * @property data Данные списка по тарифам
 * @property message Сообщение от сервера
 *
 * @constructor Конструктор со значениями по умолчанию
 */
data class BalanceOffersResponse(
    var status: String? = null,
    var error: String? = null,
    var data: MutableList<BalanceOffers> = mutableListOf(),
    var message: String? = null
)
