package com.lanmemex.app.dto

/**
 * The settings page's data (GET users/preference).
 */
data class UserPreferenceDataDto(
    val name: String = "",
    val email: String = "",
    val referralCode: String = "",
    val invitationAvailability: Boolean = false,
    val userPreference: UserPreference = UserPreference(),
)
