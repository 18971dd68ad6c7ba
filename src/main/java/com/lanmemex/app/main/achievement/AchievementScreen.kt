/*
 * Builds the achievement screen in Jetpack Compose. A wrapper configures the ad SDK options and
 * creates two ad objects, then hands them to AchievementScreen. AchievementScreen collects the
 * AchievementViewModel state and chooses what to draw from it: at most one dialog or ad, picked
 * from state flags in a fixed priority, with the achievement list behind it. Taps on items, claim
 * buttons, share buttons and dialog dismissals call back into the view model, and its next state
 * drives the next composition. AchievementScreenLifecycle reloads user data and achievements on
 * resume and when a foreground push broadcast arrives. Composables that call viewModel() under the
 * same owner get one shared view model instance, so those reloads reach the screen.
 */
package com.lanmemex.app.main.achievement

import ad.helper.openbidding.interstitial.BidmadInterstitialAd
import ad.helper.openbidding.reward.BidmadRewardAd
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.prilatec.sdk.AdOption
import com.lanmemex.app.app.LanmeMexApp
import androidx.activity.ComponentActivity
import com.lanmemex.app.util.LifecycleEventHandler
import com.lanmemex.app.util.StatusBarHandler
import com.lanmemex.app.util.colorGrape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.api.reponse.SimpleUserDataResponse
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorWhite
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector
import com.lanmemex.app.widget.HorizontalProgressType2
import kotlinx.coroutines.delay
import com.lanmemex.app.api.reponse.AchievementResponse
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.ShadowBox
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.comma
import com.lanmemex.app.widget.OutlinedText
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanmemex.app.api.reponse.ClaimData
import kotlin.math.ceil
import androidx.compose.ui.window.Dialog
import com.lanmemex.app.api.reponse.AchievementListData
import com.lanmemex.app.api.reponse.LevelUpConditionResponse
import androidx.compose.foundation.layout.wrapContentWidth
import com.lanmemex.app.util.whiteBackground
import ad.helper.openbidding.reward.BaseReward
import com.prilatec.sdk.BMAdError
import com.prilatec.sdk.interstitial.InterstitialListener
import com.prilatec.sdk.reward.RewardListener
import com.lanmemex.app.api.reponse.AchievementClaimResponse
import com.lanmemex.app.main.viewModels.AdsViewModel
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import com.lanmemex.app.main.components.CircleLoadingDialog
import com.lanmemex.app.main.components.CommonBox
import com.lanmemex.app.main.components.WMDestination
import com.lanmemex.app.main.components.navigateSingleTopTo
import com.lanmemex.app.util.formatTo
import com.lanmemex.app.util.toDate
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import org.orbitmvi.orbit.compose.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.painter.Painter
import com.lanmemex.app.util.yellowBackground
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.draw.rotate
import com.lanmemex.app.api.reponse.AchievementData
import com.lanmemex.app.api.reponse.AchievementGroupListData
import com.lanmemex.app.main.components.CommonDivider
import androidx.compose.foundation.border
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.unit.sp
import com.lanmemex.app.api.reponse.AchievementDetailResponse
import com.lanmemex.app.util.calcProgress
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorRed
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.DisposableEffect
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanmemex.app.constants.LanmemexConstants

/**
 * The body is empty, so the preview renders no content of its own, only the device frame and
 * system UI that the annotation asks for.
 */
@Composable
@Preview("AchievementScreen", device = "id:pixel_6", showSystemUi = true)
fun AchievementScreenPreview() {
}

/**
 * Entry composable for the route. It sets the ad SDK options, creates the interstitial and reward
 * ad objects, sets the status bar colour, and composes the screen and its lifecycle hooks next to
 * each other.
 */
@Composable
fun AchievementScreenWrapper(navController: NavHostController) {
    // Both AdOption calls run on every composition of the wrapper, not just once. They pass the
    // Firebase uid as the ad user id and switch on server-side callbacks. Because they run during
    // composition, these settings are in place before the load effects in the ad composables run.
    AdOption.getInstance().setCuid(LanmeMexApp.firebaseUid)
    AdOption.getInstance().setUseServerSideCallback(true)

    // The ads only need the hosting activity (MainActivity in the app).
    val context = LocalContext.current as ComponentActivity
    // The cast throws ClassCastException if the host is not a ComponentActivity. remember keyed on
    // the activity keeps the same ad object across recompositions and builds a new one only when
    // the activity changes, so listeners and load state stay on one object.
    val bidmadInterstitialAd = remember(context) { BidmadInterstitialAd(context, "YOUR_INTERSTITIAL_AD_UNIT_ID") }
    // The reward ad follows the same rule. Both objects are only passed down from here, so each
    // time the state asks for an ad, the ad composables reuse the same instance.
    val bidmadRewardAd = remember(context) { BidmadRewardAd(context, "YOUR_REWARD_AD_UNIT_ID") }

    // Sets the status bar colour for this screen while the wrapper is composed.
    StatusBarHandler(color = colorGrape())
    AchievementScreen(
        navController = navController,
        bidmadInterstitialAd = bidmadInterstitialAd,
        bidmadRewardAd = bidmadRewardAd,
    )
    // Composed after the screen, with its own viewModel() lookup. Under the same
    // ViewModelStoreOwner, that lookup returns the same AchievementViewModel instance that
    // AchievementScreen collects, so reloads started here change that screen's state.
    AchievementScreenLifecycle()
}

// Reloads the user data and achievements whenever the screen resumes.
@Composable
fun AchievementScreenLifecycle(
    model: AchievementViewModel = viewModel(),
) {
    // Only ON_RESUME does any work; every other lifecycle event falls into the empty branch.
    LifecycleEventHandler { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Requests user data first and then the achievements, both from the shared view
                // model, on every resume.
                model.getUserData()
                model.getAchievement()
            }
            else -> {}
        }
    }
    // An achievement push received while the app is in front reloads the achievements too.
    val context = LocalContext.current
    // Keyed on the context. If the context changes, onDispose unregisters the old receiver before
    // a new one is registered, so one receiver is live per context and none outlives this
    // composable.
    DisposableEffect(context) {
        val receiver = object : BroadcastReceiver() {
            // onReceive ignores the intent's extras. Any broadcast that matches the filter only
            // triggers a fresh getAchievement call.
            override fun onReceive(context: Context, intent: Intent) = model.getAchievement()
        }
        val broadcasts = LocalBroadcastManager.getInstance(context)
        // Registration goes through LocalBroadcastManager, so only in-process broadcasts with the
        // FILTER_PUSH_FOREGROUND action reach this receiver, and system-wide broadcasts do not.
        broadcasts.registerReceiver(receiver, IntentFilter(LanmemexConstants.FILTER_PUSH_FOREGROUND))
        onDispose { broadcasts.unregisterReceiver(receiver) }
    }
}


