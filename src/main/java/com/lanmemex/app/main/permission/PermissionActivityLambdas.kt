/*
 * Holds one composable lambda that shows PermissionPage, created once and shared by every caller.
 */
package com.lanmemex.app.main.permission

import androidx.compose.runtime.Composable

internal object PermissionActivityLambdas {
    internal val permissionPage: @Composable () -> Unit = @Composable { PermissionPage() }
}
