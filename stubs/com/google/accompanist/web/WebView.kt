// Stand-in for accompanist-web (com.google.accompanist:accompanist-web, not served by any registry): a small
// host of an Android WebView in Compose, with only the members the app uses.
package com.google.accompanist.web

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** The page a [WebView] shows, and whether it is loading. */
class WebViewState(url: String, additionalHttpHeaders: Map<String, String>) {
    var url by mutableStateOf(url)
    var additionalHttpHeaders by mutableStateOf(additionalHttpHeaders)
    var isLoading by mutableStateOf(false)
        internal set
    internal var loadedUrl: String? = null
}

@Composable
fun rememberWebViewState(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()): WebViewState =
    remember { WebViewState(url, additionalHttpHeaders) }.apply {
        this.url = url
        this.additionalHttpHeaders = additionalHttpHeaders
    }

/**
 * Shows [state]'s page, loading it again whenever its url changes. With [captureBackPresses], back goes back in
 * the page history while there is one. [onCreated] gets the WebView once, before the first page loads.
 */
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    onCreated: (WebView) -> Unit = {},
) {
    var webView by remember { mutableStateOf<WebView?>(null) }
    var canGoBack by remember { mutableStateOf(false) }
    if (captureBackPresses) {
        BackHandler(enabled = canGoBack) { webView?.goBack() }
    }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                onCreated(this)
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                        state.isLoading = true
                    }

                    override fun onPageFinished(view: WebView, url: String?) {
                        state.isLoading = false
                        canGoBack = view.canGoBack()
                    }
                }
                webView = this
            }
        },
        modifier = modifier,
        onRelease = { it.destroy() },
        update = { view ->
            if (state.loadedUrl != state.url) {
                state.loadedUrl = state.url
                view.loadUrl(state.url, state.additionalHttpHeaders)
            }
        },
    )
}
