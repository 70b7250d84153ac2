package kg.beeline.data.repo

import android.content.SharedPreferences
import kg.beeline.data.api.BaseService
import kg.beeline.data.api.ProductService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.data.models.dashboard.ServiceTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServicesRepoImpl(
    private val baseService: BaseService,
    private val userDataSource: UserDataSourceImpl,
    private val strapiService: StrapiService,
    private val productService: ProductService,
    private val sharedPreferences: SharedPreferences
) {


    /**
     * Returns the available services for the current subscriber, with connected set to true on
     * each one whose serviceCode matches a connected service.
     */
    suspend fun fetchAvailableServices(): List<ServiceDetailed> {
        return withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            val services =
                baseService.fetchAvailableServices(user.subscription_id, user.msisdn)

            // Mark available services that the user already has connected
            val connected = fetchConnectedServices()
            connected.forEach { connectedService ->
                services.find {
                    it.serviceCode == connectedService.serviceCode
                }?.connected = true
            }

            services
        }
    }

    suspend fun fetchServiceCategories(): List<ServiceTab> {
        return withContext(Dispatchers.IO) {
            strapiService.fetchServiceTabs()
        }
    }

    /**
     * Connected product codes come from productService, and their details from Strapi in the
     * stored language. Every returned entry is flagged connected.
     */
    private suspend fun fetchConnectedServices(): List<ServiceDetailed> {
        return withContext(Dispatchers.IO) {
            val user = userDataSource.fetchUser()
            val lang = sharedPreferences.getString("initial_key", "ru")!!
            val connected = productService.fetchConnectedProducts(
                user.msisdn
            ).mapNotNull {
                it.code
            }

            val services = strapiService.fetchServices(connected, lang)

            services.forEach { service ->
                service.connected = true
            }

            services
        }

    }

    suspend fun fetchRecommendedServices(): List<ServiceDetailed> {
        return withContext(Dispatchers.IO){
            // Falls back to "ru" when no language is stored.
            val lang = sharedPreferences.getString("initial_lang","ru")
            val services = strapiService.fetchRecommendedServices(lang!!)
            services
        }
    }


}
