/*
 * Groups, in one immutable value, the flags and values a screen reads during startup: loading,
 * country choice, device and maintenance checks, update prompts, sign-in and sign-up modes, input
 * errors, password recovery and a banner string.
 */
package com.lanmemex.app.main.splash

import com.google.firebase.auth.FirebaseAuth
import com.lanmemex.app.api.reponse.CountryData

/**
 * Every field has a default, so a no-argument call gives the starting state: all flags false,
 * strings and the country list empty, auth null and the resend countdown at 30. Changes are made
 * by copy() with the changed fields.
 */
data class SplashState(
    val isLoading: Boolean = false,

    val firebaseAuth: FirebaseAuth? = null,
    val splashImage: String = "",
    val isSelectCountryVisible: Boolean = false,

    val countryList: List<CountryData> = emptyList(),    //국가선택 리스트

    val isRootingDevice: Boolean = false,

    val serviceMaintenanceTime: String = "",

    val isAppUpdate: Boolean = false,

    val isSignInButtonsVisible: Boolean = false,
    val isAutoSignIn: Boolean = false,
    val isEmailSignUp: Boolean = false,
    val isEmailSignIn: Boolean = false,
    val isStartGoogleSignIn: Boolean = false,
    val isStartGoogleSignUp: Boolean = false,
    val isStartAppleSignIn: Boolean = false,
    val isStartAppleSignUp: Boolean = false,
    val isSignInSuccess: Boolean = false,
    val isEmailAlready: Boolean = false,
    val referralCodeErrorMessage: String = "",

    val isSignInInputEmailError: Boolean = false,
    val isSignInInputPasswordError: Boolean = false,

    val isFindPassword: Boolean = false,
    val isFindPasswordEmailSend: Boolean = false,
    val isFindPasswordEmailSendFailed: Boolean = false,
    val resendCountDownTimer: Int = 30,

    val userEmail: String = "",

    val bottomBannerData: String = "",

)
