package com.lanmemex.app.main.login

import ad.helper.openbidding.BidmadCommon
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import com.lanmemex.app.R
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.color

class SplashActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ad SDK is initialised before setContent, so it starts before the first composition.
        initAdop()

        setContent {
            StatusBarHandler(
                color(R.color.wkm_ivory_01)
            )

            Box(
                modifier = Modifier,
            ) {
                // Hands the activity's launch intent to the page.
                LoginSignUpPage(
                    intent = intent,
                )
            }
        }
    }

    private fun initAdop() {
        BidmadCommon.initializeSdk(this)
    }
}
