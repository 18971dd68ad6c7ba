package com.lanmemex.app.main

import androidx.compose.ui.test.onAllNodesWithText
import com.lanmemex.app.ScreenRule
import com.lanmemex.app.awaitMain

/** Waits until a node shows [text] (a part of its text is enough). */
fun ScreenRule.awaitText(text: String) =
    awaitMain { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
