/*
 * Wires the SDK's network layer into a Koin module. An OkHttp client with API-key and logging
 * interceptors feeds one Retrofit instance built on baseUrl with Gson conversion, and that
 * instance creates the IxsarelAPI service the repositories receive. Retrofit and the repositories
 * are singletons, while the client, interceptors and service are rebuilt on each lookup.
 */
package com.ixsarel.sdk.remote

import com.ixsarel.sdk.business.comments.CommentsRepository
import com.ixsarel.sdk.business.discovery.DiscoveryRepository
import com.ixsarel.sdk.business.notifications.NotificationRepository
import com.ixsarel.sdk.business.user.UserRepository
import com.ixsarel.sdk.remote.interceptors.ApiKeyInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

// The backend's address; a host (or a test with its stand-in server) may point it elsewhere before IxsarelSDK.initialize
@JvmField
var baseUrl = "https://comments.service.example"

val networkModule = module {
    // baseUrl is read only when this singleton is first resolved, so changing it afterwards leaves
    // the built Retrofit unchanged.
    single { provideRetrofit(get(), baseUrl) }
    single {
        UserRepository(get(), get(),get())
    }
    single {
        CommentsRepository(get(), get())
    }
    single {
        NotificationRepository(get(), get())
    }
    single {
        DiscoveryRepository(get(),get())
    }
    // As a factory, each injection calls create again on the shared Retrofit.
    factory { get<Retrofit>().create(IxsarelAPI::class.java) }
    factory { providesHttplogging() }
    factory { providesOkHttpClient(get(), get()) }
    factory { providesApiKeyInterceptor() }
}

fun provideRetrofit(okHttpClient: OkHttpClient, url: String): Retrofit {
    return retrofit2.Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
fun providesOkHttpClient(
    interceptor: HttpLoggingInterceptor,
    apiKeyInterceptor: ApiKeyInterceptor
): OkHttpClient {
    // Interceptors run in the order added, so the logging interceptor sees each request after the
    // API-key interceptor has handled it.
    return OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(apiKeyInterceptor)
        .addInterceptor(interceptor)
        .build()
}

fun providesApiKeyInterceptor(): ApiKeyInterceptor {
    return ApiKeyInterceptor()
}

fun providesHttplogging(): HttpLoggingInterceptor {
    val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
    // NONE logs nothing, so the interceptor is in the chain but silent.
    interceptor.level =
        HttpLoggingInterceptor.Level.NONE
    return interceptor
}

/**
 * Shorthand for Retrofit.create using the reified type T.
 */
inline fun <reified T> createWebService(retrofit: Retrofit): T {
    return retrofit.create(T::class.java)
}
