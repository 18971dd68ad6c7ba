package com.lanmemex.app.main.tabHome

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.VectorIcon
import com.lanmemex.app.main.viewModels.UserViewModel
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string

/**
 * With the default argument, the view model comes from the nearest ViewModelStoreOwner, so
 * loadingShow is shared with other screens using that owner.
 */
@Composable
fun NicknamePart(
  modifier: Modifier,
  userNickname: String,
  model: UserViewModel = viewModel()
) {
  val context = LocalContext.current

  Row(
    modifier,
    Arrangement.Start,
    Alignment.CenterVertically
  ) {
    CommonText(
      text = string(id = R.string.avatar_page_nickname_title), fontSize = 14, colors = colorGray(6),
      fontWeight = 300
    )
    // The weighted spacer takes all leftover width, pushing the nickname and arrow to the row's
    // end whatever the title's length.
    Spacer(modifier = Modifier.weight(1f))
    // The fixed 168dp width gives the shimmer placeholder a visible size while the nickname is
    // still empty during loading. The placeholder shows whenever the view model's loadingShow is
    // true.
    UserNickname(
      Modifier
        .padding(0.dp, 0.dp, 20.dp, 0.dp)
        .width(168.dp)
        .placeholder(
          visible = model.loadingShow.value,
          color = colorResource(id = R.color.wkm_gray_01),
          shape = RoundedCornerShape(8.dp),
          highlight = PlaceholderHighlight.shimmer(
            highlightColor = colorResource(id = R.color.wkm_white),
          )
        ), userNickname)

    // Arrow opens the nickname editor; no ripple indication
    VectorIcon(
      Modifier
        .size(24.dp)
        .clickable(
          interactionSource = MutableInteractionSource(),
          indication = null
        ) {
          context.startActivity(Intent(context, NicknameEditActivity::class.java))
        },
      icon = ImageVector.vectorResource(id = R.drawable.ic_right_gray_arrow)
    )
  }
}

@Composable
fun UserNickname(modifier: Modifier, userNickname: String) {
  // End alignment keeps short nicknames flush against the arrow inside the fixed-width slot.
  CommonText(
    modifier = modifier, text = userNickname, fontSize = 14, colors = colorDarkNavy(),
    fontWeight = 300, textAlign = TextAlign.End
  )
}
