/*
 * Service notices and the notice center, built on one shared list scaffold. Each wrapper starts
 * its load in a LaunchedEffect and reads NoticeViewModel's list states, so the rows recompose when
 * a load finishes. NoticeList supplies the loading box, the top bar and an optional header above a
 * LazyColumn, and each wrapper fills that column with its own rows. Tapping a notice or an event
 * sends its URL to the notice detail screen through openNoticePage.
 */
package com.lanmemex.app.main.notice

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.lanmemex.app.R
import com.lanmemex.app.constants.LanmemexConstants
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonDivider
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.whiteBackground

/** Service notices: important ones first, each with its date and text; a tap opens the notice's page. */
@Composable
fun NoticeScreenWrapper(navController: NavHostController, model: NoticeViewModel = viewModel()) {
    // Keyed on Unit, so the notices load once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { model.getNotice() }
    NoticeList(navController, model) {
        items(model.notices.value) { notice ->
            NoticeRow(notice.title, notice.content, notice.createdAt, false) {
                // Rows have no key, so they are matched by position. Each tap opens that notice's
                // url.
                navController.openNoticePage(notice.url)
            }
        }
    }
}

/**
 * The notice center: the events (a tap opens the event's page) and the user's notifications, newest first, with
 * unread ones marked; the events tab comes first.
 */
@Composable
fun NoticeCenterScreenWrapper(navController: NavHostController, model: NoticeViewModel = viewModel()) {
    // rememberSaveable keeps the chosen tab across configuration changes and process recreation.
    // It starts on events.
    var tab by rememberSaveable { mutableStateOf(LanmemexConstants.NOTICE_CENTER_TAB_EVENTS) }
    // Restarts on every tab change, so switching tabs, even back to one already seen, loads that
    // tab's list again.
    LaunchedEffect(tab) {
        if (tab == LanmemexConstants.NOTICE_CENTER_TAB_EVENTS) model.getEvents() else model.getNotifications()
    }
    // The tab row is passed as the header, so it stays fixed above the scrolling list.
    NoticeList(navController, model, header = {
        Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp)) {
            NoticeTab(R.string.notice_center_events_tab_title, tab == LanmemexConstants.NOTICE_CENTER_TAB_EVENTS) {
                tab = LanmemexConstants.NOTICE_CENTER_TAB_EVENTS
            }
            NoticeTab(R.string.notice_center_notifications_tab_title, tab == LanmemexConstants.NOTICE_CENTER_TAB_NOTIFICATIONS) {
                tab = LanmemexConstants.NOTICE_CENTER_TAB_NOTIFICATIONS
            }
        }
    }) {
        if (tab == LanmemexConstants.NOTICE_CENTER_TAB_EVENTS) {
            items(model.events.value) { event ->
                Column(
                    Modifier.fillMaxWidth().easyClick {
                        // Uri.encode escapes slashes and other reserved characters, so the whole
                        // URL stays a single route segment after the "/".
                        navController.openNoticePage(event.targetValue)
                    }.padding(horizontal = 20.dp, vertical = 12.dp),
                    Arrangement.spacedBy(8.dp),
                ) {
                    // An event with an empty image shows only its title. Otherwise the image is
                    // cropped into a 120dp rounded strip with a teal background behind it.
                    if (event.image.isNotEmpty()) {
                        Image(
                            rememberAsyncImagePainter(event.image), null,
                            Modifier.fillMaxWidth().height(120.dp).clip(RoundedCornerShape(10.dp)).background(color(R.color.wkm_teal_01)),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    CommonText(text = event.title, fontSize = 15, fontWeight = 600, color = color(R.color.wkm_dark_navy))
                }
                CommonDivider(colorGray(1))
            }
        } else {
            // Notification rows pass no onClick, so the default empty lambda makes a tap do
            // nothing. An unread notification is passed as new, which gives it a red title.
            items(model.notifications.value) { notification ->
                NoticeRow(notification.title, notification.message, notification.createdAt, !notification.isRead)
            }
        }
    }
}

/** Opens the page at [url] in the notice detail screen. */
private fun NavHostController.openNoticePage(url: String) =
    navigateSingleTopTo(WMDestination.NoticeDetailScreen.route + "/" + Uri.encode(url))

/**
 * Each tab takes weight 1, so the two tabs split the row in half. The selected tab is bold and
 * dark navy, and the other is regular and gray.
 */
@Composable
private fun RowScope.NoticeTab(title: Int, isSelected: Boolean, onClick: () -> Unit) {
    CommonText(
        modifier = Modifier.weight(1f).easyClick(onClick),
        text = string(title),
        fontSize = 16,
        fontWeight = if (isSelected) 700 else 400,
        color = if (isSelected) color(R.color.wkm_dark_navy) else colorGray(4),
        textAlign = TextAlign.Center,
    )
}

/**
 * header defaults to an empty composable, which NoticeScreenWrapper relies on because it passes
 * none.
 */
@Composable
private fun NoticeList(
    navController: NavHostController,
    model: NoticeViewModel,
    header: @Composable () -> Unit = {},
    rows: androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
) {
    // model.isLoading drives CommonBox's loading state for whichever list is being fetched.
    CommonBox(Modifier.fillMaxSize().whiteBackground(), model.isLoading.value, model) {
        Column(Modifier.fillMaxSize()) {
            // The top bar is 62dp high with its lower corners rounded by 30dp. clip comes before
            // background, so the ivory fill follows the rounded shape.
            NoticeDetailScreenTopAppBar(
                navController = navController,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(62.dp)
                    .clip(RoundedCornerShape(bottomStart = 30.dp, bottomEnd = 30.dp))
                    .background(color(R.color.wkm_ivory_01)),
            )
            header()
            // fillMaxSize gives the list whatever height is left after the top bar and the header.
            LazyColumn(Modifier.fillMaxSize(), content = rows)
        }
    }
}

/**
 * One notice or notification entry: title, body and date stacked 4dp apart, followed by a divider.
 */
@Composable
private fun NoticeRow(title: String, text: String, date: String, isNew: Boolean, onClick: () -> Unit = {}) {
    Column(Modifier.fillMaxWidth().easyClick(onClick).padding(horizontal = 20.dp, vertical = 12.dp), Arrangement.spacedBy(4.dp)) {
        CommonText(text = title, fontSize = 15, fontWeight = 600, color = if (isNew) colorRed(6) else color(R.color.wkm_dark_navy))
        CommonText(text = text, fontSize = 13, fontWeight = 300)
        CommonText(text = date, fontSize = 11, color = colorGray(4))
    }
    // Emitted after the Column inside the same item, so each row carries its own divider beneath
    // it.
    CommonDivider(colorGray(1))
}
