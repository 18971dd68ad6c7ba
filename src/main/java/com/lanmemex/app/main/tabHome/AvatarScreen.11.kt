package com.lanmemex.app.main.tabHome

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanmemex.app.R
import com.lanmemex.app.main.components.CommonText
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.viewModels.UserViewModel
import com.lanmemex.app.util.colorDarkNavy
import com.lanmemex.app.util.colorGray
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector

// Help row: title on the left, arrow icon on the right.
@Composable
fun HelpModule(
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(
            modifier = Modifier,
            string(R.string.avatar_screen_help_title),
            14,
            colorGray(6),
            300
        )
        // The weighted spacer takes all the width left after the text and icon, which pushes the
        // arrow to the row's right edge.
        Spacer(Modifier.weight(1f))
        IconUnit(
            modifier = Modifier.size(24.dp),
            vector(R.drawable.ic_right_gray_arrow)
        )
    }
}

// Version row: title on the left, version name from the view model on the right.
@Composable
fun VersionPart(
    modifier: Modifier = Modifier,
    model: UserViewModel = viewModel(),
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonText(modifier = Modifier, string(R.string.avatar_page_version_title), 14, colorGray(6), 300)
        // This uses the same weighted-spacer layout as HelpModule, so the version name stays
        // right-aligned whatever the title's length.
        Spacer(Modifier.weight(1f))
        // With the default argument, the view model comes from the nearest ViewModelStoreOwner and
        // is shared with other viewModel() calls in that scope.
        CommonText(modifier = Modifier, model.versionName.value, 14, colorDarkNavy(), 300)
    }
}