// Avatar, level and experience block; the progress bars switch from the delayed
// values to the real ones after a short delay on first composition.
@Composable
fun UserDataBar(
    levelProgress: Float,
    expProgress: Float,
    userData: SimpleUserDataResponse,
    onProfileClick: () -> Unit,
    onInformationClick: () -> Unit
) {
    // rememberSaveable keeps this flag across configuration changes. After a rotation, isInit is
    // already false and the bars show the live values at once, with no delay.
    var isInit by rememberSaveable {
        mutableStateOf(true)
    }
    // Both hold 0f until the effect writes them. They use plain remember, so they start again at
    // 0f whenever the composable is recreated.
    var delayLevelProgress = remember {
        mutableStateOf(0f)
    }
    var delayExpProgress = remember {
        mutableStateOf(0f)
    }

    // Runs on first composition and again each time isInit changes. After 250 ms it sets isInit to
    // false and copies the current progress values; from then on the bars read the levelProgress
    // and expProgress parameters directly. The result is that a bar first shows 0 and then moves
    // to its real value, for example 0.4.
    LaunchedEffect(isInit) {
        delay(250L)
        isInit = false
        delayLevelProgress.value = levelProgress
        delayExpProgress.value = expProgress
    }
    // Grape-coloured header panel. Only its bottom corners are rounded, at 30 dp, and the clip
    // comes before the background so the colour follows that shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(
                    bottomEnd = 30.dp,
                    bottomStart = 30.dp
                )
            )
            .background(color = colorGrape(light = 0)),
        contentAlignment = Alignment.TopStart
    ) {
        // Row with the avatar on the left and a column with the level and experience rows on the
        // right. Top vertical alignment lets the avatar push itself to the bottom through its own
        // align modifier.
        Row(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .padding(all = 20.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The 52 dp avatar comes from getAvatar for the user's profileImage value and sits at
            // the bottom of the row. Tapping it calls onProfileClick.
            CommonIcon(
                modifier = Modifier
                    .align(alignment = Alignment.Bottom)
                    .size(size = 52.dp)
                    .easyClick {
                        onProfileClick.invoke()
                    },
                imageVector = getAvatar(userData.profileImage),
            )
            // The two stat rows stack here, each holding an icon, a label with a value, a 142 dp
            // caption and bar column, and a trailing 16 dp slot.
            Column(
                modifier = Modifier.padding(start = 8.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    CommonIcon(
                        modifier = Modifier
                            .size(size = 18.dp),
                        painter = painter(R.drawable.img_achievement_color_level)
                    )
                    // Label and number are separate spans: the label at 10 regular, one space,
                    // then the level at 14 bold. For level 7 this gives the level label followed
                    // by " 7".
                    val levelText = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = colorDarkNavy(),
                                fontSize = dpToSp(dp = 10),
                                fontWeight = FontWeight.W400,
                                fontFamily = FontFamily(Font(R.font.kanit_regular))
                            )
                        ) {
                            append(string(R.string.achievement_level))
                        }
                        append(" ")
                        withStyle(
                            style = SpanStyle(
                                color = colorDarkNavy(),
                                fontSize = dpToSp(dp = 14),
                                fontWeight = FontWeight.W700,
                                fontFamily = FontFamily(Font(R.font.kanit_bold))
                            )
                        ) {
                            append(userData.level.toString())
                        }
                    }
                    // Text accepts the AnnotatedString directly, so each span keeps its own font,
                    // size and weight.
                    Text(
                        text = levelText,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                    // The weighted spacer pushes the 142 dp column and the info icon to the right
                    // edge, however wide the level text is.
                    Spacer(modifier = Modifier.weight(1f))
                    Column(
                        modifier = Modifier
                            .padding(start = 4.dp, bottom = 3.dp)
                            .width(142.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Caption above the bar: the level number in bold, followed with no space
                        // by the max-level string resource in 9 regular.
                        val levelMaxText = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = colorDarkNavy(),
                                    fontSize = dpToSp(dp = 12),
                                    fontWeight = FontWeight.W700,
                                    fontFamily = FontFamily(Font(R.font.kanit_bold))
                                )
                            ) {
                                append(userData.level.toString())
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = colorDarkNavy(),
                                    fontSize = dpToSp(dp = 9),
                                    fontWeight = FontWeight.W400,
                                    fontFamily = FontFamily(Font(R.font.kanit_regular))
                                )
                            ) {
                                append(string(R.string.achievement_max_level))
                            }
                        }
                        Text(
                            text = levelMaxText,
                            modifier = Modifier
                                .align(alignment = Alignment.End)
                                .height(16.dp)
                        )
                        // Reads delayLevelProgress while isInit is true and the levelProgress
                        // parameter afterwards. Both bars use grape light 3 for the background
                        // track and for the progress fill.
                        HorizontalProgressType2(
                            modifier = Modifier.size(width = 142.dp, height = 14.dp),
                            borderColor = colorDarkNavy(),
                            trackColor = colorWhite(),
                            backgroundTrackColor = colorGrape(light = 3),
                            progressColor = colorGrape(light = 3),
                            value = if (isInit) {
                                delayLevelProgress.value
                            } else {
                                levelProgress
                            }
                        )
                    }
                    // The info icon calls onInformationClick. The spacer in the experience row
                    // copies its 8 dp start padding and 16 dp size, so both 142 dp bars end at the
                    // same x position.
                    CommonIcon(
                        modifier = Modifier
                            .padding(
                                start = 8.dp,
                                bottom = 2.dp
                            )
                            .size(size = 16.dp)
                            .easyClick {
                                onInformationClick.invoke()
                            },
                        imageVector = vector(R.drawable.ic_information_off)
                    )
                }

                // Experience row, laid out the same way as the level row so that icons, labels and
                // bars line up in columns.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    CommonIcon(
                        modifier = Modifier
                            .size(size = 18.dp),
                        painter = painter(R.drawable.img_achievement_color_exp)
                    )
                    // Same two-span pattern as the level label, holding currentExperience in 14
                    // bold.
                    val expText = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = colorDarkNavy(),
                                fontSize = dpToSp(dp = 10),
                                fontWeight = FontWeight.W400,
                                fontFamily = FontFamily(Font(R.font.kanit_regular))
                            )
                        ) {
                            append(string(R.string.achievement_exp))
                        }
                        append(" ")
                        withStyle(
                            style = SpanStyle(
                                color = colorDarkNavy(),
                                fontSize = dpToSp(dp = 14),
                                fontWeight = FontWeight.W700,
                                fontFamily = FontFamily(Font(R.font.kanit_bold))
                            )
                        ) {
                            append(userData.currentExperience.toString())
                        }
                    }
                    // Label and value text, 4 dp after the experience icon, as in the level row.
                    Text(
                        text = expText,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Column(
                        modifier = Modifier
                            .padding(start = 4.dp, bottom = 3.dp)
                            .width(142.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Caption shows current over target. currentExperience 120 and
                        // targetExperience 300 give "120" in 12 bold followed by "/300" in 9
                        // regular. The name repeats the one in the level row, which is allowed
                        // because each Column lambda has its own scope.
                        val levelMaxText = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = colorDarkNavy(),
                                    fontSize = dpToSp(dp = 12),
                                    fontWeight = FontWeight.W700,
                                    fontFamily = FontFamily(Font(R.font.kanit_bold))
                                )
                            ) {
                                append(userData.currentExperience.toString())
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = colorDarkNavy(),
                                    fontSize = dpToSp(dp = 9),
                                    fontWeight = FontWeight.W400,
                                    fontFamily = FontFamily(Font(R.font.kanit_regular))
                                )
                            ) {
                                append("/" + userData.targetExperience)
                            }
                        }
                        Text(
                            text = levelMaxText,
                            modifier = Modifier
                                .align(alignment = Alignment.End)
                                .height(16.dp)
                        )
                        // Same switch from delayed to live value as the level bar, here with
                        // delayExpProgress and expProgress.
                        HorizontalProgressType2(
                            modifier = Modifier.size(width = 142.dp, height = 14.dp),
                            borderColor = colorDarkNavy(),
                            trackColor = colorWhite(),
                            backgroundTrackColor = colorGrape(light = 3),
                            progressColor = colorGrape(light = 3),
                            value = if (isInit) {
                                delayExpProgress.value
                            } else {
                                expProgress
                            }
                        )
                    }
                    // Placeholder matching the information icon of the row above
                    Spacer(
                        modifier = Modifier
                            .padding(
                                start = 8.dp,
                                bottom = 2.dp
                            )
                            .size(size = 16.dp)
                    )
                }
            }
        }
    }
}


