package com.lanmemex.app.api.reponse

/**
 * The app-state file (aos_app_version.json): the oldest version still allowed to run, and the
 * expected recovery time while the service is under maintenance (empty otherwise).
 */
data class AppVersionData(
    val minimumVersion: String = "",
    val latestVersion: String = "",
    val maintenanceTime: String = "",
)
