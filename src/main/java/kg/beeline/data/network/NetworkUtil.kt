/*
 * Builds the OkHttp clients and Retrofit instances used to reach the app's backends. Callers first
 * get an OkHttpClient.Builder from provideOkHttpBuilder or provideOkHttpWithAuthenticatorBuilder.
 * These set 45-second timeouts, a TLSv1.2 socket factory and a LanguageInterceptor. The builder
 * then goes to one of the provide*Retrofit functions, which attach error, authorization or balance
 * interceptors, an authenticator or a cookie jar before building the client. The builder is
 * changed in place, so anything added stays on it for later calls, and most factories guard
 * against repeat interceptors with addInterceptorIfNotExists.
 */
package kg.beeline.data.network

import android.content.Context
import android.content.SharedPreferences

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor

import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import kg.beeline.data.common.ApiKeys
import kg.beeline.data.network.interceptor.BalanceInterceptor
import kg.beeline.data.network.interceptor.LanguageInterceptor
import kg.beeline.data.network.interceptor.authorization.AuthorizationInterceptor
import kg.beeline.data.network.interceptor.authorization.BaseAuthorizationInterceptor
import kg.beeline.data.network.interceptor.authorization.BilimAuthorizationInterceptor
import kg.beeline.data.network.interceptor.error.BaseErrorInterceptor
import kg.beeline.data.network.interceptor.error.BillingErrorInterceptor
import kg.beeline.data.network.interceptor.error.CommonErrorInterceptor

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * @return Retrofit object with Base error interceptor, without Authorization interceptor
 */