// Card showing the number of unlocked achievements out of the total.
@Composable
fun ObtainedBadges(
    achievement: AchievementResponse
){
    // A 90 dp card with 20 dp margins on the top and sides. Inside the same box, the label is
    // anchored centre-start and the count block centre-end.
    ShadowBox(
        modifier = Modifier
            .padding(top = 20.dp, start = 20.dp, end = 20.dp)
            .fillMaxWidth()
            .height(90.dp),
        color = colorWhite(),
    ) {
        CommonText(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 20.dp),
            text = string(R.string.achievement_obtained_badges),
            fontSize = 16,
            color = colorDarkNavy(),
            fontWeight = 500
        )

        // The count block is a 30×42 dp badge image with the counts to its right, held against the
        // card's end with 20 dp padding.
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CommonIcon(
                modifier = Modifier.size(width = 30.dp, height = 42.dp),
                painter = painter(R.drawable.img_achievement_color_badge)
            )

            Column (
                modifier = Modifier.padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                Row(verticalAlignment = Alignment.Top){
                    // The unlocked count uses OutlinedText in a 35 bold italic font with a grape
                    // stroke, formatted through comma(). The total follows as a smaller grey
                    // "/total" aligned to the bottom of the row.
                    OutlinedText(
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .height(35.dp),
                        fontId = R.font.kanit_bold_italic,
                        strokeColor = R.color.wkm_grape_04,
                        fontSize = dpToSp(35),
                        str = achievement.unlockAchievementCount.comma()
                    )
                    CommonText(
                        modifier = Modifier.align(Alignment.Bottom),
                        text = "/" + achievement.totalAchievementCount.comma(),
                        fontSize = 14,
                        color = colorGray(6),
                        fontWeight = 400
                    )
                }
                // The obtained caption is aligned to the end of its column, so it sits under the
                // right edge of the counts.
                CommonText(
                    modifier = Modifier.align(Alignment.End),
                    text = string(R.string.achievement_obtained),
                    fontSize = 10,
                    color = colorGray(6),
                    fontWeight = 400
                )
            }
        }

    }
}


/**
 * Grid of achievements waiting to be claimed, three per row, inside a grey shadow card. Nothing is
 * emitted when claimList is empty.
 */
@Composable
fun AchievementClaimList(
    achievement: AchievementResponse,
    onItemClick: (Int) -> Unit,
    onClaimClick: (Int) -> Unit
) {
    // Skipping the empty case also keeps the height formula from giving 32 + 0 − 16 = 16 dp when
    // there are zero rows.
    if (achievement.claimList.isNotEmpty()) {
        // Height in dp allowed for one ClaimItem row: the 98 dp image box, the 16 dp gap above the
        // button and the 30 dp button add up to 144.
        val itemHeight = 144f
        val columnCount = 3
        val count = achievement.claimList.size.toFloat()
        // Rows needed, rounded up. Four items over three columns give ceil(1.33) = 2 rows; three
        // items give 1.
        val line =  ceil(count / columnCount)
        ShadowBox(
            Modifier
                .padding(vertical = 12.dp, horizontal = 20.dp)
                .fillMaxWidth(),
            color = colorGray(0)) {
             // A vertically scrolling lazy grid cannot be measured with unbounded height, so it
             // gets an explicit height instead of wrapping its content. For 2 rows this is 32 +
             // 144×2 + 16×1 = 336 dp, where 32 is the 16 dp content padding at the top and the
             // bottom.
             LazyVerticalGrid(
                 columns = GridCells.Fixed(columnCount),
                 // Fixed height covering all rows, the vertical padding and the row spacing
                 modifier = Modifier
                     .fillMaxWidth()
                     .height((32f + itemHeight * line + 16f * (line - 1)).dp),
                 contentPadding = PaddingValues(horizontal = 12.dp, vertical = 16.dp),
                 verticalArrangement = Arrangement.spacedBy(16.dp),
                 horizontalArrangement = Arrangement.spacedBy(4.dp),
             ) {
                 // Each cell receives both callbacks unchanged; ClaimItem calls them with the
                 // cell's achievementId.
                 items(achievement.claimList) { claimData ->
                     ClaimItem(
                         claimData = claimData,
                         onItemClick = onItemClick,
                         onClaimClick = onClaimClick
                     )
                 }
             }
        }
    }
}
/**
 * One claim cell. Tapping the image calls onItemClick and tapping the claim pill calls
 * onClaimClick, both with the same achievementId.
 */
