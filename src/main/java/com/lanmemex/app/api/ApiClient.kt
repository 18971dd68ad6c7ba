/*
 * Builds Retrofit service proxies for three base URLs (v1, v2 and a separate service host), each
 * using the sandwich ApiResponse call adapter and Gson. Each Retrofit is a property with a custom
 * getter. As a result, every api, apiService or appExamine call builds a new Retrofit and
 * OkHttpClient. Every request first passes through GeneralInterceptor, which stamps version,
 * platform, auth and device headers plus optional checksum and timestamp headers read from
 * preferences. It then passes through a logging interceptor set to log nothing.
 */
package com.lanmemex.app.api

import android.os.Build
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.util.getPref
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * A getter, not a stored value, so this Retrofit is rebuilt on each access.
     */
    private val retrofit: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(baseUrl("v1/", "https://api.stepapp.example/v1/"))
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(createOkHttpClient())
            .build()

    private val retrofitV2: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(baseUrl("v2/", "https://api.stepapp.example/v2/"))
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(createOkHttpClient())
            .build()

    private val retrofitAppService: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(baseUrl("service/", "https://service.stepapp.example/"))
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(createOkHttpClient())
            .build()

    /**
     * The JVM system property lanmemex.api.url (e.g. a local stand-in server), when set, replaces
     * the host of every base URL; [path] is the part under it.
     */
    private fun baseUrl(path: String, default: String): String =
        System.getProperty("lanmemex.api.url")?.let { it.removeSuffix("/") + "/" + path } ?: default

    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // Two-minute limits apply separately to connecting, reading and writing.
            connectTimeout(2, TimeUnit.MINUTES)
            readTimeout(2, TimeUnit.MINUTES)
            writeTimeout(2, TimeUnit.MINUTES)
            // Application interceptors run before network interceptors, so the logger would see
            // the headers GeneralInterceptor adds.
            addNetworkInterceptor(createInterceptor())
            addInterceptor(GeneralInterceptor())
        }.build()
    }

    private fun createInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor().apply {
            // Level NONE, so nothing is logged until this is raised.
            level = HttpLoggingInterceptor.Level.NONE
        }
        return interceptor
    }

    /**
     * isV2 false (the default) uses the v1 base URL; true uses v2.
     */
    fun <T> api(service: Class<T>, isV2: Boolean = false): T {
        return if (isV2) {
            retrofitV2.create(service)
        } else {
            retrofit.create(service)
        }
    }

    /**
     * Same result as api(service) with isV2 false.
     */
    fun <T> apiService(service: Class<T>): T {
        return retrofit.create(service)
    }

    fun <T> appExamine(service: Class<T>): T {
        return retrofitAppService.create(service)
    }

    class GeneralInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder()
            // header() replaces any existing value with the same name, so these values override
            // headers declared on the service methods.
            builder.header(
                "User-Agent",
                "StepApp/" + LanmeMexApp.appVersion + " " + "Android/" + Build.VERSION.SDK_INT
            )
            builder.header("Content-Type", "application/json")
            val lang = Locale.getDefault().language
            builder.header("Accept-Language", lang)
            builder.header("app_version", LanmeMexApp.appVersion)
            builder.header("app_platform", "ANDROID")
            // The token is sent as is, with no scheme prefix.
            builder.header("Authorization", LanmeMexApp.firebaseToken)
            builder.header("x-firebase-uid", LanmeMexApp.firebaseUid)
            builder.header("x-security-level", "1.0.1")
            // Omitted while the device id is empty.
            if (LanmeMexApp.deviceId.isNotEmpty()) {
                builder.header("x-device-id", LanmeMexApp.deviceId)
            }

            // A stored empty string, or no stored value, means the header is left out. Each
            // preference is read twice, once to test and once to send.
            if ("PREF_MINING_CHECK_SUM".getPref("").isNotEmpty()) {
                builder.header("x-mining-checksum", "PREF_MINING_CHECK_SUM".getPref(""))
            }

            if ("PREF_MINING_TIMESTAMP".getPref(0L) != 0L) {
                builder.header(
                    "x-timestamp",
                    "PREF_MINING_TIMESTAMP".getPref(0L).toString()
                )
            }

            if ("PREF_GAME_CHECK_SUM".getPref("").isNotEmpty()) {
                builder.header("x-game-checksum", "PREF_GAME_CHECK_SUM".getPref(""))
            }

            // Both timestamps use the x-timestamp header. header() replaces rather than appends,
            // so the game timestamp wins. For example, with mining 100 and game 200 the request
            // carries x-timestamp: 200.
            if ("PREF_GAME_TIMESTAMP".getPref(0L) != 0L) {
                builder.header(
                    "x-timestamp",
                    "PREF_GAME_TIMESTAMP".getPref(0L).toString()
                )
            }
            // Only the rebuilt request goes down the chain; the original is discarded.
            return chain.proceed(builder.build())
        }
    }
}
