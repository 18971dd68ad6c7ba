/*
 * Draws the app's image-backed Compose buttons, each choosing a drawable and a text or icon color
 * from its current state and centering its content over that image. Each button remembers a
 * MutableInteractionSource, hands it to clickable with indication set to null, and reads
 * collectIsPressedAsState from it. A press or release therefore recomposes the button with swapped
 * artwork instead of a ripple. Variants taking isEnabled test it before the pressed state, fall
 * back to gray artwork and text, and pass it to clickable so disabled buttons ignore taps. Sizes
 * come from fixed dp modifiers, the drawable's intrinsic size or the caller's modifier, depending
 * on the variant.
 */
package com.lanmemex.app.main.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.lanmemex.app.R
import com.lanmemex.app.util.color
import com.lanmemex.app.util.painter

@Composable
fun YellowExitButton(modifier: Modifier) {

}

@Composable
fun VectorIconButton(
    modifier: Modifier,
    imageVector: ImageVector,
    onClick: () -> Unit
) {

}

@Composable
fun ExitButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // remember keeps one interaction source across recompositions; clickable emits press events
    // into it and collectIsPressedAsState reads them back, so both must share this instance, and a
    // new source on each recomposition would lose the pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading .value subscribes this composition to the pressed state, so pressing and releasing
    // recompose ExitButton and switch between the two arrow vectors.
    val buttonArrow =
        if (interactionSource.collectIsPressedAsState().value) ImageVector.vectorResource(R.drawable.ic_left_arrow_pressed)
        else ImageVector.vectorResource(R.drawable.ic_left_arrow)

    // indication = null removes the default ripple, leaving the arrow swap as the only press
    // feedback; the tap area is the whole Box as sized by the caller's modifier, not just the
    // icon.
    Box(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    ) {
        // The 22 dp icon sits at the start edge, vertically centered, so any extra width the
        // caller gives the Box becomes tap area to the right of the arrow.
        IconUnit(
            Modifier
                .align(Alignment.CenterStart)
                .size(22.dp),
            buttonArrow
        )
    }
}

@Composable
fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val buttonPainter =
        if (interactionSource.collectIsPressedAsState().value) ImageVector.vectorResource(R.drawable.ic_close_yellow)
        else ImageVector.vectorResource(R.drawable.ic_close_yellow)

    // The caller's modifier is extended with clickable before being passed on, so the tap target
    // is wherever VectorIcon applies that modifier.
    VectorIcon(
        modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        ),
        buttonPainter
    )
}

@Composable
fun YellowButton157(
    modifier: Modifier,
    isEnabled: Boolean,
    buttonText: String,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // With by-delegation each read of isPressed goes through the State, so both selections below
    // are recomputed whenever the press state changes.
    val isPressed by interactionSource.collectIsPressedAsState()

    // isEnabled is tested first: enabled and pressed gives the navy image with mint_02 text,
    // enabled and released gives yellow with dark navy, and disabled gives gray with gray_07
    // whatever isPressed holds.
    val buttonPainter = if (isEnabled) {
        if (isPressed) painter(R.drawable.img_navy_button_157)
        else painter(R.drawable.img_yellow_button_157)
    } else {
        painterResource(R.drawable.img_gray_button_157)
    }
    val buttonColor = if (isEnabled) {
        if (isPressed) color(R.color.wkm_mint_02)
        else color(R.color.wkm_dark_navy)
    } else {
        colorResource(R.color.wkm_gray_07)
    }

    // Order matters: size fixes the Box at 157×35 dp, paint draws the background within those
    // bounds, and clickable with enabled = isEnabled neither calls onClick nor reports presses
    // while disabled; the caller's modifier comes first, so caller padding lies outside the tap
    // area.
    Box(
        modifier = modifier
            .size(width = 157.dp, height = 35.dp)
            .paint(buttonPainter)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled,
                onClick = onClick
            )
    ) {
        // The label is centered over the painted background; this variant passes 15 where the 169
        // and 220 variants pass 12 and 18.
        CommonText(
            Modifier.align(Alignment.Center),
            buttonText,
            15,
            buttonColor,
            400
        )
    }
}

@Composable
fun YellowButton169(
    modifier: Modifier,
    isEnabled: Boolean,
    buttonText: String,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val buttonPainter = if (isEnabled) {
        if (isPressed) painter(R.drawable.img_navy_button_169)
        else painter(R.drawable.img_yellow_button_169)
    } else {
        painterResource(R.drawable.img_gray_button_169)
    }
    val buttonColor = if (isEnabled) {
        if (isPressed) color(R.color.wkm_mint_02)
        else color(R.color.wkm_dark_navy)
    } else {
        colorResource(R.color.wkm_gray_07)
    }

    // No size modifier is applied, so paint, which sizes to the painter's intrinsics by default,
    // gives the Box the drawable's own size unless the caller's modifier constrains it.
    Box(
        modifier = modifier
            .paint(buttonPainter)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled,
                onClick = onClick
            )
    ) {
        CommonText(
            Modifier.align(Alignment.Center),
            buttonText,
            12,
            buttonColor,
            400
        )
    }
}

