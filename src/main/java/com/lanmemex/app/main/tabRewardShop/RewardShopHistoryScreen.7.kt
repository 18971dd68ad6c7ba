package com.lanmemex.app.main.tabRewardShop

import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.lanmemex.app.R
import com.lanmemex.app.app.LanmeMexApp
import com.lanmemex.app.main.components.CommonIcon
import com.lanmemex.app.main.components.IconUnit
import com.lanmemex.app.main.components.TextKanit40013
import com.lanmemex.app.main.components.TextKanit70016
import com.lanmemex.app.main.components.YellowButton22050
import com.lanmemex.app.util.color
import com.lanmemex.app.util.convertToBitmap
import com.lanmemex.app.util.easyClick
import com.lanmemex.app.util.string
import com.lanmemex.app.util.vector
import dev.shreyaspatil.capturable.Capturable
import dev.shreyaspatil.capturable.controller.CaptureController
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import org.joda.time.DateTime
import java.io.ByteArrayOutputStream

// Gift card history sheet: the card image can be captured and saved to the gallery.
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RewardShopHistoryGiftCardTypeB(
    giftImage: String,
    onGoToShopClick: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val captureController = rememberCaptureController()
    // From API 33 (TIRAMISU) the media permission READ_MEDIA_IMAGES is requested; older releases
    // ask for WRITE_EXTERNAL_STORAGE instead.
    val writeStoragePermissionState =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rememberPermissionState(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(610.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(color(R.color.wkm_gray_01)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1F) gives this column whatever height of the 610 dp sheet is left after the
            // icon, caution texts and button, so a card taller than that space scrolls instead of
            // pushing the button off the sheet.
            Column(
                modifier = Modifier
                    .padding(top = 32.dp)
                    .weight(1F)
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only this 320x500 dp box is captured, so the saved image holds the gift card
                // alone, without the download icon, texts or buttons below it.
                Capturable(
                    modifier = Modifier
                        .size(width = 320.dp, height = 500.dp)
                        .clip(RoundedCornerShape(15.dp))
                        .background(color(R.color.wkm_white)),
                    controller = captureController,
                    onCaptured = { bitmap, error ->
                        if (bitmap != null) {
                            // The current epoch milliseconds make each saved image's title differ
                            // from earlier saves, unless two saves land in the same millisecond.
                            val fileName = "${DateTime.now().millis}_walk_mining"
                            val stream = ByteArrayOutputStream()
                            val bm = bitmap.asAndroidBitmap()
                            bm.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            // The image goes into the shared gallery through MediaStore with
                            // fileName as its title and no description.
                            MediaStore.Images.Media.insertImage(context.contentResolver, bitmap.asAndroidBitmap(), fileName, null)
                            Toast.makeText(
                                context,
                                LanmeMexApp.string(R.string.reward_shop_history_image_save),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        if (error != null) {
                            // Runs independently of the bitmap check above, so a failed capture
                            // shows this toast instead of the success one.
                            Toast.makeText(
                                context,
                                LanmeMexApp.string(R.string.reward_shop_history_image_save_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                ) {
                    // FillBounds stretches the decoded gift image to fill the whole 320x500 dp
                    // card, ignoring its own aspect ratio.
                    Image(
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                        bitmap = giftImage.convertToBitmap().asImageBitmap(),
                        contentDescription = null
                    )
                }
            }
            CommonIcon(
                modifier = easyClick(
                    modifier = Modifier.padding(top = 24.dp),
                    onClick = {
                        when {
                            // A capture starts only when permission is already granted; after a
                            // request is launched, the user must tap the icon again to save.
                            writeStoragePermissionState.status.isGranted -> {
                                captureController.capture()
                            }
                            !writeStoragePermissionState.status.isGranted -> {
                                writeStoragePermissionState.launchPermissionRequest()
                            }

                            writeStoragePermissionState.status.shouldShowRationale -> {
                                writeStoragePermissionState.launchPermissionRequest()
                            }
                            else -> {
                                Toast.makeText(
                                    context,
                                    LanmeMexApp.string(R.string.permission_external_storage),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                ),
                imageVector = vector(R.drawable.ic_download)
            )
            TextKanit70016(
                modifier = Modifier
                    .padding(start = 20.dp, top = 24.dp)
                    .fillMaxWidth(),
                color = color(R.color.wkm_dark_navy),
                text = string(R.string.reward_shop_history_caution_title)
            )
            TextKanit40013(
                modifier = Modifier
                    .padding(start = 20.dp, top = 4.dp, end = 20.dp)
                    .fillMaxWidth(),
                color = color(R.color.wkm_gray_07),
                text = string(R.string.reward_shop_history_gift_card_caution_contents)
            )
            YellowButton22050(
                modifier = Modifier.padding(vertical = 24.dp),
                enabled = true,
                buttonText = string(R.string.reward_shop_history_go_to_shop),
                onClick = onGoToShopClick
            )
        }
        // Declared after the Column so it is drawn on top of the scrolling content, pinned to the
        // sheet's top-end corner.
        IconUnit(
            modifier = easyClick(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 22.dp, end = 24.dp)
                    .size(22.dp),
                onClick = onDismiss
            ),
            imageVector = vector(R.drawable.ic_close_yellow)
        )
    }
}
