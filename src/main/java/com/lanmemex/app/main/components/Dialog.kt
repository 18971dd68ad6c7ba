/*
 * Compose dialogs and a bottom sheet: a bare spinner dialog, two ad dialogs that show either a
 * Bidmad banner view over a loading animation or a self-advertisement image loaded with Coil, and
 * three ivory-card notice dialogs. In the notice dialogs, the confirm button swaps its background
 * image and text colour while it is held down. Every Dialog here passes an empty onDismissRequest,
 * so a back press or an outside tap leaves it open. The caller's click callbacks are the only way
 * out, and they must change whatever state keeps the dialog composed. CustomBottomSheet is not a
 * Dialog: it draws a scrim and slides content up inside the caller's own layout.
 */
package com.lanmemex.app.main.components

import ad.helper.openbidding.adview.BidmadBannerAd
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanmemex.app.R
import com.lanmemex.app.api.reponse.SelfAdvertisement
import com.lanmemex.app.util.color
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.dpToSp
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

/**
 * Shows a white indeterminate spinner with no way to dismiss it from the UI, so it stays until the
 * caller stops composing it.
 */
@Composable
fun CircleLoadingDialog() {
    Dialog(
        onDismissRequest = { },
        content = {
            CircularProgressIndicator(color = color(R.color.wkm_white))
        }
    )
}

/**
 * Shows the banner inside a 300x250 dp box with a small close icon below it on the right; onClick
 * is the only exit, because dismiss requests are ignored.
 */
@Composable
fun AdsDialog(bidmadBannerAd: BidmadBannerAd, onClick: () -> Unit) {


    Dialog(
        onDismissRequest = { },
        content = {
            Column(
                modifier = Modifier
                    .padding(top = 66.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Box children draw in order, so the loading animation sits underneath the
                // full-size banner view and shows through only where that view draws nothing.
                Box(modifier = Modifier.size(300.dp, 250.dp)) {

                    // The Lottie spinner is used only on API 29 (Q) and above; older devices get
                    // the Material spinner in the same centred spot.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The composition is parsed asynchronously from the raw resource and stays
                        // null until it is ready; during that time LottieAnimation draws nothing.
                        val composition by rememberLottieComposition(
                            LottieCompositionSpec.RawRes(
                                R.raw.loading_spinner
                            )
                        )
                        // iterations = IterateForever keeps progress looping for as long as this
                        // Box stays composed.
                        val progress by animateLottieCompositionAsState(
                            composition,
                            isPlaying = true,
                            iterations = LottieConstants.IterateForever
                        )

                        // Progress is passed as a lambda, so each frame reads the animated value
                        // during drawing rather than recomposing the Box.
                        LottieAnimation(
                            composition,
                            { progress },
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(100.dp)
                        )

                    } else
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = color(R.color.wkm_white)
                        )

                    // The factory runs when the AndroidView enters composition and hands back the
                    // ad object's own view. Because update is empty, later recompositions never
                    // touch that view. An Android View can have only one parent, so this view must
                    // not already be attached elsewhere when the dialog opens.
                    AndroidView(
                        factory = {
                            bidmadBannerAd.view
                        },
                        modifier = Modifier.fillMaxSize(),
                        update = { }
                    )

                }


                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The weighted Spacer takes all free width, which pushes the close icon to the
                    // right edge, 24 dp in from it.
                    Spacer(modifier = Modifier.weight(1f))

                    // This 16 dp icon is the only control that receives onClick, so it is the only
                    // way to close the dialog.
                    IconUnit(
                        modifier = Modifier
                            .padding(end = 24.dp)
                            .size(16.dp)
                            .easyClick(onClick = onClick),
                        imageVector = vector(R.drawable.ic_ads_close)
                    )
                }


            }
        }
    )
}

/**
 * Uses the same layout and exit rule as AdsDialog, but fills the 300x250 dp box with
 * selfAdvertisement.image, which is loaded through Coil.
 */
