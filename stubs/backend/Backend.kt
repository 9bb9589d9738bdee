// Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that answers
// the app's requests from backend.json beside this file. Tests start it; by hand, see README.md.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

private val dir = File("stubs/backend")

fun main(args: Array<String>) {
    start(args.firstOrNull()?.toInt() ?: 8765)
}

/** The given page, counted from 1, of pages of size; empty past the end. */
private fun <T> List<T>.page(page: Int, size: Int) = drop((page - 1) * size).take(size)

fun start(port: Int): HttpServer {
    val data = Gson().fromJson(File(dir, "backend.json").readText(), JsonObject::class.java)
    val news = data.getAsJsonObject("news").entrySet().associate { (id, list) -> id to list.asJsonArray.map { it.asJsonObject } }
    return HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
        createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val page = query["page"]?.toInt() ?: 1
            val path = exchange.requestURI.path
            val answer = when {
                path == "/home" -> data["home"]
                // The gifts of one game, or of all when gid is empty; the answer names the next page.
                path == "/gift" -> {
                    val gid = query["gid"].orEmpty()
                    val list = data.getAsJsonObject("gifts").entrySet().filter { gid.isEmpty() || it.key == gid }
                        .flatMap { (id, names) -> names.asJsonArray.map { mapOf("gameId" to id, "name" to it.asString) } }
                    mapOf("page" to page + 1, "pageCount" to (list.size + 9) / 10, "list" to list.page(page, 10))
                }
                path == "/news" -> news[query["classid"]].orEmpty().page(page, 4)
                path.startsWith("/news/") -> news.values.flatten().find { "/news/" + it["id"].asString == path }
                    ?.let { "<h1>${it["title"].asString}</h1>" }
                path == "/icon.png" -> File(dir, "icon.png").readBytes()
                else -> null
            }
            if (answer is String) exchange.responseHeaders.add("Content-Type", "text/html")
            val bytes = when (answer) {
                null -> null
                is ByteArray -> answer
                is String -> answer.toByteArray()
                else -> Gson().toJson(answer).toByteArray()
            }
            exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
            exchange.responseBody.use { it.write(bytes ?: ByteArray(0)) }
        }
        start()
    }
}
