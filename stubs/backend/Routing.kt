// Stand-in for the app's HTTP backend (not the real service): route table, request reading and shared helpers.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO

typealias Handler = (Req) -> Any?

/** An error answer: [status] is the HTTP status, [body] the JSON the app reads (ParseErrorData: code, errorMessage). */
class ApiError(val status: Int, val body: Any) : RuntimeException(body.toString()) {
    constructor(status: Int, code: Int, message: String) :
        this(status, mapOf("code" to code, "errorMessage" to message, "status" to status))
}

/** The one route table; a path segment written `{name}` matches any segment, literal segments win. */
class Routes {
    private class Route(val method: String, val segments: List<String>, val handler: Handler)

    private val routes = mutableListOf<Route>()

    fun get(path: String, handler: Handler) = add("GET", path, handler)
    fun post(path: String, handler: Handler) = add("POST", path, handler)
    fun put(path: String, handler: Handler) = add("PUT", path, handler)
    fun delete(path: String, handler: Handler) = add("DELETE", path, handler)

    private fun add(method: String, path: String, handler: Handler) {
        routes += Route(method, path.trim('/').split('/'), handler)
    }

    fun find(method: String, rawPath: String): Pair<Handler, Map<String, String>>? {
        val parts = rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        var best: Pair<Handler, Map<String, String>>? = null
        var bestScore = -1
        for (route in routes) {
            if (route.method != method || route.segments.size != parts.size) continue
            val vars = mutableMapOf<String, String>()
            var score = 0
            val ok = route.segments.indices.all { i ->
                val seg = route.segments[i]
                if (seg.startsWith("{")) {
                    vars[seg.trim('{', '}')] = parts[i]; true
                } else (seg == parts[i]).also { if (it) score++ }
            }
            if (ok && score > bestScore) {
                best = route.handler to vars
                bestScore = score
            }
        }
        return best
    }
}

/**
 * One request. Form fields are read whatever the Content-Type says (ApiClient labels form bodies as
 * JSON), JSON bodies are parsed when the body starts with `{` or `[`.
 */
class Req(
    val method: String,
    rawQuery: String?,
    val headers: Headers,
    val body: String,
    val vars: Map<String, String>,
    val state: State,
) {
    val query: Map<String, String> = parseForm(rawQuery ?: "")
    val json: JsonElement? = body.trim().let {
        if (it.startsWith("{") || it.startsWith("[")) JsonParser.parseString(it) else null
    }
    private val form: Map<String, String> = if (json == null) parseForm(body) else emptyMap()

    /** A value from the path, the query, the form or a top-level JSON field, in that order. */
    fun param(name: String): String? = vars[name] ?: query[name] ?: form[name] ?: (json as? JsonObject)?.get(name)
        ?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    fun required(name: String): String = param(name) ?: throw ApiError(400, 400, "Missing parameter $name")
    fun int(name: String, default: Int): Int = param(name)?.toIntOrNull() ?: default
    fun bool(name: String): Boolean? = param(name)?.toBooleanStrictOrNull()

    /** The signed-in account: a token issued by the sign-in stand-in, and x-firebase-uid (when sent) naming its owner. */
    fun account(): Account {
        val token = headers.getFirst("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()
        val uid = state.sessions[token] ?: throw ApiError(401, 401, "Unauthorized")
        val claimed = headers.getFirst("x-firebase-uid").orEmpty()
        if (claimed.isNotEmpty() && claimed != uid) throw ApiError(401, 401, "Unauthorized")
        return state.accounts.firstOrNull { it.uid == uid } ?: throw ApiError(401, 401, "Unauthorized")
    }

    /** The signed-in app user; 404 (code 1003) while the account has not registered yet. */
    fun user(): User {
        val account = account()
        val user = state.users.firstOrNull { it.uid == account.uid } ?: throw ApiError(404, 1003, "User not registered")
        state.rollDay(user)
        return user
    }

    fun userOrNull(): User? = if (headers.getFirst("Authorization").isNullOrEmpty()) null else runCatching { user() }.getOrNull()

    private fun parseForm(text: String): Map<String, String> = text.split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }
}

private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/** Times are UTC "yyyy-MM-dd HH:mm:ss", the form the app parses (String.toDate, GameWinnerAnimator). */
fun now(): String = LocalDateTime.now(ZoneOffset.UTC).format(TIME)

fun today(): String = now().substring(0, 10)

fun millis(time: String): Long = LocalDateTime.parse(time, TIME).toInstant(ZoneOffset.UTC).toEpochMilli()

/** Seed times may be relative to the start: "now", "-3d", "+2h", "+30m"; anything else is kept as written. */
fun resolveTime(value: String): String {
    val m = Regex("^([+-]\\d+)([dhm])$").find(value.trim()) ?: return if (value == "now") now() else value
    val n = m.groupValues[1].toLong()
    val t = LocalDateTime.now(ZoneOffset.UTC)
    return when (m.groupValues[2]) {
        "d" -> t.plusDays(n)
        "h" -> t.plusHours(n)
        else -> t.plusMinutes(n)
    }.format(TIME)
}

/** A Spring-style page (content, pageable, totalElements, …), the shape of MainContentsPageable/MainContentsSort. */
fun page(items: List<Any?>, page: Int, size: Int): Map<String, Any?> {
    val safeSize = if (size <= 0) 20 else size
    val from = (page * safeSize).coerceAtMost(items.size)
    val content = items.subList(from, (from + safeSize).coerceAtMost(items.size))
    val sort = mapOf("unsorted" to true, "sorted" to false, "empty" to true)
    val totalPages = (items.size + safeSize - 1) / safeSize
    return linkedMapOf(
        "content" to content,
        "pageable" to mapOf(
            "sort" to sort, "pageNumber" to page, "pageSize" to safeSize,
            "paged" to true, "unpaged" to false, "offset" to from
        ),
        "totalElements" to items.size, "totalPages" to totalPages, "last" to (page >= totalPages - 1),
        "first" to (page == 0), "size" to safeSize, "number" to page, "sort" to sort,
        "numberOfElements" to content.size, "empty" to content.isEmpty()
    )
}

fun Req.page(items: List<Any?>): Map<String, Any?> = page(items, int("page", 0), int("size", 20))

fun dec(value: String): BigDecimal = value.toBigDecimalOrNull() ?: throw ApiError(400, 400, "Not a number: $value")

/** A plain placeholder picture (one colour from [key], with a white band), as PNG bytes. */
fun placeholderPng(key: String): ByteArray {
    val image = BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB)
    val color = 0x204060 or (key.hashCode() and 0x7F7F7F)
    for (x in 0 until 240) for (y in 0 until 120) image.setRGB(x, y, if (y in 50..70 && x in 20..220) 0xFFFFFF else color)
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}
