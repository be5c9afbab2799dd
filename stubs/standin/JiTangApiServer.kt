// Stand-in for the daily-text web API (whyta.cn's "tx" paths that JiTangXiaoHuaActivity calls):
// a small HTTP server on 127.0.0.1 that answers GET api/tx/dujitang (the text of the day) and
// GET api/tx/joke (jokes in random order, `num` of them, 10 by default) from its own data file,
// in the JSON shape the jitang callbacks parse. A request without `key` gets the API's key error.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import config.AppUrls
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate

class JiTangApiServer private constructor(dataFile: File) {
    private val data = JSONObject(dataFile.readText())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The base address to put in [AppUrls.apiBaseUrl]. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/api/tx/") { exchange -> answer(exchange) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = when {
            exchange.requestMethod != "GET" -> null
            query["key"].isNullOrEmpty() -> JSONObject().put("code", 230).put("msg", "key错误或为空")
            exchange.requestURI.path == "/api/tx/dujitang" -> dujitang()
            exchange.requestURI.path == "/api/tx/joke" -> joke(query["num"]?.toIntOrNull() ?: 10)
            else -> null
        }
        val bytes = (body?.toString() ?: "").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun dujitang(): JSONObject {
        val texts = data.optJSONArray("dujitang") ?: JSONArray()
        if (texts.length() == 0) return JSONObject().put("code", 250).put("msg", "数据返回为空")
        val content = texts.getString(LocalDate.now().dayOfYear % texts.length())
        return ok(JSONObject().put("content", content))
    }

    private fun joke(num: Int): JSONObject {
        val jokes = data.optJSONArray("joke") ?: JSONArray()
        val picked = (0 until jokes.length()).shuffled().take(num.coerceIn(1, 10)).map { jokes.getJSONObject(it) }
        return ok(JSONObject().put("list", JSONArray(picked)))
    }

    private fun ok(result: JSONObject) = JSONObject().put("code", 200).put("msg", "success").put("result", result)

    companion object {
        /** The server's own data file (run from the project folder, as Maven runs the tests). */
        const val DATA_FILE = "stubs/standin/jitang-api.json"

        fun start(dataFile: File = File(DATA_FILE)) = JiTangApiServer(dataFile)

        /** For the README's start command: starts the server and points the app's API setting at it. */
        @JvmStatic
        fun startForScreen() {
            AppUrls.apiBaseUrl = start().baseUrl
        }
    }
}
