/*
 * Loads prize pot data from PrizePotAPI and exposes it through an Orbit container of PrizePotState
 * with no side effects. A success hands the body to commonJsonObject and stores the parsed data,
 * while an HTTP error or exception clears the loading flag and goes to the base class handlers.
 */
package com.lanmemex.app.main.prizePot

import androidx.lifecycle.viewModelScope
import com.skydoves.sandwich.ApiResponse
import com.lanmemex.app.api.ApiClient
import com.lanmemex.app.api.PrizePotAPI
import com.lanmemex.app.base.BaseViewModel
import com.lanmemex.app.util.WMErrorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class PrizePotViewModel : BaseViewModel(), ContainerHost<PrizePotState, Nothing> {

    override val container: Container<PrizePotState, Nothing> = container(PrizePotState())

    init {
        intent {
            // Loading starts true, so the view shows loading until getPrizePot runs and a response
            // resets the flag.
            reduce { state.copy(isLoading = true) }
        }
    }

    /**
     * This function is responsible for bringing data of prize pot.
     */
    fun getPrizePot() {
        intent {
            viewModelScope.launch(Dispatchers.IO) {
                val odpOtpResponse = ApiClient.api(PrizePotAPI::class.java).getPrizePot()
                if (odpOtpResponse is ApiResponse.Success) {
                    // State updates only when commonJsonObject's callback runs with the parsed
                    // response.
                    commonJsonObject(odpOtpResponse.response) { response ->
                        reduce {
                            state.copy(isLoading = false, noInternet = false, prizePotData = response)
                        }
                    }
                }
                if (odpOtpResponse is ApiResponse.Failure.Error) {
                    reduce { state.copy(isLoading = false, noInternet = false) }
                    // The retry callback re-runs getPrizePot, sending a fresh request.
                    onErrorController(
                        message = WMErrorUtils.converter(odpOtpResponse.errorBody),
                        statusCode = odpOtpResponse.statusCode.code,
                    ) { getPrizePot() } // <- Retry callback for the error handler.
                }
                // Exceptions carry no status code, so only the throwable and its message reach the
                // handler, with no retry.
                if (odpOtpResponse is ApiResponse.Failure.Exception) {
                    reduce { state.copy(isLoading = false, noInternet = false) }
                    onExceptionController(
                        throwable = odpOtpResponse.exception,
                        title = odpOtpResponse.message,
                    )
                }
            }
        }
    }

}
