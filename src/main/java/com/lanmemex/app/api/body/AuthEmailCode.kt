/*
 * Pairs an auth code with its authType; both fields are required strings.
 */
package com.lanmemex.app.api.body

data class AuthEmailCode(
    val authCode: String,
    val authType: String,
)
