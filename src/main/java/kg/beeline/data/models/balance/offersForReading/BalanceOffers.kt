package kg.beeline.data.models.balance.offersForReading

/**
 * Класс данных чтения о тарифах
 *
 * @property id Идентификатор
 * @property version Версия
 * @property language Язык
 * @property createdDate Дата создания
 * @property name Имя
 * @property offer_code Код оффера
 * @property offer_url Ссылка на оффер
 *
 * @constructor Конструктор со значениями по умолчанию
 */
data class BalanceOffers(
    var id: Int? = null,
    var version: String? = null,
    var language: String? = null,
    var createdDate: String? = null,
    var name: String? = null,
    var offer_code: String? = null,
    var offer_url: String? = null
)
