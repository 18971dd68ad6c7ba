/*
 * Immutable my-page state holding user preferences, a country list, country display strings, an
 * app version and boolean flags, all defaulted.
 */
package com.lanmemex.app.main.myPage

import com.lanmemex.app.api.reponse.CountryData
import com.lanmemex.app.dto.UserPreferenceDataDto

data class MyPageState (
    val isInitLoading : Boolean = true,
    val isLoading : Boolean = false,
    val userPreference: UserPreferenceDataDto = UserPreferenceDataDto(),
    val countryList : List<CountryData> = emptyList(),
    val isEmailAuth : Boolean = false,
    val userCountryName : String = "",
    val userCountryImage : String = "",
    val appVersion : String = "",
    val isGoogleFitConnected : Boolean = false,
    val isAppRestart : Boolean = false
)
