/*
 * A stateless function object that ignores each float progress value it is given.
 */
package com.lanmemex.app.main.achievement

object LevelUpDialogNoOpFloatCallback : (Float) -> Unit {
    override fun invoke(progress: Float) {}
}
