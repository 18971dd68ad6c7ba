package com.lanmemex.app.main.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * CommonText: 커스텀 텍스트 컴포넌트
 *
 * 설명: 기존 Text 컴포넌트에 padding, onTextLayout 속성이 추가된 컴포넌트
 *
 * @param [modifier] Modifier 컴포넌트
 * @param [text] 표시될 텍스트 문자열
 * @param [padding] 패딩 값, play-able (단위: DP)
 * @param [color] 텍스트 색상, play-able
 * @param [fontSize] 텍스트 크기, play-able (단위: SP)
 * @param [fontStyle] 텍스트 스타일 (기울어짐)
 * @param [fontWeight] 텍스트 가중치 (두께)
 * @param [fontFamily] 텍스트 글꼴
 * @param [alignment] 텍스트 내 정렬
 * @param [textAlign] 컨테이너 내 정렬
 * @param [textDecoration] 텍스트 장식 (Underline, Line-through)
 * @param [maxLines] 최대 라인 수
 * @param [overflow] 넘치는 문자열
 * @param [onTextLayout] 텍스트 레이아웃 변경 콜백
 */
@Composable
fun CommonText(
    text: String,
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp,
    color: Color = LocalContentColor.current,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    alignment: TextAlign = TextAlign.Center,
    textAlign: TextAlign = TextAlign.Left,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Text takes its default style from bodyLarge of the surrounding theme, so overriding
    // bodyLarge here is how size, weight, style, family and decoration reach it.
    val textStyle = MaterialTheme.typography.copy(
        bodyLarge = MaterialTheme.typography.bodyLarge.copy(
            color = color,
            textAlign = alignment,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontFamily = fontFamily,
            textDecoration = textDecoration
        )
    )

    // A theme given only typography keeps the outer color scheme and shapes.
    MaterialTheme(typography = textStyle) {
        // textAlign places the whole text block inside the box, while alignment aligns the lines
        // within the text. Padding is horizontal only.
        Box(modifier = modifier.padding(horizontal = padding), contentAlignment = textAlign.convertToAlignment()) {
            Text(
                text = text, color = color, textAlign = alignment,
                maxLines = maxLines, overflow = overflow, onTextLayout = onTextLayout
            )
        }
    }
}
