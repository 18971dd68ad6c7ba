package com.lanmemex.app.main.login

// Default dismiss action of the update dialog: does nothing.
internal object AppUpdateDialogNoOp : () -> Unit {
    /**
     * Has no side effects, so it can be invoked any number of times.
     */
    override fun invoke() {}
}
