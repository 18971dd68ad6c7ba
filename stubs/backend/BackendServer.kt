// Stand-in for the app's HTTP backend (not the real service): a small in-memory server on a loopback port.
package backend

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Serves, under one base URL, the hosts the app talks to: `v1/` and `v2/` (ApiClient), `service/`
 * (ApiClient.appExamine), `game/v1/` (GameClient) and `identity/v1/` (the sign-in service stand-in).
 * Every start reloads the state from seed.json, so each run begins from the same data.
 */
object BackendServer {
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    @Volatile
    internal var state: State = State.load()
        private set

    private val routes = Routes().apply {
        authRoutes(this)
        userRoutes(this)
        achievementRoutes(this)
        shopRoutes(this)
        prizePotRoutes(this)
        walletRoutes(this)
        missionRoutes(this)
        gameRoutes(this)
        noticeRoutes(this)
    }

    /** Starts on [port] (0 = any free port) with fresh state; returns the base URL ending in "/". */
    @Synchronized
    fun start(port: Int = 0): String {
        stop()
        state = State.load()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        http.executor = executor
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        executor?.shutdownNow()
        executor = null
    }

    /** The last e-mail verification code "sent" to [email] (no mail leaves the machine), or null. */
    fun lastEmailCode(email: String): String? = synchronized(state) { state.emailCodes[email.lowercase()] }

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestURI.rawPath.startsWith("/static/")) {
            // Seed images and pages ("/static/<name>.png|html") are plain placeholders made here, so nothing is fetched from outside.
            val path = exchange.requestURI.rawPath
            val html = path.endsWith(".html")
            val png = if (html) "<html><body><h1>${path.substringAfterLast('/')}</h1></body></html>".toByteArray() else placeholderPng(path)
            exchange.responseHeaders.set("Content-Type", if (html) "text/html; charset=utf-8" else "image/png")
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
            return
        }
        val (status, json) = try {
            val path = exchange.requestURI.rawPath
            val method = exchange.requestMethod.uppercase()
            val match = routes.find(method, path)
                ?: throw ApiError(404, 404, "No route for $method $path")
            val req = Req(
                method, exchange.requestURI.rawQuery, exchange.requestHeaders,
                exchange.requestBody.readBytes().toString(Charsets.UTF_8), match.second, state
            )
            val result = synchronized(state) { match.first(req) }
            200 to (if (result == null || result == Unit) "{}" else gson.toJson(result))
        } catch (e: ApiError) {
            e.status to gson.toJson(e.body)
        } catch (e: Exception) {
            500 to gson.toJson(mapOf("code" to 9999, "errorMessage" to (e.message ?: e.toString()), "status" to 500))
        }
        // Image paths in the seed are made absolute against the host the client called.
        val body = json.replace("\"/static/", "\"http://${exchange.requestHeaders.getFirst("Host")}/static/")
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

fun main(args: Array<String>) {
    val url = BackendServer.start(args.firstOrNull()?.toIntOrNull() ?: 8080)
    println("Backend stand-in listening on $url (v1/, v2/, service/, game/v1/, identity/v1/)")
}