@Composable
fun CustomAdsDialog(selfAdvertisement: SelfAdvertisement, onClick: () -> Unit) {

    Dialog(
        onDismissRequest = { },
        content = {
            Column(
                modifier = Modifier
                    .padding(top = 66.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Box(modifier = Modifier.size(300.dp, 250.dp)) {

                    val context = LocalContext.current

                    // The request is rebuilt on every recomposition from whatever
                    // selfAdvertisement.image holds. crossfade fades the image in once it has
                    // loaded, so the box stays empty until then.
                    val request = ImageRequest.Builder(context)
                        .data(selfAdvertisement.image)
                        .crossfade(true)
                        .build()

                    // contentDescription is null, so accessibility services treat the image as
                    // decorative. The click handler on it is empty, and a tap on the image runs no
                    // action.
                    AsyncImage(
                        model = request,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .easyClick { }
                    )

                }


                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Pushes the close icon to the right edge, exactly as in AdsDialog.
                    Spacer(modifier = Modifier.weight(1f))

                    // onClick is reachable only through this icon.
                    IconUnit(
                        modifier = Modifier
                            .padding(end = 24.dp)
                            .size(16.dp)
                            .easyClick(onClick = onClick),
                        imageVector = vector(R.drawable.ic_ads_close)
                    )
                }

            }
        }
    )
}

/**
 * Shows an ivory card with a party-popper animation, a gift icon, a title, a prize icon, body text
 * and one confirm button that calls onClick.
 */
@Composable
fun InvitationEventDialog(onClick: () -> Unit) {

    // The interaction source is remembered outside the Dialog and shared with the button's
    // clickable. collectIsPressedAsState turns presses into state, so holding the button
    // recomposes it with the navy image and mint text. Releasing it restores the yellow image and
    // dark navy text.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val buttonBackground = if (isPressed) {
        painterResource(R.drawable.img_navy_button_114)
    } else {
        painterResource(R.drawable.img_yellow_button_114)
    }
    val buttonTextColor = if (isPressed) {
        colorResource(R.color.wkm_mint_02)
    } else {
        colorResource(R.color.wkm_dark_navy)
    }

    // The Column is drawn after the card and the animation, so the icons and text sit on top of
    // both. Its top paddings, not the card, decide where each item lands.
    Dialog(
        onDismissRequest = { },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                //아이보리 배경 생성
                IvoryBoxBackground(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(286.dp)
                        .height(392.dp)
                )

                //축포 효과 애니메이션
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    // LottiePlay is composed only on API 29 and above, so older devices show the
                    // card without the popper effect.
                    LottiePlay(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 22.dp)
                            .size(214.dp, 192.dp),
                        resId = R.raw.party_popper_02,
                        iterations = LottieConstants.IterateForever,
                        contentScale = ContentScale.FillWidth,
                        progress = { }
                    )


                // Items are spaced only by their top paddings: 60 dp to the gift icon, then 16,
                // 20, 22 and 24 dp down to the button.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    //선물 모양 아이콘
                    VectorIcon(
                        modifier = Modifier
                            .padding(top = 60.dp)
                            .width(78.dp)
                            .height(82.dp),
                        icon = ImageVector.vectorResource(id = R.drawable.ic_invitation)
                    )

                    //타이틀
                    CommonText(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        text = string(R.string.invitation_event_dialog_title),
                        fontSize = 20,
                        color = colorDarkNavy(),
                        fontWeight = 700
                    )

                    //보상 안내 모양 아이콘
                    VectorIcon(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .width(72.dp)
                            .height(35.dp),
                        icon = ImageVector.vectorResource(id = R.drawable.ic_invitation_prize)
                    )

                    //본문
                    CommonText(
                        modifier = Modifier
                            .padding(top = 22.dp),
                        text = string(R.string.invitation_event_dialog_contents),
                        fontSize = 14,
                        color = colorDarkNavy(),
                        fontWeight = 300
                    )

                    //확인 버튼
                    Box(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .width(114.dp)
                            .height(33.dp)
                            .paint(painter = buttonBackground)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onClick
                            )
                    ) {
                        // The label is centred over the painted button image, and its colour
                        // follows the same pressed state as the background.
                        CommonText(
                            modifier = Modifier
                                .align(Alignment.Center),
                            text = string(R.string.invitation_event_dialog_button_title),
                            fontSize = 12,
                            color = buttonTextColor,
                            fontWeight = 400
                        )
                    }
                }
            }
        }
    )

}

