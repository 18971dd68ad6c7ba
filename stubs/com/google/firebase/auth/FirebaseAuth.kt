// Stand-in for Firebase Authentication (not served by any registry here): the e-mail/password
// calls the app makes, answered by the sign-in endpoints of the backend stand-in (stubs/backend)
// at the URL the setting lanmemex.api.url names. Blocking calls: run them off the main thread.
package com.google.firebase.auth

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL

class FirebaseUser(val uid: String, val email: String, val idToken: String)

class FirebaseAuthException(val errorCode: String) : Exception(errorCode)

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    /**
     * Returns the signed-in user at once, after a blocking HTTP call, unlike Firebase, whose
     * method returns a Task that completes later.
     */
    fun signInWithEmailAndPassword(email: String, password: String): FirebaseUser =
        account("accounts:signInWithPassword", email, password).also { currentUser = it }

    fun createUserWithEmailAndPassword(email: String, password: String): FirebaseUser =
        account("accounts:signUp", email, password).also { currentUser = it }

    /**
     * Blocks and returns nothing, where Firebase returns a Task.
     */
    fun sendPasswordResetEmail(email: String) {
        post("accounts:sendOobCode", JsonObject().apply {
            addProperty("requestType", "PASSWORD_RESET")
            addProperty("email", email)
        })
    }

    fun signOut() {
        currentUser = null
    }

    private fun account(path: String, email: String, password: String): FirebaseUser {
        val body = post(path, JsonObject().apply {
            addProperty("email", email)
            addProperty("password", password)
        })
        return FirebaseUser(body["localId"].asString, email, body["idToken"].asString)
    }

    private fun post(path: String, body: JsonObject): JsonObject {
        val base = System.getProperty("lanmemex.api.url") ?: "https://api.stepapp.example/"
        val connection = URL(base + "identity/v1/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        val ok = connection.responseCode in 200..299
        val text = (if (ok) connection.inputStream else connection.errorStream).bufferedReader().use { it.readText() }
        val json = Gson().fromJson(text, JsonObject::class.java) ?: JsonObject()
        if (!ok) throw FirebaseAuthException(json.getAsJsonObject("error")?.get("message")?.asString ?: "UNKNOWN")
        return json
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