@Composable
fun ClaimItem(
    claimData: ClaimData,
    onItemClick: (Int) -> Unit,
    onClaimClick: (Int) -> Unit
) {
    Column(
        Modifier,
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        // A fixed 98 dp white box, so every cell has the same footprint whatever the image's own
        // size is.
        ShadowBox(Modifier.size(98.dp), color = colorWhite()) {
            val context = LocalContext.current
            // The request is rebuilt on each composition. crossfade makes Coil fade the image in
            // once it has loaded.
            val imageRequest = ImageRequest.Builder(context)
                .data(claimData.image)
                .crossfade(true)
                .build()
            // The click target is the image itself, inside 4 dp of padding, not the whole box.
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(4.dp)
                    .easyClick { onItemClick(claimData.achievementId) }
            )
        }
        // CommonText takes positional arguments here: modifier, text, size 12, colour and weight
        // 400. wrapContentHeight after the fixed 30 dp size centres the single line vertically in
        // the pill. clip comes before background so the grape fill is fully rounded.
        CommonText(
            Modifier
                .padding(top = 16.dp)
                .size(width = 98.dp, height = 30.dp)
                .clip(RoundedCornerShape(50.dp))
                .background(colorGrape(2))
                .wrapContentHeight()
                .easyClick { onClaimClick(claimData.achievementId) },
            string(R.string.achievement_claim),
            12,
            colorDarkNavy(),
            400,
            textAlign = TextAlign.Center
        )
    }
}


/**
 * Achievement tile, where the whole 90 dp column is the tap target. Its default viewModel()
 * resolves to the same AchievementViewModel as the screen when it has the same owner, so
 * getAchievementDetail acts on the view model whose state the screen collects.
 */
