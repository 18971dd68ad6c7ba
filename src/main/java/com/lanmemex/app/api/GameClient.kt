/*
 * Builds Retrofit services for the game host. apiService creates a Retrofit instance with the
 * sandwich ApiResponse call adapter, Gson conversion and an OkHttp client whose interceptor adds
 * app, device and security headers to every request. Header values are read from LanmeMexApp.prefs
 * and appVersion when each request is sent, so a changed token or checksum applies to the next
 * request without rebuilding anything. Each apiService call builds a new Retrofit and a new
 * OkHttpClient.
 */
package com.lanmemex.app.api

import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import com.lanmemex.app.app.LanmeMexApp
import android.os.Build
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object GameClient {

    private fun retrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(createOkHttpClient())
            .build()
    }

    /**
     * The JVM system property lanmemex.api.url (e.g. a local stand-in server), when set, replaces
     * the game host; its games live under "game/v1/" there.
     */
    private fun baseUrl(): String =
        System.getProperty("lanmemex.api.url")?.let { it.removeSuffix("/") + "/game/v1/" }
            ?: "https://runner-api.gamehost.example/v1/"

    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .addNetworkInterceptor(createInterceptor())
            .addInterceptor(object : Interceptor {
                // This is an application interceptor, so it runs before the network logging
                // interceptor, and every request already carries these headers when it is logged;
                // header() replaces any value of the same name that the call already set.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val currentAppVersion = LanmeMexApp.appVersion
                    // Missing prefs fall back to an empty string, or 0 for the timestamp, so each
                    // header is always sent even when its value is blank.
                    val request = chain.request()
                        .newBuilder()
                        .header(
                            "User-Agent",
                            "LanmeMex/$currentAppVersion Android/${Build.VERSION.SDK_INT}"
                        )
                        .header("app_version", currentAppVersion)
                        .header("app_platform", "ANDROID")
                        .header(
                            "Authorization",
                            LanmeMexApp.prefs.getString("PREF_FIREBASE_TOKEN", "") ?: ""
                        )
                        .header(
                            "x-device-id",
                            LanmeMexApp.prefs.getString("PREF_DEVICE_ID", "") ?: ""
                        )
                        .header(
                            "x-game-checksum",
                            LanmeMexApp.prefs.getString("PREF_GAME_CHECK_SUM", "") ?: ""
                        )
                        .header(
                            "x-timestamp",
                            LanmeMexApp.prefs.getLong("PREF_GAME_TIMESTAMP", 0).toString()
                        )
                        .header("x-security-level", "1.0.1")
                        .header("Content-Type", "application/json")
                        .header("Accept-Language", Locale.getDefault().language)
                        .build()
                    return chain.proceed(request)
                }
            })
            .build()
    }

    private fun createInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // At level NONE this interceptor logs nothing.
            this.level = HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * Endpoint paths have no leading slash, so they resolve under baseUrl(). For example, if the
     * property ends in a slash, that slash is removed before game/v1/ is added, which gives a
     * single slash before game/v1/ and games/{externalId} ends up under it.
     */
    fun <T> apiService(service: Class<T>): T {
        return retrofit().create(service)
    }
}
