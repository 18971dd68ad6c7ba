package com.lanmemex.app.main.login

/** No-op default action for the service maintenance dialog. */
internal object ServiceMaintenanceEmptyAction : () -> Unit {
    /**
     * A single shared instance, so passing it allocates no lambda.
     */
    override fun invoke() = Unit
}
