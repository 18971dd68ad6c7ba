package com.lanmemex.app

import backend.BackendServer
import coil.Coil
import org.junit.rules.ExternalResource

/**
 * Starts the backend stand-in on a loopback port and points the app's API clients at it. After each test
 * Coil's shared image loader is dropped: it would outlive the test's application and its main looper.
 */
class BackendRule : ExternalResource() {
    override fun before() {
        System.setProperty("lanmemex.api.url", BackendServer.start())
    }

    override fun after() {
        BackendServer.stop()
        System.clearProperty("lanmemex.api.url")
        Coil.reset()
    }
}
