/*
 * Shared callback taking a Float that ignores its argument.
 */
package com.lanmemex.app.main.achievement

internal val ClaimSuccessDialogNoOp: (Float) -> Unit = {}
