/*
 * Renders the prize pot screen: a swinging pot header, a ticket card for the current pot and a
 * list of ended pots, all driven by `PrizePotViewModel` state collected through Orbit.
 * `PrizePotScreenWrapper` sets the status bar colour, draws the screen, then attaches a lifecycle
 * listener that refetches data on each resume. The screen and the listener each take `viewModel()`
 * as a default argument, so both resolve to the same instance for the current owner. The fetched
 * state flows back through `collectAsState` into the composables. Clicks are turned into
 * navigation routes, using `externalId` to pick the detail page.
 */
package com.lanmemex.app.main.prizePot

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.lanmemex.app.R
import com.lanmemex.app.api.reponse.PrizePotData
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.CommonDivider
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonImage
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.ExitButton
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorMint
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.decimalComma
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector
import org.orbitmvi.orbit.compose.collectAsState

/**
 * Emits the three parts in order; `PrizePotLifecycle` draws nothing and only hooks lifecycle
 * events.
 */
@Composable
fun PrizePotScreenWrapper(navController: NavHostController) {
    StatusBarHandler(colorMint(2))
    PrizePotScreen(navController)
    PrizePotLifecycle()
}

/**
 * Only `ON_RESUME` does any work. Every other event is an explicit no-op, so the data loads only
 * when the screen resumes.
 */
@Composable
fun PrizePotLifecycle(
    viewModel: PrizePotViewModel = viewModel(),
) {
    LifecycleEventHandler {
        when (it) {
            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_START -> {}
            // Resume fires on first display and again on each return from a pushed screen, such as
            // the detail or full list, so the pot data is refetched every time.
            Lifecycle.Event.ON_RESUME -> viewModel.getPrizePot()
            Lifecycle.Event.ON_PAUSE -> {}
            Lifecycle.Event.ON_STOP -> {}
            Lifecycle.Event.ON_DESTROY -> {}
            else -> {}
        }
    }
}

@Composable
fun PrizePotScreen(
    navController: NavHostController,
    viewModel: PrizePotViewModel = viewModel(),
) {
    // `collectAsState` subscribes to the Orbit container's state, and each new state recomposes
    // the screen.
    val state by viewModel.collectAsState()
    val scrollState = rememberScrollState()

    // `CommonBox` receives the view model and the initial-loading flag. Any loading overlay or
    // side-effect handling happens inside it.
    CommonBox(
        modifier = Modifier
            .fillMaxSize()
            .background(colorWhite()),
        model = viewModel,
        isLoading = state.isInitLoading,
    ) {
        // `systemBarsPadding` is applied inside the white background, so the colour reaches under
        // the system bars while the content stays inset. The whole column scrolls, including the
        // ended-pot list.
        Column(
            modifier = Modifier
                .systemBarsPadding()
                .fillMaxSize()
                .verticalScroll(scrollState),
        ) {
            // Only the bottom corners are rounded (30dp), so the tinted header looks like a tab
            // hanging from the top edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 30.dp, bottomStart = 30.dp))
                    .background(color(R.color.wm_eefffd)),
            ) {
                // The exit button pops the back stack rather than navigating to a fixed route.
                PrizePotAnim { navController.popBackStack() }
                // The ticket composable returns early when `currentPrizePot` is null, so with no
                // current pot the header shows only the animation.
                PrizePotTicket(16.dp, state.prizePotData.currentPrizePot) {
                    // The route is built when the click happens, from the latest state: the detail
                    // route, a slash, then the current pot's `externalId`.
                    navController.navigate("${WMDestination.PrizePotScreen.PrizePotDetailScreen.route}/${state.prizePotData.currentPrizePot?.externalId}")
                }
            }
            // The first lambda opens the full ended-pot list. The second receives an item's
            // `externalId` and opens that pot's detail page with the same route pattern as the
            // ticket.
            PrizePotCloseList(
                state.prizePotData.endPrizePotList,
                { navController.navigate(WMDestination.PrizePotScreen.PrizePotCloseListScreen.route) },
                { externalId -> navController.navigate("${WMDestination.PrizePotScreen.PrizePotDetailScreen.route}/$externalId") })
        }
    }

}

