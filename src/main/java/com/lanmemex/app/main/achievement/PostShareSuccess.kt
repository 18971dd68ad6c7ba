package com.lanmemex.app.main.achievement

import org.json.JSONObject

/**
 * A no-op handler, so a successful share changes no state.
 */
class PostShareSuccess: suspend (JSONObject) -> Unit {
    override suspend fun invoke(response: JSONObject) {
        // Nothing to do with the share response.
    }
}
