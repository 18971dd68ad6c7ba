package com.lanmemex.app.api.body

/**
 * Body of POST two-factor/request-signup-email-auth: which flow the e-mail code is for.
 */
data class RequestAuthEmailBody(
    val authActionType: String = "",
)