@Composable
private fun PrizePotAnim(onClick: () -> Unit) {
    // The transition runs for as long as this composable is in composition.
    val infiniteTransition = rememberInfiniteTransition("")
    // The angle goes from 10 to -10 degrees over 600ms and reverses, so one full swing back and
    // forth takes 1200ms.
    val pRotation: Float by infiniteTransition.animateFloat(
        initialValue = 10f,
        targetValue = -10f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 600),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "",
    )

    // The children are stacked in draw order: background clouds, the pot, front clouds over the
    // pot's base, then the exit button on top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(264.dp),
    ) {
        // `FillBounds` stretches the cloud background to the full 264dp-tall box, ignoring its
        // aspect ratio.
        CommonImage(
            modifier = Modifier.fillMaxSize(),
            painter = painter(R.drawable.img_prize_pot_cloud_background),
            contentScale = ContentScale.FillBounds)

        // `rotate` comes after `size`, so the 207x222dp image swings about its own centre. The
        // 12dp bottom padding lifts it so the front cloud can cover its base.
        CommonImage(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 12.dp)
                .size(207.dp, 222.dp)
                .rotate(pRotation),
            painter = painter(R.drawable.img_prize_pot))

        // Drawn after the pot, this 112dp cloud strip overlaps the pot's lower part, which makes
        // the pot appear to sit in the clouds.
        CommonImage(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(112.dp),
            painter = painter(R.drawable.img_prize_pot_cloud),
            contentScale = ContentScale.FillBounds)

        // Drawn last so it sits above all the images and receives taps.
        ExitButton(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp),
            onClick = onClick)
    }
}

@Composable
private fun PrizePotTicket(topPadding: Dp, data: PrizePotData?, onClick: () -> Unit) {
    // With null data the composable emits nothing, and the buy button with its click handler is
    // never shown.
    val prizeData = data ?: return
    // Picks the currency icon from `purchaseType`. Any value other than "WKG" uses the WKM image,
    // the same as "WKM" itself.
    val painter = when (prizeData.purchaseType) {
        "WKM" -> painter(R.drawable.img_prize_wkm)
        "WKG" -> painter(R.drawable.img_prize_wkg)
        else -> painter(R.drawable.img_prize_wkm)
    }

    Column(
        modifier = Modifier
            .padding(top = topPadding)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CommonText(text = string(R.string.prize_pot_get_your_ticket), fontSize = 30, color = colorDarkNavy(), fontWeight = 600)

        Column(
            modifier = Modifier
                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(15.dp))
                .background(colorGray(1)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CommonIcon(modifier = Modifier.size(70.dp), painter = painter(R.drawable.img_prize_pot_open_icon))
                CommonText(modifier = Modifier.padding(start = 10.dp), text = prizeData.title, fontSize = 20, color = colorDarkNavy(), fontWeight = 600)

                // Modifier order builds a pill badge: the first padding spaces it from the title,
                // then the clip and background form the pill, then the inner padding sets the
                // space around the text.
                CommonText(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .clip(CircleShape)
                        .background(color(R.color.wm_00d1de))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    text = String.format(string(R.string.prize_pot_round), prizeData.turnNo), fontSize = 15, color = colorWhite(), fontWeight = 600)
            }

            Column(
                modifier = Modifier
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                    .fillMaxWidth()
                    .height(110.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .background(colorWhite()),
            ) {
                // The header text fills in the pot's `purchasePriceType` through the localized
                // format string.
                CommonText(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    text = String.format(string(R.string.prize_pot_current_jackpot_title), prizeData.purchasePriceType), fontSize = 13, color = colorDarkNavy(), fontWeight = 400)

                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weighted spacer takes all free width, pushing the icon and amount to the
                    // right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    CommonIcon(modifier = Modifier.size(50.dp), painter = painter)

                    // Two spans in one `Text`: the amount formatted by `decimalComma` in 30 bold,
                    // then a plain space, then the price type in 15 regular, so both share one
                    // baseline.
                    val title = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = colorDarkNavy(),
                                fontSize = 30.dpToSp(),
                                fontWeight = FontWeight.W700,
                                fontFamily = FontFamily(Font(R.font.kanit_bold)),
                            )
                        ) {
                            append(prizeData.prizePotAmount.decimalComma())
                        }
                        append(" ")
                        withStyle(
                            style = SpanStyle(
                                color = colorDarkNavy(),
                                fontSize = 15.dpToSp(),
                                fontWeight = FontWeight.W400,
                                fontFamily = FontFamily(Font(R.font.kanit_regular)),
                            )
                        ) {
                            append(prizeData.purchasePriceType)
                        }
                    }
                    Text(
                        modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                        text = title,
                    )
                }
            }
            // Tapping buy uses the same click handler as the ticket, which opens the current pot's
            // detail page.
            YellowButton22050(
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 16.dp)
                    .size(220.dp, 50.dp),
                true,
                buttonText = string(R.string.prize_pot_buy_ticket_button_text),
                onClick = onClick)
        }
    }
}

