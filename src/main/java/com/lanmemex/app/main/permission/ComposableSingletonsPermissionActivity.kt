package com.lanmemex.app.main.permission

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$PermissionActivityKt` {
    /**
     * Created once; every caller reuses this same lambda instance.
     */
    internal val lambda_1: @Composable () -> Unit = @Composable { PermissionPage() }
}
