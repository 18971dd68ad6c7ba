// Stand-in for Orbit's older "simple syntax" API (org.orbitmvi.orbit.syntax.simple), which the only served
// Orbit (12.0.0) no longer has: the names the app imports, handing on to Orbit 12's Syntax and IntentContext.
// Inside a ContainerHost (Orbit 12: OrbitContainerHost<S, S, SE>), Orbit 12's member intent and Syntax.reduce are the ones called; the functions here
// keep the app's imports resolving and do the same when called as extensions.
package org.orbitmvi.orbit.syntax.simple

import kotlinx.coroutines.Job
import org.orbitmvi.orbit.OrbitContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

/**
 * The receiver of an intent block. The side-effect type is an `out` projection so that an intent of a host
 * without side effects (`Nothing`) can pass its syntax where a wider side-effect type is named.
 */
typealias SimpleSyntax<S, SE> = Syntax<S, out SE>

/** The receiver of a reducer: gives the current state. */
typealias SimpleContext<S> = IntentContext<S>

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun <S : Any, SE : Any> OrbitContainerHost<S, S, SE>.intent(
    registerIdling: Boolean = true,
    transformer: suspend SimpleSyntax<S, SE>.() -> Unit,
): Job = intent(registerIdling, transformer)

suspend fun <S : Any, SE : Any> SimpleSyntax<S, SE>.reduce(reducer: SimpleContext<S>.() -> S) =
    reduce(reducer)
