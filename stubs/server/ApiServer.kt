/*
 * Stand-in for the app's API server (app.service.example), which can't be had here. It runs in the
 * JVM on a free loopback port: /vest/course/{type} answers the classes of that type from courses.json
 * beside this file, /bxg/fb/addfb keeps (and prints) the content that it receives. Every answer is
 * {code, message, data}: 200 for success, 404 for a path or type that it doesn't know.
 */
package server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class ApiServer {
    private val courses = JsonParser.parseString(File("stubs/server/courses.json").readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The paths requested, in order. */
    val requests = CopyOnWriteArrayList<String>()

    /** The feedback texts received, in order. */
    val feedback = CopyOnWriteArrayList<String>()

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { handle(it) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requests.add(path)
        val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split('&').filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val type = path.removePrefix("/vest/course/")
        val content = form["content"]
        val answer = when {
            path.startsWith("/vest/course/") && courses.has(type) -> envelope(200, "success", courses.get(type))
            path == "/bxg/fb/addfb" && content != null -> {
                feedback.add(content)
                println("API stand-in: feedback received: $content")
                envelope(200, "success", null)
            }
            else -> envelope(404, "unknown: $path", null)
        }
        val bytes = answer.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun envelope(code: Int, message: String, data: JsonElement?) = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        add("data", data)
    }
}
