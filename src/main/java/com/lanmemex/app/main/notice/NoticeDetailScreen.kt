/*
 * Shows a notice page: a rounded top bar with an exit button and a title, and below it a web view
 * that loads the given URL. The wrapper passes its arguments straight to the screen, which stacks
 * the bar above the web view in a column. The bar's exit button pops the navigation back stack.
 * The web view fills whatever height the bar leaves.
 */
package com.lanmemex.app.main.notice

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.lanmemex.app.R
import com.lanmemex.app.main.components.ExitButton
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.string

/**
 * Renders the wrapper in the IDE preview with a fresh navigation controller.
 */
@Preview(
    showBackground = true,
)
@Composable
fun NoticeDetailScreenPreview() {
    NoticeDetailScreenWrapper(
        navController = rememberNavController(),
        url = "",
    )
}

@Composable
fun NoticeDetailScreenWrapper(
    navController: NavHostController,
    url: String,
) {
    NoticeDetailScreen(
        navController = navController,
        url = url,
    )
}

@Composable
fun NoticeDetailScreen(
    navController: NavHostController,
    url: String,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The clip comes before the background so the ivory fill follows the 30dp bottom
            // corners; in the reverse order the fill would paint square corners.
            NoticeDetailScreenTopAppBar(
                navController = navController,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(62.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 30.dp,
                            bottomEnd = 30.dp
                        )
                    )
                    .background(color(R.color.wkm_ivory_01))
            )

            // weight(1f) gives the web view all the column height left after the 62dp bar.
            NoticeDetailWebView(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                url = url
            )
        }

    }

}

@Composable
fun NoticeDetailScreenTopAppBar(
    navController: NavHostController,
    modifier: Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        ExitButton(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 12.dp
            )
        ) {
            // Returns to the previous destination; the Boolean result of popBackStack is not used.
            navController.popBackStack()
        }
        // TopCenter centres the title across the bar while the exit button stays at the start;
        // both use a 12dp top padding so they line up.
        CommonText(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 12.dp),
            text = string(R.string.notice_screen_title),
            fontSize = 20,
            color = colorDarkNavy(),
            fontWeight = 700
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun NoticeDetailWebView(
    modifier: Modifier,
    url: String
) {
    val webViewState = rememberWebViewState(url = url)

    // With captureBackPresses false, system back is not used for the page's own history, so it
    // leaves the screen; JavaScript is turned on once, when the WebView is created.
    WebView(
        state = webViewState,
        modifier = modifier,
        captureBackPresses = false,
        onCreated = { webView ->
            webView.settings.javaScriptEnabled = true
        }
    )
}