/**
 * Tells the user the slot chances have run out. maxCount is shown next to a ticket icon, and
 * onClick on the confirm button is the only exit.
 */
@Composable
fun LuckySlotsAllChanceLackDialog(maxCount: Int, onClick: () -> Unit) {

    // Here the press state is remembered inside the Dialog content, so it lives in the dialog's
    // own composition rather than the caller's.
    Dialog(
        onDismissRequest = { },
        content = {

            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            val buttonBackground = if (isPressed) {
                painterResource(R.drawable.img_navy_button_114)
            } else {
                painterResource(R.drawable.img_yellow_button_114)
            }
            val buttonTextColor = if (isPressed) {
                colorResource(R.color.wkm_mint_02)
            } else {
                colorResource(R.color.wkm_dark_navy)
            }

            Box(
                modifier = Modifier
                    .width(286.dp)
                    .height(364.dp)
            ) {
                //아이보리 배경 생성
                IvoryBoxBackground(modifier = Modifier)

                // The Column fills the fixed 286x364 dp Box that also holds the background, so the
                // card and its content share one frame. The other notice dialogs instead centre a
                // sized card in a full-width Box.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The brush runs from the ffc700 colour to the 00e8be colour. With the default
                    // linearGradient start and end, the gradient spans the text box diagonally
                    // from top-left to bottom-right.
                    Text(
                        text = stringResource(R.string.game_available_opportunity_lack_title),
                        style = TextStyle(
                            brush = Brush.linearGradient(
                                listOf(
                                    colorResource(R.color.wkm_ffc700),
                                    colorResource(R.color.wkm_00e8be)
                                )
                            ),
                            fontSize = 25.dpToSp(),
                            fontWeight = FontWeight(700),
                            fontFamily = FontFamily(Font(R.font.kanit_bold)),
                            textAlign = TextAlign.Center
                        ),
                        modifier = Modifier
                            .padding(top = 46.dp)
                    )

                    // The ticket icon and the count are centred vertically against each other and
                    // sit 26 dp below the title.
                    Row(modifier = Modifier.padding(top = 26.dp),verticalAlignment = Alignment.CenterVertically){
                        VectorIcon(modifier = Modifier, icon = ImageVector.vectorResource(id = R.drawable.ic_game_ticket_1))
                        // String.format uses the default locale and needs a specifier in the
                        // resource that accepts an Int. For example, %d with maxCount = 3 yields
                        // "3", while a %f specifier would throw IllegalFormatConversionException.
                        CommonText(
                            modifier = Modifier
                                .padding(start = 4.dp),
                            text = String.format(stringResource(R.string.game_available_opportunity_lack_sub_title2),maxCount),
                            fontSize = 30,
                            fontWeight = 600,
                            color = colorRed(6)
                        )
                    }

                    //본문
                    CommonText(
                        modifier = Modifier
                            .padding(top = 26.dp),
                        text = string(R.string.game_available_opportunity_lack_message2),
                        fontSize = 14,
                        color = colorDarkNavy(),
                        fontWeight = 300,
                        textAlign = TextAlign.Center
                    )

                    //확인 버튼
                    Box(
                        modifier = Modifier
                            .padding(top = 38.dp)
                            .width(114.dp)
                            .height(33.dp)
                            .paint(painter = buttonBackground)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onClick
                            )
                    ) {
                        // The label is the shared confirm string, and its colour follows the
                        // button's pressed state.
                        CommonText(
                            modifier = Modifier
                                .align(Alignment.Center),
                            text = string(R.string.common_confirm),
                            fontSize = 12,
                            color = buttonTextColor,
                            fontWeight = 400
                        )
                    }
                }

            }
        }
    )
}