@Composable
fun YellowButton220(
    modifier: Modifier,
    isEnabled: Boolean,
    buttonText: String,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Same state table as YellowButton157, built from the 220-wide drawables.
    val buttonPainter = if (isEnabled) {
        if (isPressed) painterResource(R.drawable.img_button_navy_220)
        else painterResource(R.drawable.img_button_yellow_220)
    } else {
        painterResource(R.drawable.img_button_gray_220)
    }
    val buttonColor = if (isEnabled) {
        if (isPressed) colorResource(R.color.wkm_mint_02)
        else colorResource(R.color.wkm_dark_navy)
    } else {
        colorResource(R.color.wkm_gray_07)
    }

    // width and height set separately give the same 220×51 dp bounds as a single size call.
    Box(
        modifier = modifier
            .width(220.dp)
            .height(51.dp)
            .paint(buttonPainter)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled,
                onClick = onClick
            )
    ) {
        CommonText(
            Modifier.align(Alignment.Center),
            buttonText,
            18,
            buttonColor,
            400
        )
    }
}


/**
 * NavyButton157 has no disabled state; the clickable below is always enabled.
 */
@Composable
fun NavyButton157(
    modifier: Modifier,
    buttonText: String,
    buttonTextColor: Color = color(R.color.wkm_red_06),
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Navy buttons invert the yellow scheme: the pressed state shows the yellow image.
    val buttonPainter =
        if (isPressed) painterResource(R.drawable.img_yellow_button_157)
        else painterResource(R.drawable.img_navy_button_157)
    // Pressing overrides any caller-supplied color with dark navy; released, the button shows
    // buttonTextColor, e.g. red_06 by default.
    val buttonColor =
        if (isPressed) colorResource(R.color.wkm_dark_navy)
        else buttonTextColor

    Box(
        modifier = modifier
            .size(width = 157.dp, height = 35.dp)
            .paint(buttonPainter)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    ) {
        CommonText(
            Modifier.align(Alignment.Center),
            buttonText,
            15,
            buttonColor,
            400
        )
    }
}

@Composable
fun YellowButton120(
    modifier: Modifier,
    buttonText: String,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Only the pressed state matters here; the 120 dp Box paints the 119-named drawables.
    val buttonPainter =
        if (isPressed) painter(R.drawable.img_navy_button_119)
        else painter(R.drawable.img_yellow_button_119)

    val buttonColor =
        if (isPressed) color(R.color.wkm_mint_02)
        else color(R.color.wkm_dark_navy)
    Box(
        modifier = modifier
            .size(width = 120.dp, height = 35.dp)
            .paint(buttonPainter)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    ) {
        CommonText(
            Modifier.align(Alignment.Center),
            buttonText,
            15,
            buttonColor,
            400
        )
    }
}

@Composable
fun MintButton12035(
    modifier: Modifier,
    buttonText: String,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Pressed, this button shows the same navy image and mint_02 text as YellowButton120, so the
    // two differ only in their released artwork.
    val buttonPainter =
        if (isPressed) painter(R.drawable.img_navy_button_119)
        else painter(R.drawable.img_mint_button_120_35)

    val buttonColor =
        if (isPressed) color(R.color.wkm_mint_02)
        else color(R.color.wkm_dark_navy)
    Box(
        modifier = modifier
            .size(width = 120.dp, height = 35.dp)
            .paint(buttonPainter)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    ) {
        CommonText(
            Modifier.align(Alignment.Center),
            buttonText,
            15,
            buttonColor,
            400
        )
    }
}

@Composable
fun NavyButton119(
    modifier: Modifier,
    buttonText: String,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val buttonPainter =
        if (isPressed) painterResource(R.drawable.img_yellow_button_119)
        else painterResource(R.drawable.img_navy_button_119)
    // NavyButton119 fixes its released text color at red_06 with no parameter to change it.
    val buttonColor =
        if (isPressed) colorResource(R.color.wkm_dark_navy)
        else colorResource(R.color.wkm_red_06)
    Box(
        modifier = modifier
            .size(width = 119.dp, height = 35.dp)
            .paint(buttonPainter)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    ) {
        CommonText(
            Modifier.align(Alignment.Center),
            buttonText,
            15,
            buttonColor,
            400
        )
    }
}

@Composable
fun YellowButton121(
    modifier: Modifier,
    buttonText: String,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Same yellow-to-navy press swap as YellowButton120, at 121 dp wide.
    val buttonPainter =
        if (isPressed) painterResource(R.drawable.img_navy_button_121)
        else painterResource(R.drawable.img_yellow_button_121)
    val buttonColor =
        if (isPressed) colorResource(R.color.wkm_mint_02)
        else colorResource(R.color.wkm_dark_navy)
    Box(
        modifier = modifier
            .size(width = 121.dp, height = 35.dp)
            .paint(buttonPainter)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    ) {
        CommonText(
            Modifier.align(Alignment.Center),
            buttonText,
            15,
            buttonColor,
            400
        )
    }
}

