// Koin's registration internals (root scope qualifier, type indexing, eager creation) are
// internal API; they are called here directly, as the module DSL would do inline.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package kg.beeline.odp.common.di

import kg.beeline.data.api.AuthorizationService
import kg.beeline.data.api.BalanceService
import kg.beeline.data.api.BeelineAnalyticsService
import kg.beeline.data.api.BilimService
import kg.beeline.data.api.CityRegionService
import kg.beeline.data.api.HeaderEnrichmentService
import kg.beeline.data.api.OrderSimService
import kg.beeline.data.api.QuestAddAccountService
import kg.beeline.data.api.RecoverSimCardService
import kg.beeline.data.api.SearchNumberService
import kg.beeline.data.api.StrapiService
import kg.beeline.data.network.interceptor.BalanceInterceptor
import kg.beeline.data.network.interceptor.authorization.AuthorizationInterceptor
import kg.beeline.data.network.interceptor.error.BaseErrorInterceptor
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * Registers the network layer in a Koin module and builds no objects itself. It adds root-scope
 * singletons for SharedPreferences, ContentResolver and three interceptors, a factory for
 * OkHttpClient.Builder, nine Retrofit singletons told apart only by named qualifiers, and eleven
 * API service interfaces, two as singletons and nine as factories. Every entry follows one recipe:
 * a definition object goes into a BeanDefinition, which is wrapped in a single or factory instance
 * holder, indexed in the module and, for singletons only, queued for eager creation. Because it
 * implements Function1<Module, Unit>, the object can stand in for a module declaration lambda, and
 * Koin calls the definition objects only when an instance is resolved.
 */
