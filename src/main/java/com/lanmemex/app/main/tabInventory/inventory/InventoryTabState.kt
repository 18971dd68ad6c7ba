/*
 * Immutable inventory tab state pairing two loading flags with user and wallet data, each
 * defaulting to a no-argument instance.
 */
package com.lanmemex.app.main.tabInventory.inventory

import com.lanmemex.app.dto.UserDataDto
import com.lanmemex.app.dto.UserWalletData

data class InventoryTabState(
    val isInitLoading: Boolean = false,
    val isLoading: Boolean = false,
    val userData: UserDataDto = UserDataDto(),
    val userWalletData: UserWalletData = UserWalletData()
)
