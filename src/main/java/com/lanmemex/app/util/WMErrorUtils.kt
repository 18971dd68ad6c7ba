package com.lanmemex.app.util

import com.google.gson.Gson
import okhttp3.ResponseBody

object WMErrorUtils {
    private var errorCode: Int = 0
    private var errorMessage: String = ""

    /**
     * Reads the body once; string() consumes it, so it cannot be read again.
     */
    fun converter(body: ResponseBody?): ParseErrorData {
        var data = ParseErrorData()
        if (body != null) {
            val res = body.string()
            try {
                data = if (res.isNotEmpty())
                    Gson().fromJson(res, ParseErrorData::class.java)!!
                else {
                    // An empty body reuses the last code and message seen, so the error repeats
                    // the previous one.
                    ParseErrorData(code = errorCode, errorMessage = errorMessage)
                }
            } catch (e: Exception) {
                // Any parse failure, including a "null" body, becomes code 9999.
                data = ParseErrorData(code = 9999, errorMessage = "Unknown Error")
            }
        }
        // Only non-zero codes and non-empty messages are kept for later empty bodies.
        if (data.code != 0) {
            errorCode = data.code
        }
        if (data.errorMessage.isNotEmpty()) {
            errorMessage = data.errorMessage
        }
        return data
    }
}

/** An error body from the API: the server's error code and message. */
data class ParseErrorData(
    val code: Int = 0,
    val errorMessage: String = "",
)

/** What the error banner shows: the HTTP status (0 = no error), the server's code and message. */
data class CommonErrorData(
    val status: Int = 0,
    val code: Int = 0,
    val message: String = "",
)