@Composable
fun AchievementItem(
    achievementListData: AchievementListData,
    achievementViewModel: AchievementViewModel = viewModel()
) {
    Column(
        modifier = Modifier
            .width(90.dp)
            .easyClick {
                // isShare is true exactly when this entry has a createdAt value.
                // AchievementDetailDialog shows its share button based on the isShare flag read
                // from the screen state.
                achievementViewModel.getAchievementDetail(
                    achievementId = achievementListData.achievementId,
                    isShare = achievementListData.createdAt != null
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Square 90 dp image area with the badge centred. The caption and the achieved time follow
        // under it, and a null createdAt shows as an empty line.
        Box(
            modifier = Modifier.size(90.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // 成就标志
            AsyncImage(
                model = ImageRequest.Builder(context = LocalContext.current)
                    .data(achievementListData.image)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        // 成就名称
        CommonText(
            modifier = Modifier.padding(top = 4.dp),
            text = achievementListData.name,
            fontSize = 13,
            color = colorGray(7),
            fontWeight = 500,
            textAlign = TextAlign.Center
        )
        // 达成时间
        CommonText(
            text = achievementListData.createdAt ?: "",
            fontSize = 9,
            color = colorGray(7),
            fontWeight = 300,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Level table dialog with a fixed 612 dp card. Back press or a tap outside runs onDismiss, which
 * AchievementScreen maps to closeLevelUpCondition.
 */
@Composable
fun LevelUpConditionDialog(
    levelUpConditionList: List<LevelUpConditionResponse>,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss
    ) {
        ShadowBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(612.dp),
            color = colorWhite()
        ) {
            LevelUpConditionDialogContent(levelUpConditionList)
        }
    }
}


/**
 * Column headings for the level table: level, experience for the next level, and shop discount.
 * Each is an 18 dp icon plus a 10-size label, spread out by two equal weighted spacers.
 */
@Composable
fun LevelUpConditionDialogSubHeader() {
    // The 48 dp white row keeps the headings readable over whatever sits behind them in the dialog
    // content.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
        .whiteBackground(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonIcon(
            modifier = Modifier
                .padding(start = 16.dp)
                .size(18.dp),
            painter = painter(R.drawable.img_achievement_color_level)
        )
        CommonText(
            text = string(R.string.achievement_level),
            fontSize = 10,
            color = colorDarkNavy(),
            fontWeight = 600,
            modifier = Modifier.padding(start = 4.dp, end = 16.dp)
        )
        Spacer(modifier = Modifier.weight(1f))
        CommonIcon(
            modifier = Modifier
                .size(18.dp),
            painter = painter(R.drawable.img_achievement_color_exp)
        )
        CommonText(
            text = string(R.string.achievement_next_level_exp),
            fontSize = 10,
            color = colorDarkNavy(),
            fontWeight = 600,
            modifier = Modifier.padding(start = 4.dp, end = 16.dp)
        )
        Spacer(modifier = Modifier.weight(1f))
        CommonIcon(
            modifier = Modifier
                .size(18.dp),
            painter = painter(R.drawable.img_achievement_color_discount)
        )
        CommonText(
            text = string(R.string.achievement_reward_shop_discount),
            fontSize = 10,
            color = colorDarkNavy(),
            fontWeight = 600,
            modifier = Modifier.padding(start = 4.dp, end = 16.dp)
        )
    }
}

/**
 * A grey 52 dp band holding two text spans separated by a space: a 12 semi-bold first notice and a
 * 9 regular second notice.
 */
@Composable
fun LevelUpConditionDialogFooter() {
    // wrapContentHeight and wrapContentWidth come after fillMaxWidth and the fixed height, so the
    // text is measured at its own size and centred in the band.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(colorGray(1))
            .wrapContentHeight()
            .wrapContentWidth(),
        text = buildAnnotatedString {
            withStyle(style = SpanStyle(
                fontSize = dpToSp(12),
                fontWeight = FontWeight(600),
                color = colorDarkNavy(),
                fontFamily = FontFamily(Font(R.font.kanit_semi_bold))
            )) {
                append(string(R.string.achievement_level_up_notice_1))
            }
            append(" ")
            withStyle(style = SpanStyle(
                fontSize = dpToSp(9),
                fontWeight = FontWeight(400),
                color = colorDarkNavy(),
                fontFamily = FontFamily(Font(R.font.kanit_regular))
            )) {
                append(string(R.string.achievement_level_up_notice_2))
            }
        }
    )
}


// Dialogs shown when rewards are claimed or a level goes up, and the ad loaders
// that wire listeners to the ad objects.
@Composable
fun ClaimSuccessDialog(
    achievementClaimResponse: AchievementClaimResponse,
    onShare: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Back press or a tap outside calls onDismiss; onShare goes to the content unchanged.
    Dialog(
        onDismissRequest = {
            onDismiss.invoke()
        }
    ) {
        ShadowBox(
            modifier = Modifier.fillMaxWidth(),
            color = colorWhite(),
        ) {
            // ClaimSuccessDialogContent returns a function, which is called at once with this, the
            // ShadowBox content scope, as its argument.
            ClaimSuccessDialogContent(
                achievementClaimResponse,
                onDismiss = onDismiss, onShare = onShare
            )(this)
        }
    }
}


@Composable
fun ClaimAllSuccessDialog(
    achievementClaimResponse: AchievementClaimResponse,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = {
            onDismiss.invoke()
        }
    ) {

        // Full-width white card. Only onDismiss is passed to the content.
        ShadowBox(
            modifier = Modifier.fillMaxWidth(),
            color = colorWhite(),
        ) {
            ClaimAllSuccessDialogContent(
                onDismiss = onDismiss
            )
        }
    }
}

@Composable
fun LevelUpDialog(
    achievementClaimResponse: AchievementClaimResponse,
    onDismiss: () -> Unit,
) {
    // Back press or a tap outside calls onDismiss, which AchievementScreen maps to closeLevelUp.
    Dialog(
        onDismissRequest = {
            onDismiss.invoke()
        }
    ) {
        ShadowBox(
            modifier = Modifier.fillMaxWidth(),
            color = colorWhite()
        ) {
            // The content gets the claim response and the same onDismiss callback.
            LevelUpDialogContent(
                achievementClaimResponse,
                onDismiss = onDismiss
            )
        }
    }
}

/**
 * Loads an interstitial and shows it as soon as it has loaded. AchievementScreen passes
 * closeInterstitialAd as onCloseAd, and it is called when the ad closes or fails to load.
 */
@Composable
internal fun AchievementInterstitialAd(
    bidmadInterstitialAd: BidmadInterstitialAd,
    model: AdsViewModel = viewModel(),
    onCloseAd: () -> Unit
) {
    // The listener is set again on every recomposition, and each new object captures the current
    // onCloseAd and model. Setting it during composition puts it in place before the
    // LaunchedEffect below calls load(), so onLoadAd can call show().
    bidmadInterstitialAd.interstitialListener =
        object : InterstitialListener {
            override fun onLoadAd() {
                bidmadInterstitialAd.show()
            }

            // The error code and message are joined as "code/msg", where a null error prints each
            // part as "null". This text is posted through AdsViewModel, and then onCloseAd runs so
            // the screen stops waiting for an ad that will not show.
            override fun onLoadFailAd(error: BMAdError?) {
                model.postAdsLogging(
                    "YOUR_BIDMAD_ZONE_ID",
                    "GAME_REWARD_VIDEO",
                    "${error?.errorcode}/${error?.msg}"

                )
                onCloseAd.invoke()
            }

            // Showing needs no action here; the loading overlay stays until onCloseAd runs.
            override fun onShowAd() {

            }

            override fun onCloseAd() {
                onCloseAd.invoke()
            }
        }
    // Keyed on the ad object, so load() runs once each time this composable enters composition,
    // not on every recomposition. Auto reload is turned off on the class before the load starts.
    LaunchedEffect(bidmadInterstitialAd) {
        BidmadInterstitialAd.setAutoReload(false)
        bidmadInterstitialAd.load()
    }
}

/**
 * Same flow for the rewarded ad. Skipping the ad also ends it through onCloseAd, while click,
 * complete and show events do nothing here.
 */
@Composable
internal fun AchievementRewardAd(
    bidmadRewardAd: BidmadRewardAd,
    model: AdsViewModel = viewModel(),
    onCloseAd: () -> Unit
) {
    // Set during composition for the same reason as the interstitial listener: it must be in place
    // before load() is called.
    bidmadRewardAd.rewardListener =
        object : RewardListener {
            override fun onLoadAd() {
                bidmadRewardAd.show()
            }

            override fun onLoadFailAd(error: BMAdError?) {
                model.postAdsLogging(
                    "YOUR_BIDMAD_ZONE_ID",
                    "GAME_REWARD_VIDEO",
                    "${error?.errorcode}/${error?.msg}"

                )
                onCloseAd.invoke()
            }

            override fun onClickAd() {

            }

            override fun onCompleteAd() {

            }

            override fun onShowAd() {

            }

            override fun onCloseAd() {
                onCloseAd.invoke()
            }

            // A skip is treated like a close, so the screen leaves the ad state by either path.
            override fun onSkipAd() {
                onCloseAd.invoke()
            }
        }
    // Auto reload is turned off through BaseReward before loading. The effect is keyed on the ad
    // object, so it runs once each time the composable enters composition.
    LaunchedEffect(bidmadRewardAd) {
        BaseReward.setAutoReload(false)
        bidmadRewardAd.load()
    }
}


// Collects the achievement state and shows at most one dialog or ad that the state
// calls for, plus the loading overlay and the achievement list behind them.
@Composable
fun AchievementScreen(
    navController: NavHostController,
    bidmadInterstitialAd: BidmadInterstitialAd,
    bidmadRewardAd: BidmadRewardAd,
    model: AchievementViewModel = viewModel()
) {
    // collectAsState turns the Orbit container state into Compose State, so every new state
    // emission recomposes this function.
    val state = model.collectAsState()
    // The loading overlay is outside the chain below, so it can show together with any dialog.
    if (state.value.isLoading) {
        CircleLoadingDialog()
    }
    // The chain picks one item in this priority: level table, achievement detail, level-up, claim
    // success, claim-all success, interstitial ad, reward ad. A lower item appears only once every
    // higher condition is false.
    if (state.value.levelUpCondition.isNotEmpty()) {
        LevelUpConditionDialog(
            levelUpConditionList = state.value.levelUpCondition
        ) {
            model.closeLevelUpCondition()
        }
    } else if (state.value.achievementDetail != null) {
        // The non-null assertion relies on the null check just above. The share lambda reads the
        // state again when it is tapped.
        AchievementDetailDialog(
            state.value.achievementDetail!!,
            state.value.isShare,
            {
                // The image and the name are encoded because they sit in route path segments; the
                // name as a path (a space as %20, as navigation decodes it). The last slot, which
                // the claim share fills with the claim time, gets 0 here.
                navController.navigateSingleTopTo(
                    "${WMDestination.AchievementScreen.AchievementClaimShareScreen.route}/${URLEncoder.encode(state.value.achievementDetail!!.image, StandardCharsets.UTF_8.toString())}/${Uri.encode(state.value.achievementDetail!!.name)}/0"
                )
            }
        ) {
            // The dismiss callback closes the detail. Sharing from the detail only navigates and
            // leaves the detail state as it is.
            model.closeAchievementDetail()
        }
    } else if (state.value.isLevelUp) {
        // Dismissing the level-up dialog calls closeLevelUp.
        LevelUpDialog(achievementClaimResponse = state.value.achievementClaim) {
            model.closeLevelUp()
        }
    } else if (state.value.isClaimSuccess) {
        // Sharing builds the route from the claim still held in state and only then calls
        // closeAchievementClaim. The last segment is createdAt parsed by toDate and formatted with
        // the pattern "hh:mm aa dd MMM yyyy (z)".
        ClaimSuccessDialog(
            achievementClaimResponse = state.value.achievementClaim,
            onShare = {
                navController.navigateSingleTopTo(
                    "${WMDestination.AchievementScreen.AchievementClaimShareScreen.route}/${URLEncoder.encode(state.value.achievementClaim.image, StandardCharsets.UTF_8.toString())}/${Uri.encode(state.value.achievementClaim.name)}/${state.value.achievementClaim.createdAt?.toDate()?.formatTo("hh:mm aa dd MMM yyyy (z)")}"
                )
                model.closeAchievementClaim()
            }
        ) {
            // The dismiss path also calls closeAchievementClaim, so the dialog ends the same way
            // whether the user shares or not.
            model.closeAchievementClaim()
        }
    } else if (state.value.isClaimAllSuccess) {
        // Dismissing the claim-all dialog calls closeAchievementClaimAll.
        ClaimAllSuccessDialog(achievementClaimResponse = state.value.achievementClaim) {
            model.closeAchievementClaimAll()
        }
    } else if (state.value.isShowInterstitialAd) {
        // While the interstitial loads and plays, the loading overlay is drawn as well. It stays
        // until closeInterstitialAd runs through onCloseAd and the flag in state turns false.
        AchievementInterstitialAd(
            bidmadInterstitialAd
        ) {
            model.closeInterstitialAd()
        }
        CircleLoadingDialog()
    } else if (state.value.isShowRewardAd) {
        // The same blocking pattern for the reward ad, which ends through closeRewardAd.
        AchievementRewardAd(
            bidmadRewardAd
        ) {
            model.closeRewardAd()
        }
        CircleLoadingDialog()
    }
    // The chain above does not return early, so the list is always composed behind any dialog.
    // CommonBox also receives isInitLoading and the model.
    CommonBox(
        Modifier.fillMaxSize().whiteBackground(),
        state.value.isInitLoading,
        model
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // AchievementLazyColumnContent returns a function, which is called with this
            // LazyListScope so that its items go into this LazyColumn. It receives the State
            // object itself, not a snapshot of the value.
            AchievementLazyColumnContent(
                navController,
                state,
                model
            )(this)
        }
    }
}


/**
 * Claim-all row of the achievement screen, shown only when [isClaimAll] is true.
 */
@Composable
fun AchievementClaimAll(
    isClaimAll: Boolean,
    onClaimAllClick: () -> Unit
){
    if (isClaimAll) {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommonText(
                modifier = Modifier
                    .weight(1f),
                text = string(R.string.achievement_claimable_cellection),
                fontSize = 15,
                color = colorGray(7),
                fontWeight = 500,
            )

            // A fixed 118×30 dp yellow pill. onClaimAllClick is passed straight to easyClick, and
            // the text is centred in the pill through wrapContentHeight and TextAlign.Center.
            CommonText(
                modifier = Modifier
                    .size(
                        width = 118.dp,
                        height = 30.dp
                    )
                    .clip(RoundedCornerShape(50.dp))
                    .yellowBackground()
                    .wrapContentHeight()
                    .easyClick(onClick = onClaimAllClick),
                text = string(R.string.achievement_claim_all),
                fontSize = 12,
                color = colorDarkNavy(),
                fontWeight = 400,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun ObtainedBadgesFilter(onClick: () -> Unit)
{
    // Saved across configuration changes. The toggle image follows only this local value, and
    // onClick is told that a tap happened but not the new value.
    val isFilter: MutableState<Boolean> = rememberSaveable { mutableStateOf(value = false) }
    val filterToggleIC: Painter = painter(
        resId = if (isFilter.value) R.drawable.img_grape_toggle_on else
            R.drawable.ic_toggle_switch_off
    )

    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .fillMaxWidth()
            .height(20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The filter label on the left, with a weighted spacer pushing the 52×28 dp toggle to the
        // right edge.
        CommonText(
            text = string(R.string.achievement_obtained_badge_filter),
            fontSize = 14,
            color = colorGray(6),
            fontWeight = 400
        )

        Spacer(Modifier.weight(1f))

        // The flip happens before onClick is called, so the next composition shows the new toggle
        // image whatever the callback does.
        CommonIcon(
            painter = filterToggleIC,
            modifier = Modifier
                .size(
                    width = 52.dp,
                    height = 28.dp,
                )
                .easyClick(onClick = {
                    isFilter.value = !isFilter.value
                    onClick()
                })
        )
    }
}


/**
 * Collapsible group. Tapping the header toggles isOpen and rotates the arrow, and the grid of the
 * group's achievements shows only while the group is open. A divider closes each group.
 */
@Composable
fun AchievementGroupItem(data: AchievementGroupListData) {
    // rememberSaveable keeps each group's open state across configuration changes. Groups start
    // closed.
    var isOpen by rememberSaveable { mutableStateOf(false) }

    // A closed group turns the down-arrow icon by −180 degrees, so it points up. Opening animates
    // it back to 0, so it points down.
    val degree by animateFloatAsState(targetValue = if (isOpen) 0f else -180f)

    // Number of grid rows needed for three achievements per row
    val line = ceil(data.achievementList.size.toFloat()/3)

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole 42 dp header row is the tap target, not just the arrow.
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .fillMaxWidth()
                .height(42.dp)
                .easyClick {
                    isOpen = !isOpen
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val context = LocalContext.current
            // An 18 dp group icon loaded by Coil from the group's groupIcon value.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(data.groupIcon)
                    .crossfade(true)
                    .build(),

                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
            )


            // The weighted name takes the free space, so the count and the arrow stay at the right
            // edge.
            CommonText(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
                text = data.groupName,
                fontSize = 15,
                color = colorGray(7),
                fontWeight = 500,
            )



            // Unlocked count in grape bold, then a space, then "/total" in smaller grey. For
            // example, 4 of 9 shows "4" then "/9".
            Text(
                modifier = Modifier
                    .padding(start = 8.dp),
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = colorGrape(7),
                            fontSize = 14.dpToSp(),
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(
                                Font(R.font.kanit_bold)
                            )
                        )
                    ) {
                        append(data.unlockCount.comma())
                    }
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = colorGray(6),
                            fontSize = 10.dpToSp(),
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(
                                Font(R.font.kanit_regular)
                            )
                        )
                    ) {
                        append("/"+data.totalCount.comma())
                    }
                },
            )


            CommonIcon(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .rotate(degree),
                imageVector = vector(R.drawable.ic_arrow_down_gray)
            )
        }

        // AnimatedVisibility animates the grid in when isOpen turns true and out when it turns
        // false.
        AnimatedVisibility(isOpen) {
            // The grid needs a bounded height, so it gets 150 dp per row. For 7 achievements,
            // ceil(7/3) = 3 rows give 450 dp, which also has to fit the 20 dp gaps between rows
            // and 8 dp of padding at the top and bottom. An empty list gives 0 rows and a 0 dp
            // grid.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp*line),
                contentPadding = PaddingValues(20.dp,8.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                achievementGroupItemContent(data)
            }
        }

        // The divider is drawn whether the group is open or closed.
        CommonDivider(color = colorGray(4))
    }
}

