package com.velvovex.mealpal.activity

import com.velvovex.mealpal.ApiServer

/** What the server answers a seeded member for a call, asked as the app asks it (session cookie). */
object MemberCalls {
    fun call(email: String, path: String, method: String = "GET"): String {
        val connection = java.net.URL(System.getProperty("mealpal.server") + path).openConnection() as java.net.HttpURLConnection
        connection.setRequestProperty("Cookie", "_mealpal_session=" + ApiServer.sessionOf(email).removePrefix("r:"))
        connection.requestMethod = method
        return connection.inputStream.bufferedReader().readText()
    }

    fun upcoming(email: String) = call(email, "/api/v6/upcoming_orders")
}
