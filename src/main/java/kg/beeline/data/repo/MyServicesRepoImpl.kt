/*
 * Combines the connected-service listing from ProductService with connect and recommendation calls
 * that are handed to ServiceRepoImpl and ServicesRepoImpl. Only fetchConnectedServices loads the
 * user itself and switches to Dispatchers.IO.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.ProductService
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.data.models.tariff.TaskResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyServicesRepoImpl(
    private val serviceRepo: ServiceRepoImpl,
    private val servicesRepo: ServicesRepoImpl,
    private val productService: ProductService,
    private val userDataSource: UserDataSourceImpl
) {
    /**
     * This delegates without switching dispatcher, so its threading is whatever
     * serviceRepo.connectService does.
     */
    suspend fun connectService(serviceCode: String): TaskResponse =
        serviceRepo.connectService(serviceCode)

    suspend fun fetchConnectedServices(): List<ServiceDetailed> {
        return withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            productService.fetchDetailedConnectedProducts(
                user.msisdn,
                user.subscription_id
            )
        }
    }

    suspend fun fetchRecommendedServices(): List<ServiceDetailed> =
        servicesRepo.fetchRecommendedServices()
}