/**
 * Adds one grid cell for each achievement. Which AchievementItem overload runs depends on the
 * element type of achievementList.
 */
private fun LazyGridScope.achievementGroupItemContent(data: AchievementGroupListData) {
    items(data.achievementList) { item ->
        AchievementItem(item)
    }
}

/**
 * data may be null. A null value gives Coil a null model and an empty caption, so the cell still
 * takes up its 50 dp icon space.
 */
@Composable
fun AchievementItem(data: AchievementData?) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 50 dp icon, built from the icon value of the data.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(data?.icon)
                .crossfade(true)
                .build(),

            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
        )


        CommonText(
            modifier = Modifier
                .padding(top = 4.dp),
            text = data?.achievementText ?: "",
            textAlign = TextAlign.Center,
            fontSize = 12,
            color = colorGray(6),
            fontWeight = 400,
        )
    }
}


// Row with the level, the experience target and the reward shop discount.
@Composable
fun LevelUpConditionItem(levelUpConditionResponse: LevelUpConditionResponse) {
    // A 28 dp row with three 68 dp cells at the start, middle and end, separated by equal weights.
    // This follows the three headings in LevelUpConditionDialogSubHeader.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(28.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // wrapContentWidth after width(68.dp) centres the text within its 68 dp slot. The level
        // label in 9 regular is followed, with no space, by the level number in 12 semi-bold.
        Text(
            modifier = Modifier
                .padding(start = 16.dp)
                .width(68.dp)
                .wrapContentWidth(),
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = colorDarkNavy(),
                        fontSize = 9.dpToSp(),
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.kanit_regular))
                    )
                ) {
                    append(string(R.string.common_level))
                }
                withStyle(
                    SpanStyle(
                        color = colorDarkNavy(),
                        fontSize = 12.dpToSp(),
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.kanit_semi_bold))
                    )
                ) {
                    append(levelUpConditionResponse.level.toString())
                }
            },
        )

        Spacer(Modifier.weight(1f))

        // Target experience in 12 semi-bold, followed directly by the experience unit string in 9
        // regular.
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .width(68.dp)
                .wrapContentWidth(),
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = colorDarkNavy(),
                        fontSize = 12.dpToSp(),
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.kanit_semi_bold)),
                    )
                ) {
                    append(levelUpConditionResponse.targetExperience.toString())
                }
                withStyle(
                    SpanStyle(
                        color = colorDarkNavy(),
                        fontSize = 9.dpToSp(),
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.kanit_regular)),
                    )
                ) {
                    append(string(R.string.common_exp))
                }
            },
        )

        Spacer(Modifier.weight(1f))

        // The discount cell keeps 16 dp of end padding, so it lines up with the last heading of
        // the sub-header.
        Text(
            modifier = Modifier
                .padding(end = 16.dp)
                .width(68.dp)
                .wrapContentWidth(),
            text = buildAnnotatedString {
                // The max prefix and its trailing space appear only for a positive discount. A
                // value of 5 prints as the max label, then "5.0", then the percent string; a value
                // of 0 prints "0.0" with no prefix.
                if (levelUpConditionResponse.rewardShopDiscount > 0f) {
                    withStyle(
                        SpanStyle(
                            color = colorDarkNavy(),
                            fontSize = 12.dpToSp(),
                            fontWeight = FontWeight(600),
                            fontFamily = FontFamily(Font(R.font.kanit_semi_bold))
                        )
                    ) {
                        append(string(R.string.achievement_reward_shop_discount_max))
                    }

                    append(" ")
                }

                withStyle(
                    SpanStyle(
                        color = colorDarkNavy(),
                        fontSize = 12.dpToSp(),
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.kanit_semi_bold))
                    )
                ) {
                    append(levelUpConditionResponse.rewardShopDiscount.toString())
                }
                withStyle(
                    SpanStyle(
                        color = colorDarkNavy(),
                        fontSize = 9.dpToSp(),
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.kanit_regular)),
                    )
                ) {
                    append(string(R.string.common_percent_icon))
                }
            },
        )
    }
}