/**
 * Asks the user to verify their email address. The yellow button calls onPositiveClick and the
 * gray text under it calls onNegativeClick; with dismiss requests ignored, one of these must hide
 * the dialog.
 */
@Composable
fun EmailAuthRequestDialog(onPositiveClick: () -> Unit, onNegativeClick: () -> Unit) {

    // This press state drives only the verify button. The refuse text gets a fresh
    // MutableInteractionSource on each composition and shows no indication, so pressing it gives
    // no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val buttonBackground = if (isPressed) {
        painterResource(R.drawable.img_navy_button_114)
    } else {
        painterResource(R.drawable.img_yellow_button_114)
    }
    val buttonTextColor = if (isPressed) {
        colorResource(R.color.wkm_mint_02)
    } else {
        colorResource(R.color.wkm_dark_navy)
    }

    Dialog(
        onDismissRequest = { },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                //아이보리 배경 생성
                IvoryBoxBackground(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(286.dp)
                        .height(392.dp)
                )

                // Items stack from the top with 40, 16, 22 and 24 dp top paddings. The body text
                // is inset 40 dp on each side and centred, with an 18 sp line height.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    //이메일 아이콘
                    VectorIcon(
                        modifier = Modifier
                            .padding(top = 40.dp)
                            .width(96.dp)
                            .height(132.dp),
                        icon = ImageVector.vectorResource(id = R.drawable.ic_email_blue)
                    )

                    //타이틀
                    CommonText(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        text = string(R.string.email_auth_request_dialog_title),
                        fontSize = 20,
                        color = color(R.color.wkm_blue),
                        fontWeight = 700
                    )

                    //본문
                    CommonText(
                        modifier = Modifier
                            .padding(start = 40.dp, end = 40.dp, top = 22.dp),
                        text = string(R.string.email_auth_request_dialog_contents),
                        fontSize = 14,
                        color = colorDarkNavy(),
                        fontWeight = 300,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp
                    )

                    //확인 버튼
                    Box(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .width(114.dp)
                            .height(33.dp)
                            .paint(painter = buttonBackground)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onPositiveClick
                            )
                    ) {
                        // Shows the shared verify string in the colour that follows the pressed
                        // state.
                        CommonText(
                            modifier = Modifier
                                .align(Alignment.Center),
                            text = string(R.string.common_verify),
                            fontSize = 12,
                            color = buttonTextColor,
                            fontWeight = 400
                        )
                    }

                    //거절 버튼
                    CommonText(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .clickable(
                                interactionSource = MutableInteractionSource(),
                                indication = null,
                                onClick = onNegativeClick
                            ),
                        text = string(R.string.email_auth_request_dialog_negative),
                        fontSize = 12,
                        color = colorGray(6),
                        fontWeight = 400
                    )
                }
            }
        }
    )
}

/**
 * Fills the caller's area. While isVisible is true it shows a dark scrim, and a tap on the scrim
 * calls onDismiss. The content slides in from the bottom edge and back out again; hiding is left
 * to the caller, who must set isVisible to false.
 */
@Composable
fun CustomBottomSheet(
    isVisible: Boolean, onDismiss: () -> Unit, content: @Composable BoxScope.() -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {

        // The scrim leaves as soon as isVisible turns false, while the sheet is still sliding out.
        if (isVisible)
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color(R.color.wm_black_40))
                    .easyClick(onClick = onDismiss)
            )

        // The empty click handler makes the sheet take taps itself, so they do not fall through to
        // the scrim beneath and trigger onDismiss. Both slide offsets equal the sheet's own
        // height: a 300 px sheet starts 300 px down, just below the bottom edge, and leaves the
        // same way. The content receives the outer Box's scope.
        AnimatedVisibility(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .easyClick { },
            visible = isVisible,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it }),
            content = { content(this@Box) }
        )

    }
}
