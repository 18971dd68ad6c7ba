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
import androidx.compose.runtime.setValue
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
import com.lanmemex.app.util.string

@Composable
fun AvatarSelectDialog(
    currentAvatar: String,
    isAvatarPickVisible: Boolean,
    userViewModel: UserViewModel = viewModel(),
) {
    Dialog(
        onDismissRequest = { }
    ) {
        /**
         * ------------------------------------------
         * Variables
         * ------------------------------------------
         */
        val interactionSource = remember { MutableInteractionSource() }
        // The same interactionSource is passed to the Done button's clickable below, so this reads
        // true only while that button is held down. The painter and text color are swapped from
        // it, and a separate source would leave the button looking the same when pressed.
        val isYellowButtonPressed by interactionSource.collectIsPressedAsState()
        // Navy while pressed and yellow otherwise. Both drawables are meant for the same 114x33dp
        // box below.
        val buttonColor = if (isYellowButtonPressed) {
            painterResource(R.drawable.img_navy_button_114)
        } else {
            painterResource(R.drawable.img_yellow_button_114)
        }
        // Kept in step with buttonColor so the label stays readable on each background: mint on
        // navy, dark navy on yellow.
        val textColor = if (isYellowButtonPressed) {
            colorResource(R.color.wkm_mint_02)
        } else {
            colorResource(R.color.wkm_dark_navy)
        }
        // Seeded from currentAvatar once: remember has no key, so a later change to currentAvatar
        // is ignored while this dialog stays composed. If currentAvatar is none of "avatar_01" to
        // "avatar_16", every tile draws its _disable image until one is tapped.
        var avatarSelected by remember { mutableStateOf(currentAvatar) }
        /**
         * ------------------------------------------
         * UI
         * ------------------------------------------
         */
        // Ivory Box
        Column(
            Modifier.paint(
                painter = painterResource(id = R.drawable.img_ivory_box_large),
            )
                .height(434.dp)
                .padding(start = 28.dp, top = 36.dp, end = 28.dp, bottom = 36.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // title
            CommonText(
                fontSize = 18,
                text = string(R.string.avatar_page_avatar_pick_dialog_title),
                color = colorRed(6),
                fontWeight = 700,
            )
            // This pairs with the weighted spacer above the button. Both take weight 1f, so they
            // split the height left in the 434dp column equally. The avatar grid therefore sits
            // midway between the title and the button.
            Spacer(modifier = Modifier.weight(1f))
            // avatar list
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // avatar1
                val avatar01State = if (avatarSelected == "avatar_01") {
                    R.drawable.ic_avatar_01
                } else {
                    R.drawable.ic_avatar_01_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp)
                        .clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_01" },
                    icon = ImageVector.vectorResource(id = avatar01State),
                )
                // The three weighted spacers in each row share the leftover width equally between
                // the four 58dp icons. This spreads the icons evenly from edge to edge instead of
                // packing them to the start.
                Spacer(modifier = Modifier.weight(1f))
                // avatar2
                val avatar02State = if (avatarSelected == "avatar_02") {
                    R.drawable.ic_avatar_02
                } else {
                    R.drawable.ic_avatar_02_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_02" },
                    icon = ImageVector.vectorResource(id = avatar02State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar3
                val avatar03State = if (avatarSelected == "avatar_03") {
                    R.drawable.ic_avatar_03
                } else {
                    R.drawable.ic_avatar_03_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_03" },
                    icon = ImageVector.vectorResource(id = avatar03State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar4
                val avatar04State = if (avatarSelected == "avatar_04") {
                    R.drawable.ic_avatar_04
                } else {
                    R.drawable.ic_avatar_04_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_04" },
                    icon = ImageVector.vectorResource(id = avatar04State),
                )
            }
            // The fixed 12dp gaps between rows keep the grid's height constant. Only the two
            // weighted spacers in the column take up the slack.
            Spacer(modifier = Modifier.height(12.dp))
            // The second row has the same layout as the first. It covers keys "avatar_05" to
            // "avatar_08".
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // avatar5
                val avatar05State = if (avatarSelected == "avatar_05") {
                    R.drawable.ic_avatar_05
                } else {
                    R.drawable.ic_avatar_05_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp)
                        .clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_05" },
                    icon = ImageVector.vectorResource(id = avatar05State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar6
                val avatar06State = if (avatarSelected == "avatar_06") {
                    R.drawable.ic_avatar_06
                } else {
                    R.drawable.ic_avatar_06_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_06" },
                    icon = ImageVector.vectorResource(id = avatar06State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar7
                val avatar07State = if (avatarSelected == "avatar_07") {
                    R.drawable.ic_avatar_07
                } else {
                    R.drawable.ic_avatar_07_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_07" },
                    icon = ImageVector.vectorResource(id = avatar07State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar8
                val avatar08State = if (avatarSelected == "avatar_08") {
                    R.drawable.ic_avatar_08
                } else {
                    R.drawable.ic_avatar_08_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_08" },
                    icon = ImageVector.vectorResource(id = avatar08State),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The third row covers keys "avatar_09" to "avatar_12".
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // avatar9
                val avatar09State = if (avatarSelected == "avatar_09") {
                    R.drawable.ic_avatar_09
                } else {
                    R.drawable.ic_avatar_09_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp)
                        .clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_09" },
                    icon = ImageVector.vectorResource(id = avatar09State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar10
                val avatar10State = if (avatarSelected == "avatar_10") {
                    R.drawable.ic_avatar_10
                } else {
                    R.drawable.ic_avatar_10_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_10" },
                    icon = ImageVector.vectorResource(id = avatar10State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar11
                val avatar11State = if (avatarSelected == "avatar_11") {
                    R.drawable.ic_avatar_11
                } else {
                    R.drawable.ic_avatar_11_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_11" },
                    icon = ImageVector.vectorResource(id = avatar11State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar12
                val avatar12State = if (avatarSelected == "avatar_12") {
                    R.drawable.ic_avatar_12
                } else {
                    R.drawable.ic_avatar_12_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_12" },
                    icon = ImageVector.vectorResource(id = avatar12State),
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The fourth row covers keys "avatar_13" to "avatar_16". Sixteen tiles in four rows of
            // four is the full set of keys this dialog can store.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // avatar13
                val avatar13State = if (avatarSelected == "avatar_13") {
                    R.drawable.ic_avatar_13
                } else {
                    R.drawable.ic_avatar_13_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp)
                        .clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_13" },
                    icon = ImageVector.vectorResource(id = avatar13State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar14
                val avatar14State = if (avatarSelected == "avatar_14") {
                    R.drawable.ic_avatar_14
                } else {
                    R.drawable.ic_avatar_14_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_14" },
                    icon = ImageVector.vectorResource(id = avatar14State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar15
                val avatar15State = if (avatarSelected == "avatar_15") {
                    R.drawable.ic_avatar_15
                } else {
                    R.drawable.ic_avatar_15_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_15" },
                    icon = ImageVector.vectorResource(id = avatar15State),
                )
                Spacer(modifier = Modifier.weight(1f))
                // avatar16
                val avatar16State = if (avatarSelected == "avatar_16") {
                    R.drawable.ic_avatar_16
                } else {
                    R.drawable.ic_avatar_16_disable
                }
                VectorIcon(
                    Modifier
                        .size(58.dp).clickable(MutableInteractionSource(), indication = null) { avatarSelected = "avatar_16" },
                    icon = ImageVector.vectorResource(id = avatar16State),
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // button
            Box(
                Modifier
                    .width(114.dp)
                    .height(33.dp)
                    .paint(buttonColor)
                    .clickable(interactionSource, indication = null) { },
            ) {
                // This is aligned inside the Box so the label sits centred on the 114x33dp painted
                // button, whatever the text length.
                CommonText(
                    Modifier.align(Alignment.Center),
                    text = string(R.string.common_done),
                    fontSize = 12,
                    color = textColor,
                    fontWeight = 400,
                )
            }
        }
    }
}