/**
 * Detail dialog. It picks icons from the difficulty, then shows a title, the name, the difficulty
 * panel, an optional distance panel, the acquisition count and, when isShare is true, a share
 * button that calls onShare.
 */
@Composable
fun AchievementDetailDialog(
    achievementDetail: AchievementDetailResponse,
    isShare: Boolean,
    onShare: () -> Unit,
    onDismiss: () -> Unit,
) {
    var delayDifficultyProgress by remember { mutableStateOf(0f) }

    val darkDifficultyColor = when (achievementDetail.difficulty) {
        1 -> color(R.color.wm_2b73ff)
        2 -> color(R.color.wm_2bbfff)
        3 -> color(R.color.wm_2bffff)
        4 -> color(R.color.wm_00ffb3)
        5 -> color(R.color.wm_7cff2b)
        6 -> color(R.color.wm_d5ff2b)
        7 -> color(R.color.wm_ffdd2b)
        8 -> color(R.color.wm_ff9d2b)
        9 -> color(R.color.wm_ff6b2b)
        10 -> color(R.color.wm_ff2b2b)
        else -> color(R.color.wkm_black)
    }
    // The ten difficulty levels fall into three icon bands: 1–3 use ic_difficulty_1, 4–7 use
    // ic_difficulty_2 and 8–10 use ic_difficulty_3. Any other value uses the first icon.
    val difficultyIcon = when (achievementDetail.difficulty) {
        1 -> vector(R.drawable.ic_difficulty_1)
        2 -> vector(R.drawable.ic_difficulty_1)
        3 -> vector(R.drawable.ic_difficulty_1)
        4 -> vector(R.drawable.ic_difficulty_2)
        5 -> vector(R.drawable.ic_difficulty_2)
        6 -> vector(R.drawable.ic_difficulty_2)
        7 -> vector(R.drawable.ic_difficulty_2)
        8 -> vector(R.drawable.ic_difficulty_3)
        9 -> vector(R.drawable.ic_difficulty_3)
        10 -> vector(R.drawable.ic_difficulty_3)
        else -> vector(R.drawable.ic_difficulty_1)
    }
    // One star icon for each level: blue for 1–3, green for 4–6, yellow for 7, orange for 8–9 and
    // red for 10. Level 1 and any value outside the range use the blue half star.
    val difficultyStarIcon = when (achievementDetail.difficulty) {
        1 -> vector(R.drawable.ic_blue_half_star_1)
        2 -> vector(R.drawable.ic_blue_star_2)
        3 -> vector(R.drawable.ic_blue_star_3)
        4 -> vector(R.drawable.ic_green_star_1)
        5 -> vector(R.drawable.ic_green_star_2)
        6 -> vector(R.drawable.ic_green_star_3)
        7 -> vector(R.drawable.ic_yellow_star_1)
        8 -> vector(R.drawable.ic_orange_star_1)
        9 -> vector(R.drawable.ic_orange_star_2)
        10 -> vector(R.drawable.ic_red_star_1)
        else -> vector(R.drawable.ic_blue_half_star_1)
    }
    // Separate half-star icons exist only for the odd levels 1, 3, 5, 7 and 9. Even levels and
    // values outside the range get the blue half star 1 icon. DifficultyPanel receives both star
    // icons together with the difficulty.
    val difficultyHalfStarIcon = when (achievementDetail.difficulty) {
        1 -> vector(R.drawable.ic_blue_half_star_1)
        3 -> vector(R.drawable.ic_blue_half_star_3)
        5 -> vector(R.drawable.ic_green_half_star_2)
        7 -> vector(R.drawable.ic_yellow_half_star_1)
        9 -> vector(R.drawable.ic_orange_half_star_2)
        else -> vector(R.drawable.ic_blue_half_star_1)
    }

    // Sets the difficulty progress once, shortly after the dialog appears
    LaunchedEffect(true) {
        delay(250)
        delayDifficultyProgress = achievementDetail.difficulty.calcProgress(10)
    }

    // Back press or a tap outside calls onDismiss. AchievementScreen passes closeAchievementDetail
    // as onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        ShadowBox(
            modifier = Modifier.fillMaxWidth(),
            color = colorWhite(),
        ) {
            // Outer padding of 16 dp on the top and sides and 26 dp at the bottom, with the title
            // above the white content column.
            Column(
                Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 26.dp),
            ) {
                Title(title = string(R.string.achievement_detail_dialog_title))
                Column(
                    Modifier
                        .padding(horizontal = 8.dp)
                        .background(colorWhite(), RoundedCornerShape(2.dp))
                        .border(width = 1.dp, color = colorWhite(), shape = RoundedCornerShape(2.dp)),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    // Name, difficulty, optional distance and acquisition block, 20 dp apart and
                    // 20 dp below the title.
                    Column(
                        Modifier.padding(top = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                    ) {
                        Name(name = achievementDetail.name)
                        DifficultyPanel(
                            difficulty = achievementDetail.difficulty,
                            description = achievementDetail.description,
                            difficultyIcon = difficultyIcon,
                            difficultyStarIcon = difficultyStarIcon,
                            difficultyHalfStarIcon = difficultyHalfStarIcon,
                            completeTime = achievementDetail.completeTime,
                        )
                        // The distance panel appears only when the detail has a distance value.
                        if (achievementDetail.distance != null) {
                            DistancePanel(distance = achievementDetail.distance)
                        }
                        // The acquisition block has a light grey background with only its top
                        // corners rounded, 6 dp.
                        Column(
                            Modifier
                                .background(color(R.color.wkm_f1f1f1), RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                                .padding(top = 10.dp, bottom = 15.dp, start = 20.dp, end = 20.dp),
                        ) {
                            // The acquisition label and the count share one row, spread apart by
                            // SpaceBetween.
                            Row(
                                Modifier.padding(vertical = 5.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                            ) {
                                Text(
                                    text = string(R.string.achievement_detail_dialog_acquisition),
                                    fontSize = 12.sp,
                                    lineHeight = 19.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                                // Zero or a negative totalAchievementNum shows the grey
                                // not-achieved text. Otherwise the number is formatted into the
                                // achieved string in 24 sp red, followed by the unit string in 15
                                // sp. A value of 37 puts "37" into that format string.
                                if (achievementDetail.totalAchievementNum <= 0) {
                                    Text(
                                        text = String.format(
                                            string(R.string.achievement_detail_dialog_acquisition_not_achieved),
                                        ),
                                        fontSize = 15.sp,
                                        lineHeight = 23.sp,
                                        color = color(R.color.wkm_999999),
                                    )
                                } else {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text(
                                            text = String.format(
                                                string(R.string.achievement_detail_dialog_acquisition_achieved),
                                                achievementDetail.totalAchievementNum.toString(),
                                            ),
                                            fontSize = 24.sp,
                                            lineHeight = 28.sp,
                                            color = color(R.color.wm_ff2121),
                                        )
                                        Text(
                                            text = String.format(string(R.string.achievement_detail_dialog_acquisition_achieved_unit)),
                                            fontSize = 15.sp,
                                            lineHeight = 23.sp,
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The button column sits 10 dp below the details. When isShare is false it
                    // stays empty.
                    Column(
                        Modifier
                            .padding(horizontal = 8.dp)
                            .padding(top = 10.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // The share button exists only when isShare is true. Tapping it calls
                        // onShare and closes nothing itself; the detail share in AchievementScreen
                        // only navigates.
                        if (isShare) {
                            Button(
                                onClick = onShare,
                                shape = RoundedCornerShape(10.dp),
                                contentPadding = PaddingValues(16.dp),
                                colors = ButtonDefaults.buttonColors(
                                    contentColor = colorWhite(),
                                    backgroundColor = colorRed(),
                                ),
                                modifier = Modifier.fillMaxWidth(),
                                elevation = ButtonDefaults.elevation(
                                    defaultElevation = 6.dp,
                                ),
                            ) { Text(text = string(R.string.dialog_share)) }
                        }
                    }
                }
            }
        }
    }
}
