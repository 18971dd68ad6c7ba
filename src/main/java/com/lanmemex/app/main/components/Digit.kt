/*
 * Holds one character of a number with the whole number and a place, and equality compares only
 * the character.
 */
package com.lanmemex.app.main.components

data class Digit(
    val digitChar: Char,
    val fullNumber: Int,
    val place: Int,
) {
    /**
     * So Digit('5', 15, 0) equals Digit('5', 52, 1), which matches hashCode hashing only
     * digitChar.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Digit) {
            digitChar == other.digitChar
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return digitChar.hashCode()
    }
}