internal object NetworkModuleBindings : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The root scope qualifier makes the entry global, so it lives as long as the Koin
        // application rather than inside an Android or custom scope.
        val qualifier_1 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_1 = SharedPreferencesDefinition
        // BeanDefinition arguments are, in order: scope, the class it is looked up by, the
        // optional name (null here), the object that builds the instance, the kind, and secondary
        // types. The empty secondary list means nothing else resolves to this entry.
        // SingleInstanceFactory keeps the first instance it builds and returns that same instance
        // on every later get.
        val factory_2 = SingleInstanceFactory(BeanDefinition(qualifier_1, android.content.SharedPreferences::class, null, localDefinition_1, org.koin.core.definition.Kind.Singleton, emptyList()))
        // Indexing stores the factory under a key made of the class, the name and the scope. That
        // key is what a later get<SharedPreferences>() looks up, so it must be unique across
        // loaded modules for this type and name.
        module.indexPrimaryType(factory_2)
        // This is true only when the module was declared with createdAtStart. In that case the
        // singleton is added to the module's eager set and is built as soon as the module loads,
        // so a failure in its definition shows up at startup rather than on first use.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_2)
        }
        // This is the value the module DSL returns so that extra bindings can be chained on. It is
        // not kept here, so each entry is found only under its own primary class and name.
        org.koin.core.definition.KoinDefinition(module, factory_2)
        val qualifier_3 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_3 = AuthorizationInterceptorDefinition
        // This interceptor is registered as a singleton, so every client that resolves it shares
        // one instance and any state it holds.
        val factory_4 = SingleInstanceFactory(BeanDefinition(qualifier_3, AuthorizationInterceptor::class, null, localDefinition_3, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_4)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_4)
        }
        org.koin.core.definition.KoinDefinition(module, factory_4)
        val qualifier_5 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_5 = ContentResolverDefinition
        // Registering ContentResolver as a singleton means all consumers get the same resolver
        // object that the definition returns first.
        val factory_6 = SingleInstanceFactory(BeanDefinition(qualifier_5, android.content.ContentResolver::class, null, localDefinition_5, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_6)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_6)
        }
        org.koin.core.definition.KoinDefinition(module, factory_6)
        val qualifier_7 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_7 = BalanceInterceptorDefinition
        val factory_8 = SingleInstanceFactory(BeanDefinition(qualifier_7, BalanceInterceptor::class, null, localDefinition_7, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_8)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_8)
        }
        org.koin.core.definition.KoinDefinition(module, factory_8)
        val qualifier_9 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_9 = OkHttpClientBuilderDefinition
        // A factory: each Retrofit below adds its own interceptors to the builder it gets, so a
        // shared builder would hand every client the interceptors of the ones built before it.
        val factory_10 = FactoryInstanceFactory(BeanDefinition(qualifier_9, okhttp3.OkHttpClient.Builder::class, null, localDefinition_9, org.koin.core.definition.Kind.Factory, emptyList()))
        // A factory entry has no eager-creation step because Koin builds a new builder on each
        // get, so there is nothing to create when the module loads.
        module.indexPrimaryType(factory_10)
        org.koin.core.definition.KoinDefinition(module, factory_10)
        val qualifier_11 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_11 = BaseErrorInterceptorDefinition
        val factory_12 = SingleInstanceFactory(BeanDefinition(qualifier_11, BaseErrorInterceptor::class, null, localDefinition_11, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_12)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_12)
        }
        org.koin.core.definition.KoinDefinition(module, factory_12)
        // In this and the other Retrofit entries, the variable named qualifier holds the name, not
        // the scope. Consumers must request exactly get<Retrofit>(named("AUTHORIZATION")), with
        // the same case-sensitive string, or resolution fails.
        val qualifier_13 = org.koin.core.qualifier.named("AUTHORIZATION")
        val localDefinition_13 = AuthorizationRetrofitDefinition
        // The scope is passed inline here, and the name goes in the third argument. All nine
        // Retrofit entries share the class retrofit2.Retrofit, so their names alone keep their
        // index keys from colliding.
        val factory_14 = SingleInstanceFactory(BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, retrofit2.Retrofit::class, qualifier_13, localDefinition_13, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_14)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_14)
        }
        org.koin.core.definition.KoinDefinition(module, factory_14)
        val qualifier_15 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_15 = AuthorizationServiceDefinition
        // AuthorizationService and BalanceService are singletons, unlike the services registered
        // later. Every consumer of these two shares one proxy for the life of the root scope.
        val factory_16 = SingleInstanceFactory(BeanDefinition(qualifier_15, AuthorizationService::class, null, localDefinition_15, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_16)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_16)
        }
        org.koin.core.definition.KoinDefinition(module, factory_16)
        val qualifier_17 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_17 = BalanceServiceDefinition
        val factory_18 = SingleInstanceFactory(BeanDefinition(qualifier_17, BalanceService::class, null, localDefinition_17, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_18)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_18)
        }
        org.koin.core.definition.KoinDefinition(module, factory_18)
        // This is a second Retrofit under a different name. Swapping or mistyping a name string
        // would route a consumer to another client without any compile-time error.
        val qualifier_19 = org.koin.core.qualifier.named("BALANCE")
        val localDefinition_19 = BalanceRetrofitDefinition
        val factory_20 = SingleInstanceFactory(BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, retrofit2.Retrofit::class, qualifier_19, localDefinition_19, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_20)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_20)
        }
        org.koin.core.definition.KoinDefinition(module, factory_20)
        // The Retrofit names differ in style, some upper case and some with a prefix and colon.
        // The whole string is the key, so a lookup must copy each one exactly as written.
        val qualifier_21 = org.koin.core.qualifier.named("MY_BEELINE_NO_AUTH")
        val localDefinition_21 = NoAuthRetrofitDefinition
        val factory_22 = SingleInstanceFactory(BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, retrofit2.Retrofit::class, qualifier_21, localDefinition_21, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_22)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_22)
        }
        org.koin.core.definition.KoinDefinition(module, factory_22)
        val qualifier_23 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_23 = QuestAddAccountServiceDefinition
        // As a factory, QuestAddAccountService is created anew on each get, and the definition
        // object runs every time. This makes it cheap to hold briefly, but callers should not
        // expect identity between two injections.
        val factory_24 = FactoryInstanceFactory(BeanDefinition(qualifier_23, QuestAddAccountService::class, null, localDefinition_23, org.koin.core.definition.Kind.Factory, emptyList()))
        module.indexPrimaryType(factory_24)
        org.koin.core.definition.KoinDefinition(module, factory_24)
        val qualifier_25 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_25 = RecoverSimCardServiceDefinition
        // This service is also a factory: each get runs its definition object again and returns a
        // separate instance.
        val factory_26 = FactoryInstanceFactory(BeanDefinition(qualifier_25, RecoverSimCardService::class, null, localDefinition_25, org.koin.core.definition.Kind.Factory, emptyList()))
        module.indexPrimaryType(factory_26)
        org.koin.core.definition.KoinDefinition(module, factory_26)
        val qualifier_27 = org.koin.core.qualifier.named("STRAPI_SERVICE")
        val localDefinition_27 = StrapiRetrofitDefinition
        // The Retrofit singletons can also be queued for eager creation, so when createdAtStart is
        // set their definition objects run while the module loads.
        val factory_28 = SingleInstanceFactory(BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, retrofit2.Retrofit::class, qualifier_27, localDefinition_27, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_28)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_28)
        }
        org.koin.core.definition.KoinDefinition(module, factory_28)
        val qualifier_29 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_29 = StrapiServiceDefinition
        // StrapiService is registered right after a Retrofit, but order has no effect here. Koin
        // resolves any dependency between them by key when get is called, not while this method
        // registers them.
        val factory_30 = FactoryInstanceFactory(BeanDefinition(qualifier_29, StrapiService::class, null, localDefinition_29, org.koin.core.definition.Kind.Factory, emptyList()))
        module.indexPrimaryType(factory_30)
        org.koin.core.definition.KoinDefinition(module, factory_30)
        val qualifier_31 = org.koin.core.qualifier.named("HEADER_ENRICHMENT_SERVICE")
        val localDefinition_31 = HeaderEnrichmentRetrofitDefinition
        val factory_32 = SingleInstanceFactory(BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, retrofit2.Retrofit::class, qualifier_31, localDefinition_31, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_32)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_32)
        }
        org.koin.core.definition.KoinDefinition(module, factory_32)
        val qualifier_33 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_33 = HeaderEnrichmentServiceDefinition
        val factory_34 = FactoryInstanceFactory(BeanDefinition(qualifier_33, HeaderEnrichmentService::class, null, localDefinition_33, org.koin.core.definition.Kind.Factory, emptyList()))
        module.indexPrimaryType(factory_34)
        org.koin.core.definition.KoinDefinition(module, factory_34)
        val qualifier_35 = org.koin.core.qualifier.named("BEELINE_URL")
        val localDefinition_35 = BeelineUrlRetrofitDefinition
        // This Retrofit follows the same singleton recipe as the others. It shares the Retrofit
        // class with them and is kept apart only by its name.
        val factory_36 = SingleInstanceFactory(BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, retrofit2.Retrofit::class, qualifier_35, localDefinition_35, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_36)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_36)
        }
        org.koin.core.definition.KoinDefinition(module, factory_36)
        val qualifier_37 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_37 = CityRegionServiceDefinition
        val factory_38 = FactoryInstanceFactory(BeanDefinition(qualifier_37, CityRegionService::class, null, localDefinition_37, org.koin.core.definition.Kind.Factory, emptyList()))
        module.indexPrimaryType(factory_38)
        org.koin.core.definition.KoinDefinition(module, factory_38)
        val qualifier_39 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_39 = BeelineAnalyticsServiceDefinition
        // BeelineAnalyticsService has no Retrofit registered directly before it. Whatever it
        // depends on is resolved through its definition object at get time.
        val factory_40 = FactoryInstanceFactory(BeanDefinition(qualifier_39, BeelineAnalyticsService::class, null, localDefinition_39, org.koin.core.definition.Kind.Factory, emptyList()))
        module.indexPrimaryType(factory_40)
        org.koin.core.definition.KoinDefinition(module, factory_40)
        val qualifier_41 = org.koin.core.qualifier.named("personification_order_sim")
        val localDefinition_41 = PersonificationRetrofitDefinition
        val factory_42 = SingleInstanceFactory(BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, retrofit2.Retrofit::class, qualifier_41, localDefinition_41, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_42)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_42)
        }
        org.koin.core.definition.KoinDefinition(module, factory_42)
        val qualifier_43 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_43 = OrderSimServiceDefinition
        val factory_44 = FactoryInstanceFactory(BeanDefinition(qualifier_43, OrderSimService::class, null, localDefinition_43, org.koin.core.definition.Kind.Factory, emptyList()))
        module.indexPrimaryType(factory_44)
        org.koin.core.definition.KoinDefinition(module, factory_44)
        val qualifier_45 = org.koin.core.qualifier.named("coin:numberSearchService")
        val localDefinition_45 = NumberSearchRetrofitDefinition
        // The colon is part of the name string. The lookup key is the full text
        // "coin:numberSearchService", and Koin does not split it.
        val factory_46 = SingleInstanceFactory(BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, retrofit2.Retrofit::class, qualifier_45, localDefinition_45, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_46)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_46)
        }
        org.koin.core.definition.KoinDefinition(module, factory_46)
        val qualifier_47 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_47 = SearchNumberServiceDefinition
        val factory_48 = FactoryInstanceFactory(BeanDefinition(qualifier_47, SearchNumberService::class, null, localDefinition_47, org.koin.core.definition.Kind.Factory, emptyList()))
        module.indexPrimaryType(factory_48)
        org.koin.core.definition.KoinDefinition(module, factory_48)
        val qualifier_49 = org.koin.core.qualifier.named("coin:bilim")
        val localDefinition_49 = BilimRetrofitDefinition
        // This is the last Retrofit. It is eager under createdAtStart like the other eight, while
        // the service after it is not.
        val factory_50 = SingleInstanceFactory(BeanDefinition(org.koin.core.registry.ScopeRegistry.rootScopeQualifier, retrofit2.Retrofit::class, qualifier_49, localDefinition_49, org.koin.core.definition.Kind.Singleton, emptyList()))
        module.indexPrimaryType(factory_50)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(factory_50)
        }
        org.koin.core.definition.KoinDefinition(module, factory_50)
        val qualifier_51 = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val localDefinition_51 = BilimServiceDefinition
        val factory_52 = FactoryInstanceFactory(BeanDefinition(qualifier_51, BilimService::class, null, localDefinition_51, org.koin.core.definition.Kind.Factory, emptyList()))
        module.indexPrimaryType(factory_52)
        // The final entry is a factory, so it is never built at module start, even when the module
        // is createdAtStart.
        org.koin.core.definition.KoinDefinition(module, factory_52)
    }
}
