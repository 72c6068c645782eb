package com.velvovex.mealpal

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Starts the stand-in backend (stubs/api-server) on a free port and points the app at it. */
object ApiServer {
    private var process: Process? = null

    fun start() {
        if (process != null) return
        val p = ProcessBuilder("python3", "stubs/api-server/server.py", "--port", "0")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val port = p.inputStream.bufferedReader().readLine()
        process = p
        System.setProperty("mealpal.server", "http://127.0.0.1:$port")
        Runtime.getRuntime().addShutdownHook(Thread { p.destroy() })
    }

    /** Logs a seeded member in at the server and answers the session token that it hands out. */
    fun sessionOf(email: String, password: String = "letmein123"): String {
        val url = java.net.URL(System.getProperty("mealpal.server") + "/1/login")
        val connection = url.openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("{\"username\":\"$email\",\"password\":\"$password\"}".toByteArray()) }
        val body = connection.inputStream.bufferedReader().readText()
        return Regex("\"sessionToken\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
    }

    /** Runs the main looper until [done] holds, for work that the app hands to the main thread. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
