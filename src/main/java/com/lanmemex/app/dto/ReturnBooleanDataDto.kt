package com.lanmemex.app.dto

/**
 * A yes/no answer, as from POST auth/valid-email.
 */
data class ReturnBooleanDataDto(
    val result: Boolean = false,
)
