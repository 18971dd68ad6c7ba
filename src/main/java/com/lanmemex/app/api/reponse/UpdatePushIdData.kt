package com.lanmemex.app.api.reponse

/**
 * Result of PUT users/push-device-id.
 */
data class UpdatePushIdData(
    val devicePushId: String = "",
)
