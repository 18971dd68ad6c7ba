package com.lanmemex.app.main.tabHome

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.main.viewModels.UserViewModel
import com.lanmemex.app.util.colorRed
import com.lanmemex.app.util.getAvatar
import com.lanmemex.app.util.string

// Draws the user's avatar; tapping it opens a dialog for picking a new one.
@Composable
fun UserAvatar(modifier: Modifier = Modifier, userViewModel: UserViewModel = viewModel()) {
    userViewModel.userAvatar
    // Dialog visibility lives only in this composable and starts closed. The remember key below is
    // this same holder, so lambdas built from it stay stable across recompositions.
    val avatarPickVisibilityState = remember { mutableStateOf(false) }
    // This is the committed avatar id, a string such as "1" to "16". Reading `.value` here means
    // this composable recomposes when the view model changes it.
    val avatarNumberIdState = userViewModel.selectedAvatar.value
    // Avatar pick dialog 관련
    if (avatarPickVisibilityState.value) {
        // The dismiss lambda is remembered against the visibility holder, so the Dialog gets the
        // same instance on every recomposition instead of a fresh one.
        val dismissDialog = remember(avatarPickVisibilityState) { { avatarPickVisibilityState.value = false } }
        // A back press or outside tap runs `dismissDialog`. It only hides the dialog and never
        // calls `updateUserAvatar`, so the pick the user made is dropped.
        Dialog(onDismissRequest = dismissDialog) {
            val confirmButtonInteractionSource = remember { MutableInteractionSource() }
            // This pressed state drives both the button background and the label color, so the two
            // always switch together while the button is held.
            val isPressed by confirmButtonInteractionSource.collectIsPressedAsState()
            // 눌림 여부에 따라 box, text color 변경
            val bgImg = if (isPressed) {
                painterResource(id = R.drawable.img_navy_button_114)
            } else {
                painterResource(id = R.drawable.img_yellow_button_114)
            }
            val textColor = if (isPressed) {
                colorResource(id = R.color.wkm_mint_02)
            } else {
                colorResource(id = R.color.wkm_dark_navy)
            }
            // 선택 여부에 따라 avatar icon vector 변경
            val avatarNumberId = remember { mutableStateOf(avatarNumberIdState) }
            // Ids are compared as strings. At most one of the sixteen icons below is drawn in its
            // normal form and the rest use their `_disable` form. An id outside "1" to "16" shows
            // all of them disabled.
            val avatar01 = if (avatarNumberId.value == "1") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_01)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_01_disable)
            }
            val avatar02 = if (avatarNumberId.value == "2") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_02)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_02_disable)
            }
            val avatar03 = if (avatarNumberId.value == "3") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_03)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_03_disable)
            }
            val avatar04 = if (avatarNumberId.value == "4") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_04)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_04_disable)
            }
            val avatar05 = if (avatarNumberId.value == "5") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_05)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_05_disable)
            }
            val avatar06 = if (avatarNumberId.value == "6") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_06)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_06_disable)
            }
            val avatar07 = if (avatarNumberId.value == "7") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_07)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_07_disable)
            }
            val avatar08 = if (avatarNumberId.value == "8") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_08)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_08_disable)
            }
            val avatar09 = if (avatarNumberId.value == "9") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_09)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_09_disable)
            }
            val avatar10 = if (avatarNumberId.value == "10") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_10)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_10_disable)
            }
            val avatar11 = if (avatarNumberId.value == "11") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_11)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_11_disable)
            }
            val avatar12 = if (avatarNumberId.value == "12") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_12)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_12_disable)
            }
            val avatar13 = if (avatarNumberId.value == "13") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_13)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_13_disable)
            }
            val avatar14 = if (avatarNumberId.value == "14") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_14)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_14_disable)
            }
            val avatar15 = if (avatarNumberId.value == "15") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_15)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_15_disable)
            }
            val avatar16 = if (avatarNumberId.value == "16") {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_16)
            } else {
                ImageVector.vectorResource(id = R.drawable.ic_avatar_16_disable)
            }
            // The box has a fixed 434dp height. The two weighted spacers split whatever vertical
            // space the title, the 4x4 grid and the button leave over, one above the grid and one
            // below it.
            Column(
                modifier = Modifier
                    .paint(painter = painterResource(id = R.drawable.img_ivory_box_large))
                    .height(434.dp)
                    .padding(start = 28.dp, top = 36.dp, end = 28.dp, bottom = 36.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CommonText(
                    text = string(R.string.avatar_page_avatar_pick_dialog_title),
                    fontSize = 18,
                    color = colorRed(6),
                    fontWeight = 700
                )
                // This spacer has weight 1, like the one before the button, so the grid stays
                // centered between the title and the button.
                Spacer(modifier = Modifier.weight(1f))
                // List of avatars
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The click has no indication, so there is no ripple. The only visual feedback
                    // for a pick is the swap between the normal and disabled vectors above.
                    val avatar01InteractionSource = MutableInteractionSource()
                    // The lambda is keyed on the draft holder, which never changes while the
                    // dialog is open, so it is built once. It writes only the draft. Nothing
                    // reaches the view model until the done button is tapped.
                    val avatarClickEffect01 = remember(avatarNumberId) { { avatarNumberId.value = "1" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar01InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect01
                            ),
                        avatarVectorId = avatar01
                    )
                    // The three equal-weight spacers share the row's leftover width. This pushes
                    // the four 58dp icons out to the edges with equal gaps between them. The same
                    // pattern repeats in every row.
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar02InteractionSource = MutableInteractionSource()
                    val avatarClickEffect02 = remember(avatarNumberId) { { avatarNumberId.value = "2" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar02InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect02
                            ),
                        avatarVectorId = avatar02
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar03InteractionSource = MutableInteractionSource()
                    val avatarClickEffect03 = remember(avatarNumberId) { { avatarNumberId.value = "3" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar03InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect03
                            ),
                        avatarVectorId = avatar03
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar04InteractionSource = MutableInteractionSource()
                    val avatarClickEffect04 = remember(avatarNumberId) { { avatarNumberId.value = "4" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar04InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect04
                            ),
                        avatarVectorId = avatar04
                    )
                }
                // Rows are 12dp apart. The grid runs row by row: ids 1–4, 5–8, 9–12, 13–16, so the
                // id set by each click lines up with its vector above.
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val avatar05InteractionSource = MutableInteractionSource()
                    val avatarClickEffect05 = remember(avatarNumberId) { { avatarNumberId.value = "5" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar05InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect05
                            ),
                        avatarVectorId = avatar05
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar06InteractionSource = MutableInteractionSource()
                    val avatarClickEffect06 = remember(avatarNumberId) { { avatarNumberId.value = "6" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar06InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect06
                            ),
                        avatarVectorId = avatar06
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar07InteractionSource = MutableInteractionSource()
                    val avatarClickEffect07 = remember(avatarNumberId) { { avatarNumberId.value = "7" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar07InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect07
                            ),
                        avatarVectorId = avatar07
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar08InteractionSource = MutableInteractionSource()
                    val avatarClickEffect08 = remember(avatarNumberId) { { avatarNumberId.value = "8" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar08InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect08
                            ),
                        avatarVectorId = avatar08
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val avatar09InteractionSource = MutableInteractionSource()
                    val avatarClickEffect09 = remember(avatarNumberId) { { avatarNumberId.value = "9" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar09InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect09
                            ),
                        avatarVectorId = avatar09
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar10InteractionSource = MutableInteractionSource()
                    val avatarClickEffect10 = remember(avatarNumberId) { { avatarNumberId.value = "10" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar10InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect10
                            ),
                        avatarVectorId = avatar10
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar11InteractionSource = MutableInteractionSource()
                    val avatarClickEffect11 = remember(avatarNumberId) { { avatarNumberId.value = "11" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar11InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect11
                            ),
                        avatarVectorId = avatar11
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar12InteractionSource = MutableInteractionSource()
                    val avatarClickEffect12 = remember(avatarNumberId) { { avatarNumberId.value = "12" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar12InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect12
                            ),
                        avatarVectorId = avatar12
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val avatar13InteractionSource = MutableInteractionSource()
                    val avatarClickEffect13 = remember(avatarNumberId) { { avatarNumberId.value = "13" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar13InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect13
                            ),
                        avatarVectorId = avatar13
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar14InteractionSource = MutableInteractionSource()
                    val avatarClickEffect14 = remember(avatarNumberId) { { avatarNumberId.value = "14" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar14InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect14
                            ),
                        avatarVectorId = avatar14
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar15InteractionSource = MutableInteractionSource()
                    val avatarClickEffect15 = remember(avatarNumberId) { { avatarNumberId.value = "15" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar15InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect15
                            ),
                        avatarVectorId = avatar15
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val avatar16InteractionSource = MutableInteractionSource()
                    val avatarClickEffect16 = remember(avatarNumberId) { { avatarNumberId.value = "16" } }
                    VectorIcon(
                        modifier = Modifier
                            .width(58.dp)
                            .height(58.dp)
                            .clickable(
                                interactionSource = avatar16InteractionSource,
                                indication = null,
                                onClick = avatarClickEffect16
                            ),
                        avatarVectorId = avatar16
                    )
                }
                // This weighted spacer pairs with the one under the title, so the done button sits
                // at the bottom of the padded box.
                Spacer(modifier = Modifier.weight(1f))
                // This is the only path that saves. The click sends the draft id to
                // `updateUserAvatar` and then hides the dialog. The press state from
                // `confirmButtonInteractionSource` feeds `bgImg` and `textColor`, and `indication
                // = null` leaves those two as the only press feedback.
                Box(
                    modifier = Modifier
                        .width(114.dp)
                        .height(33.dp)
                        .paint(painter = bgImg)
                        .clickable(
                            interactionSource = confirmButtonInteractionSource,
                            indication = null,
                            onClick = {
                                // 선택한 avatar 저장 후 dialog 닫기
                                userViewModel.updateUserAvatar(avatarNumberId.value)
                                avatarPickVisibilityState.value = false
                            }
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The label is centered with `align` even though the Box uses TopStart, so
                    // only this child is centered.
                    CommonText(
                        modifier = Modifier.align(Alignment.Center),
                        text = string(R.string.common_done),
                        fontSize = 12,
                        color = textColor,
                        fontWeight = 400
                    )
                }
            }
        }
    }
    // The tile shows the committed id from the view model, not the draft. While the dialog is open
    // it keeps the old avatar until done is tapped and `selectedAvatar` changes.
    val iconInitialAvatar = getAvatar(avatarNumberIdState)
    val avatarInteractionSource = MutableInteractionSource()
    // Opening only sets the flag. The draft is created fresh when the dialog content first
    // composes.
    val openDialog = remember(avatarPickVisibilityState) { { avatarPickVisibilityState.value = true } }
    // The whole tile, including the badge, is one click target with no ripple.
    Box(
        modifier = modifier.clickable(
            interactionSource = avatarInteractionSource,
            indication = null,
            onClick = openDialog
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The 62dp avatar is drawn first, so the badge that follows paints over its bottom-right
        // corner.
        VectorIcon(
            modifier = Modifier.size(62.dp),
            avatarVectorId = iconInitialAvatar
        )
        // This 16dp add badge is pinned to BottomEnd of the Box. The Box takes its size from the
        // 62dp avatar, so the badge overlaps the avatar rather than sitting beside it.
        VectorIcon(
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.BottomEnd),
            avatarVectorId = ImageVector.vectorResource(id = R.drawable.ic_add_yellow)
        )
    }
}
