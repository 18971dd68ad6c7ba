/*
 * Draws the dialog body shown after every achievement has been claimed at once, inside a caller's
 * Box. On newer Android versions, a looping party popper animation sits at the top of the box. A
 * centred column stacks a colour badge, a title, a message and a Done pill. Tapping the pill calls
 * onDismiss, the only way this content closes itself.
 */
package com.lanmemex.app.main.achievement

import android.os.Build

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.LottiePlay
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.painter
import com.lanmemex.app.util.string
import com.lanmemex.app.util.yellowBackground

@Composable
internal fun BoxScope.ClaimAllSuccessDialogContent(
  onDismiss: () -> Unit,
) {
  // Build.VERSION_CODES.Q is API 29, so any device at API 29 or above takes the animated path.
  val isApi29 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

  // The party popper animation is only shown on Android 10 and later.
  if (isApi29) {
    // Int.MAX_VALUE iterations make the animation loop for as long as the dialog is shown. It
    // plays at 1.5x speed in a 192dp band inset 36dp on each side.
    LottiePlay(
      modifier =
        Modifier.align(Alignment.TopCenter)
          .padding(start = 36.dp, top = 0.dp, end = 36.dp, bottom = 0.dp)
          .fillMaxWidth()
          .height(192.dp),
      resId = R.raw.party_popper_02,
      speed = 1.5f,
      iterations = Int.MAX_VALUE,
      contentScale = ContentScale.FillWidth,
      progress = {},
    )
  }

  // The column is declared after the animation, so the Box draws it above the animation where the
  // two overlap.
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The 54dp top padding pushes the 68 by 98dp badge down into the area under the animation
    // band.
    CommonIcon(
      modifier = Modifier.padding(top = 54.dp).size(68.dp, 98.dp),
      painter = R.drawable.img_achievement_color_badge.painter(),
    )
    CommonText(
      modifier = Modifier.padding(top = 28.dp),
      text = R.string.achievement_claim_all_success.string(),
      fontWeight = 700,
      fontSize = 20,
      color = colorDarkNavy(),
    )
    CommonText(
      modifier = Modifier.padding(top = 20.dp),
      text = R.string.achievement_claim_success_message.string(),
      fontWeight = 300,
      fontSize = 15,
      color = colorDarkNavy(),
    )
    // Modifier order matters here. The padding sits outside the 134 by 36dp size. The clip comes
    // before the yellow background, so the fill is rounded. wrapContentHeight centres the text
    // vertically in the 36dp pill.
    CommonText(
      modifier =
        Modifier.padding(vertical = 40.dp)
          .size(134.dp, 36.dp)
          .clip(RoundedCornerShape(50.dp))
          .yellowBackground()
          .wrapContentHeight()
          .easyClick(onClick = onDismiss),
      text = R.string.common_done.string(),
      fontWeight = 300,
      fontSize = 15,
      color = colorDarkNavy(),
      textAlign = TextAlign.Center,
    )
  }
}