fun provideBalanceRetrofit(
    okHttpBuilder: OkHttpClient.Builder,
    url: String,
    errorInterceptor: BaseErrorInterceptor? = null,
    balanceInterceptor: BalanceInterceptor? = null
): Retrofit {
    // Unlike most factories, both interceptors are appended with plain addInterceptor, so passing
    // the same builder twice adds them twice. The error interceptor is added first and so wraps
    // the balance interceptor.
    errorInterceptor?.let {
        okHttpBuilder.addInterceptor(it)
    }

    balanceInterceptor?.let {
        okHttpBuilder.addInterceptor(it)
    }

    return Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpBuilder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

/**
 * @return Retrofit object for the main api
 */
fun provideMyBeelineRetrofit(
    okHttpBuilder: OkHttpClient.Builder,
    errorInterceptor: BillingErrorInterceptor? = null,
    authInterceptor: BaseAuthorizationInterceptor? = null
): Retrofit {
    // The error interceptor goes in before the auth interceptor, so it sits outside it in OkHttp's
    // application chain and sees the response the auth interceptor returns.
    errorInterceptor?.let {
        okHttpBuilder.addInterceptorIfNotExists(it)
    }

    authInterceptor?.let {
        okHttpBuilder.addInterceptorIfNotExists(it)
    }

    return Retrofit.Builder()
        .baseUrl(ApiKeys.myBeelineUrl())
        .client(okHttpBuilder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

/**
 * Adds the interceptor only if the builder doesn't contain it yet.
 */
fun OkHttpClient.Builder.addInterceptorIfNotExists(interceptor: Interceptor) {
    // List.contains compares with equals, which for interceptors that don't override it means the
    // same instance, so a new but equivalent interceptor is still added.
    if (interceptors().contains(interceptor))
        return
    addInterceptor(interceptor)
}

/**
 * @return Retrofit object with Base error interceptor, Authorization interceptor and Authenticator
 */
fun provideRetrofit(
    okHttpBuilder: OkHttpClient.Builder,
    url: String,
    errorInterceptor: BaseErrorInterceptor? = null,
    authInterceptor: AuthorizationInterceptor? = null,
    authenticator: Authenticator? = null
): Retrofit {
    errorInterceptor?.let {
        okHttpBuilder.addInterceptorIfNotExists(it)
    }

    authInterceptor?.let {
        okHttpBuilder.addInterceptorIfNotExists(it)
    }

    // authenticator() replaces any authenticator already on the builder, such as one set by
    // provideOkHttpWithAuthenticatorBuilder. When the argument is null, the existing one is kept.
    authenticator?.let {
        okHttpBuilder.authenticator(it)
    }

    return Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpBuilder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}


/**
 * @return Retrofit object with Authorization and Base error interceptor
 */
fun provideRxRetrofit(
    okHttpBuilder: OkHttpClient.Builder,
    url: String,
    errorInterceptor: BillingErrorInterceptor? = null,
    authInterceptor: AuthorizationInterceptor? = null,
    authenticator: Authenticator? = null
): Retrofit {
    errorInterceptor?.let {
        okHttpBuilder.addInterceptorIfNotExists(it)
    }

    authInterceptor?.let {
        okHttpBuilder.addInterceptorIfNotExists(it)
    }

    authenticator?.let {
        okHttpBuilder.authenticator(it)
    }

    // Only this factory registers RxJava2CallAdapterFactory, so only services built from it can
    // declare RxJava 2 return types such as Single or Observable.
    return Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpBuilder.build())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

/**
 * @return Retrofit object with Common error interceptor and CookiesJar, without Authorization interceptor
 */
fun provideCookieRetrofit(
    okHttpBuilder: OkHttpClient.Builder,
    baseUrl: String,
    context: Context
): Retrofit {

    // Cookies are held in memory by SetCookieCache and persisted through
    // SharedPrefsCookiePersistor into SharedPreferences, so they outlive the process. This
    // replaces any cookie jar already on the builder.
    okHttpBuilder.cookieJar(
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(context)
        )
    )

    // A fresh CommonErrorInterceptor is created on each call, so repeated calls with one builder
    // stack copies of it.
    okHttpBuilder.addInterceptor(CommonErrorInterceptor())

    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpBuilder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

/**
 * @return Retrofit object with Base error interceptor and Bilim authorization interceptor
 */
fun provideBilimRetrofit(
    okHttpBuilder: OkHttpClient.Builder,
    url: String,
    errorInterceptor: BaseErrorInterceptor? = null,
    authorizationInterceptor: BilimAuthorizationInterceptor
): Retrofit {
    errorInterceptor?.let {
        okHttpBuilder.addInterceptorIfNotExists(it)
    }
    // The Bilim authorization interceptor is required here, unlike the optional ones in the other
    // factories.
    okHttpBuilder.addInterceptorIfNotExists(authorizationInterceptor)

    return Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpBuilder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

fun provideSpecialOffersRetrofit(
    okHttpBuilder: OkHttpClient.Builder,
    authorizationInterceptor: AuthorizationInterceptor
): Retrofit {
    okHttpBuilder.addInterceptorIfNotExists(authorizationInterceptor)
    return Retrofit.Builder()
        .baseUrl(ApiKeys.myBeelineUrl())
        .client(okHttpBuilder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

fun provideOkHttpBuilder(prefs: SharedPreferences): OkHttpClient.Builder {
    // LanguageInterceptor is the first interceptor on the new builder, so it runs ahead of any
    // error or auth interceptors the Retrofit factories add later.
    return OkHttpClient.Builder()
        .connectTimeout(45, TimeUnit.SECONDS)
        .writeTimeout(45, TimeUnit.SECONDS)
        .readTimeout(45, TimeUnit.SECONDS)
        .ignoreAllSSLErrors()
        .addInterceptor(LanguageInterceptor(prefs))
}

fun provideOkHttpWithAuthenticatorBuilder(
    authenticator: Authenticator,
    prefs: SharedPreferences
): OkHttpClient.Builder {
    return OkHttpClient.Builder()
        .connectTimeout(45, TimeUnit.SECONDS)
        .writeTimeout(45, TimeUnit.SECONDS)
        .readTimeout(45, TimeUnit.SECONDS)
        .authenticator(authenticator)
        .ignoreAllSSLErrors()
        .addInterceptor(LanguageInterceptor(prefs))
}

/**
 * The reified T lets a caller write provideApiService<Api>(retrofit) without passing a Class, and
 * T must be an interface for Retrofit.create.
 */
inline fun <reified T> provideApiService(retrofit: Retrofit): T {
    return retrofit.create(T::class.java)
}

fun OkHttpClient.Builder.ignoreAllSSLErrors(): OkHttpClient.Builder {
    val platformTrustManager = trustManager()
    // The context uses the platform default trust manager from trustManager(), so server
    // certificates are checked against the system trust store. OkHttp requires that same manager
    // alongside the socket factory.
    val sslContext = SSLContext.getInstance("TLSv1.2").apply {
        init(null, arrayOf<TrustManager>(platformTrustManager), SecureRandom())
    }

    // The !! throws NullPointerException if the context yields no socket factory.
    this.sslSocketFactory(sslContext.socketFactory!!, platformTrustManager)
    return this
}

fun trustManager(): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // A null KeyStore makes the factory load the platform's default CA certificates.
    factory.init(null as KeyStore?)
    // first() throws NoSuchElementException if the factory offers no X509TrustManager.
    return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
}
