package com.skydoves.sandwich.interceptors

import com.skydoves.sandwich.StatusCode
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/** An interceptor that intercepting empty responses from server. */
object EmptyBodyInterceptor : Interceptor {

  /**
   * Check whether the request have been successful or not and intercept body
   * if there's a null body data for [StatusCode.NoContent] and
   * [StatusCode.ResetContent].
   *
   * @param [chain] [Interceptor.Chain] that chains an Okhttp request.
   *
   * @return an ongoing HTTP [Response].
   */
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    // Only successful 204 and 205 responses are rewritten; every other status passes through
    // untouched.
    var response = chain.proceed(chain.request())
    if (response.isSuccessful) {
      if (response.code == StatusCode.NoContent.code || response.code == StatusCode.ResetContent.code) {
        // A known, non-negative length means a body already exists, so only the status is changed
        // to 200.
        response.body?.contentLength()?.let {
          if (it >= 0) {
            return response.newBuilder().code(StatusCode.OK.code).build()
          }
        }

        // An unknown length (-1) or a missing body gets an empty text body, so converters
        // expecting a 200 with a body do not fail.
        val body = "".toResponseBody("text/plain".toMediaType())
        response = response.newBuilder().code(StatusCode.OK.code).body(body).build()
      }
    }
    return response
  }
}