@Composable
fun NavyButton121(
    modifier: Modifier,
    buttonText: String,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val buttonPainter =
        if (isPressed) painterResource(R.drawable.img_yellow_button_121)
        else painterResource(R.drawable.img_navy_button_121)
    // Released text here is mint_02, unlike the red_06 used by NavyButton157 and NavyButton119.
    val buttonColor =
        if (isPressed) colorResource(R.color.wkm_dark_navy)
        else colorResource(R.color.wkm_mint_02)
    Box(
        modifier = modifier
            .size(width = 121.dp, height = 35.dp)
            .paint(buttonPainter)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    ) {
        CommonText(
            Modifier.align(Alignment.Center),
            buttonText,
            15,
            buttonColor,
            400
        )
    }
}


@Composable
fun YellowButton23040(
    modifier: Modifier,
    isEnabled: Boolean,
    buttonText: String,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Same enabled-first table as YellowButton157, using the 230_40 drawables.
    val buttonPainter = if (isEnabled) {
        if (isPressed) painter(R.drawable.img_navy_button_230_40)
        else painter(R.drawable.img_yellow_button_230_40)
    } else {
        painter(R.drawable.img_gray_button_230_40)
    }
    val buttonColor = if (isEnabled) {
        if (isPressed) color(R.color.wkm_mint_02)
        else color(R.color.wkm_dark_navy)
    } else {
        color(R.color.wkm_gray_07)
    }

    // No size is set, so the Box wraps its children and takes the Image's intrinsic size unless
    // the caller's modifier constrains it; clickable therefore covers the drawn image.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled,
                onClick = onClick
            )
    ) {
        // contentDescription = null marks the image as decorative for accessibility, leaving the
        // label text as the readable content.
        Image(
            painter = buttonPainter,
            contentDescription = null
        )

        // Box draws children in order, so the label placed after the Image is drawn on top of it,
        // centered.
        CommonText(
            Modifier.align(Alignment.Center),
            buttonText,
            15,
            buttonColor,
            400
        )
    }
}

@Composable
fun YellowButton22050(
    modifier: Modifier,
    isEnabled: Boolean,
    buttonText: String,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val buttonPainter = if (isEnabled) {
        if (isPressed) painter(R.drawable.img_navy_button_220_50)
        else painter(R.drawable.img_yellow_button_220_50)
    } else {
        painter(R.drawable.img_gray_button_220_50)
    }
    val buttonColor = if (isEnabled) {
        if (isPressed) color(R.color.wkm_mint_02)
        else color(R.color.wkm_dark_navy)
    } else {
        color(R.color.wkm_gray_07)
    }

    // The Box is fixed at 220×50 dp; the Image is measured within those bounds and placed at the
    // Box's default top-start, while the label is centered in the full Box.
    Box(
        modifier = modifier
            .size(width = 220.dp, height = 50.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled,
                onClick = onClick
            )
    ) {
        Image(
            painter = buttonPainter,
            contentDescription = null
        )

        // This wider variant passes 18 to CommonText where the 40 dp high variants pass 15.
        CommonText(
            Modifier.align(Alignment.Center),
            buttonText,
            18,
            buttonColor,
            400
        )
    }
}


@Composable
fun YellowButton15740(
    modifier: Modifier,
    isEnabled: Boolean,
    buttonText: String,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Disabled state uses the gray 157_40 image, the same one NavyButton15740 uses when disabled.
    val buttonPainter = if (isEnabled) {
        if (isPressed) painter(R.drawable.img_navy_button_157_40)
        else painter(R.drawable.img_yellow_button_157_40)
    } else {
        painter(R.drawable.img_gray_button_157_40)
    }
    val buttonColor =
        if (isEnabled) {
            if (isPressed) color(R.color.wkm_mint_02)
            else color(R.color.wkm_dark_navy)
        } else {
            color(R.color.wkm_gray_07)
        }

    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled,
                onClick = onClick
            )
    ) {
        Image(
            painter = buttonPainter,
            contentDescription = null
        )

        CommonText(
            Modifier.align(Alignment.Center),
            buttonText,
            15,
            buttonColor,
            400
        )
    }
}

@Composable
fun NavyButton15740(
    modifier: Modifier,
    isEnabled: Boolean,
    buttonText: String,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Navy scheme with an enabled flag: enabled and pressed shows yellow with dark navy text,
    // enabled and released shows navy with red_06, and disabled shows gray with gray_07.
    val buttonPainter = if (isEnabled) {
        if (isPressed) painter(R.drawable.img_yellow_button_157_40)
        else painter(R.drawable.img_navy_button_157_40)
    } else {
        painter(R.drawable.img_gray_button_157_40)
    }
    val buttonColor = if (isEnabled) {
        if (isPressed) color(R.color.wkm_dark_navy)
        else color(R.color.wkm_red_06)
    } else {
        color(R.color.wkm_gray_07)
    }

    // clickable receives isEnabled, so while disabled no press interactions are emitted and
    // isPressed stays false.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled,
                onClick = onClick
            )
    ) {
        Image(
            painter = buttonPainter,
            contentDescription = null
        )

        CommonText(
            Modifier.align(Alignment.Center),
            buttonText,
            15,
            buttonColor,
            400
        )
    }
}
