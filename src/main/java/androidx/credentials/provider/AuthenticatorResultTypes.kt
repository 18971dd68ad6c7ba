/*
 * Declares a marker annotation, kept only in source, for value parameters and types.
 */
package androidx.credentials.provider

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class AuthenticatorResultTypes
