package com.lanmemex.app.dto

/**
 * Result of DELETE users/leaveId.
 */
data class DeleteAccountData(
    val isDeleted: Boolean = false,
)
