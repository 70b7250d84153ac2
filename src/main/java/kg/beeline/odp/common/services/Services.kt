package kg.beeline.odp.common.services

/**
 * The services of the personification screens under the names they import; the same APIs the
 * network bindings create (personification_order_sim and BEELINE_URL).
 */
typealias OrderSimService = kg.beeline.data.api.OrderSimService

typealias CityRegionService = kg.beeline.data.api.CityRegionService
