package kg.beeline.odp.ui.personification.utils

import kg.beeline.data.models.personification.Number
import kg.beeline.data.models.personification.SearchNumberDTO

/**
 * The order service and the saved order hold a number as Number, the number search as
 * SearchNumberDTO: the same fields under two types.
 */
fun Number.toSearchNumber() = SearchNumberDTO(prefix, fullMsisdn, msisdn, msisdnType, price, newPrice)

fun SearchNumberDTO.toNumber() = Number(prefix, fullMsisdn, msisdn, msisdnType, price, newPrice)
