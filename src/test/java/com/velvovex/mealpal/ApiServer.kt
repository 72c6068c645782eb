package com.velvovex.mealpal

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Starts the stand-in backend (stubs/api-server) on a free port and points the app at it. */
object ApiServer {
    private val ports = mutableMapOf<String, String>()

    /** The servers' log: their requests, and the text messages they would send. */
    val log = java.io.File("target/api-server.log")

    /**
     * One server per seed file (the default seed when null), started on first use, on a copy of the
     * seed in which it is mid-afternoon in New York whatever the hour the tests run at (between the
     * kitchen's lunch and dinner deadlines); a seed that sets New York's clock itself keeps it.
     */
    fun start(seed: java.io.File? = null) {
        val port = ports.getOrPut(seed?.path ?: "") {
            // From +15 to -8: New York stays on the device's (UTC) date.
            val offset = 15 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).hour
            val afternoon = java.io.File("target/afternoon-" + (seed?.name ?: "seed.json"))
            afternoon.writeText((seed ?: java.io.File("stubs/api-server/seed.json")).readText()
                .replace("\"timezone_offset_hours\": -5", "\"timezone_offset_hours\": $offset")
                .replace("\"America/New_York\"", "\"GMT%+03d:00\"".format(offset)))
            val p = ProcessBuilder(listOf("python3", "stubs/api-server/server.py", "--port", "0", "--seed", afternoon.path))
                .redirectError(ProcessBuilder.Redirect.appendTo(log)).start()
            Runtime.getRuntime().addShutdownHook(Thread { p.destroy() })
            p.inputStream.bufferedReader().readLine()
        }
        System.setProperty("mealpal.server", "http://127.0.0.1:$port")
    }

    /**
     * A server on a copy of the seed, then [edit]ed, in which every meal is served every day and no
     * day is a holiday: a test that needs a meal on the day finds it whatever the day it runs on.
     */
    fun startEveryDay(name: String, edit: (String) -> String = { it }) = start(java.io.File("target/seed-$name.json").apply {
        writeText(java.io.File("stubs/api-server/seed.json").readText()
            .replace(Regex("\"weekdays\": \\[[^]]*]"), "\"weekdays\": [\"mon\", \"tue\", \"wed\", \"thu\", \"fri\", \"sat\", \"sun\"]")
            .replace(Regex("\"holidays\": \\[[^]]*]"), "\"holidays\": []").let(edit))
    })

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

    /** What the server answers a seeded member for a call, asked as the app asks it (session cookie). */
    fun call(email: String, path: String, method: String = "GET"): String {
        val connection = java.net.URL(System.getProperty("mealpal.server") + path).openConnection() as java.net.HttpURLConnection
        connection.setRequestProperty("Cookie", "_mealpal_session=" + sessionOf(email).removePrefix("r:"))
        connection.requestMethod = method
        return connection.inputStream.bufferedReader().readText()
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