@Composable
fun PrizePotCloseList(prizePotCloseList: List<PrizePotData>, onClick: () -> Unit, onItemClick: (String) -> Unit) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted title takes the remaining width, so "view all" and the arrow sit at the
            // right.
            CommonText(modifier = Modifier.weight(1f), text = string(R.string.prize_pot_close_list_header_title), fontSize = 13, color = colorGray(6), fontWeight = 400)
            // The text and the arrow icon each call `easyClick` with the same `onClick`, so
            // tapping either opens the full list.
            CommonText(
                modifier = Modifier
                    .easyClick(onClick = onClick),
                text = string(R.string.prize_pot_close_view_all), fontSize = 13, color = colorGray(6), fontWeight = 400)
            CommonIcon(modifier = Modifier
                .padding(start = 10.dp)
                .size(22.dp)
                .easyClick(onClick = onClick),
                imageVector = vector(R.drawable.ic_right_gray_arrow ))
        }

        // Each item is composed eagerly with `forEach` rather than a lazy list. This works inside
        // the parent's `verticalScroll`, but all rows are built at once.
        prizePotCloseList.forEach { PrizePotCloseItem(it, onItemClick) }
        // Leaves 32dp of space below the last row so it does not end flush with the scroll bottom.
        Spacer(Modifier.height(32.dp))
    }
}

@Composable
fun PrizePotCloseItem(prizePotData: PrizePotData, onItemClick: (String) -> Unit) {
    // The whole row is one click target, which passes the pot's `externalId` to the caller.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .easyClick { onItemClick.invoke(prizePotData.externalId) }
    ) {
        // The divider sits at the top of each item, so a line appears above every row, the first
        // one included, and none below the last.
        CommonDivider(color = colorGray(4))
        Row(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 10.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CommonIcon(modifier = Modifier.size(70.dp), painter = painter(R.drawable.img_prize_pot_close_icon))
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonText(modifier = Modifier.padding(start = 10.dp), text = prizePotData.title, fontSize = 16, color = colorGray(8), fontWeight = 600)
                    // Same pill construction as the ticket's round badge, with smaller padding and
                    // font size.
                    CommonText(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .clip(CircleShape)
                            .background(color(R.color.wm_00d1de))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        text = String.format(string(R.string.prize_pot_round), prizePotData.turnNo), fontSize = 11, color = colorWhite(), fontWeight = 600)
                }

                // Three spans: a light label, two spaces, the formatted amount in semi-bold, one
                // space, then the price type in light, all in one `Text`.
                val text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(color = colorGray(8), fontSize = 13.dpToSp(), fontWeight = FontWeight.W300, fontFamily = FontFamily(Font(R.font.kanit_light)))
                    ) {
                        append(string(R.string.prize_pot_close_item_total_jackpot))
                    }
                    append("  ")
                    withStyle(
                        style = SpanStyle(color = colorDarkNavy(), fontSize = 16.dpToSp(), fontWeight = FontWeight.W600, fontFamily = FontFamily(Font(R.font.kanit_semi_bold)))
                    ) {
                        append(prizePotData.prizePotAmount.decimalComma())
                    }
                    append(" ")
                    withStyle(
                        style = SpanStyle(color = colorDarkNavy(), fontSize = 11.dpToSp(), fontWeight = FontWeight.W300, fontFamily = FontFamily(Font(R.font.kanit_light)))
                    ) {
                        append(prizePotData.purchasePriceType)
                    }
                }

                Text(
                    modifier = Modifier.padding(start = 10.dp, top = 4.dp),
                    text = text,
                )
            }

            // The arrow has no handler of its own. Taps on it fall to the row's `easyClick`.
            CommonIcon(modifier = Modifier
                .padding(start = 10.dp)
                .size(22.dp),
                imageVector = vector(R.drawable.ic_right_gray_arrow ))
        }


    }
}
