// Stand-in for the image recognition REST service (Baidu AI Cloud: the `oauth/2.0/token` path and
// the `rest/2.0/...` paths of ScanViewModel and PhotoProcessTask): a small HTTP server on 127.0.0.1.
// The token path issues a token computed from the posted credentials; every REST path checks the
// token, decodes the posted image (form field `image`, Base64) and answers in the JSON shape the
// beans read, from that image: the OCR paths give its size, byte count and a digest of its bytes as
// the recognised lines, the image-process paths give the posted image back as the processed
// image, the currency path gives the same measures as the banknote's fields, the permit path gives
// them as the permit's fields (the number's letter from the posted permit type). Nothing is recognised.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import config.AppUrls
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.Collections
import javax.imageio.ImageIO

class RecognitionServer private constructor() {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val issued = Collections.synchronizedSet(mutableSetOf<String>())
    private var logId = 0L

    /** The base address to put in [AppUrls.recognitionBaseUrl]. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun form(text: String?) = (text ?: "").split("&").filter { it.contains("=") }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = form(exchange.requestURI.rawQuery)
        val body = form(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val json = when {
            exchange.requestMethod != "POST" -> null
            path == "/oauth/2.0/token" -> token(query)
            path.startsWith("/rest/2.0/") -> rest(path.removePrefix("/rest/2.0/"), query, body)
            else -> null
        }
        val bytes = (json ?: error(3, "Unsupported openapi method")).toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (json == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun token(query: Map<String, String>): JSONObject {
        val id = query["client_id"].orEmpty()
        val secret = query["client_secret"].orEmpty()
        if (query["grant_type"] != "client_credentials" || id.isEmpty() || secret.isEmpty()) {
            return JSONObject().put("error", "invalid_client").put("error_description", "unknown client id")
        }
        val token = "24." + hex(digest("$id:$secret".toByteArray())).take(32) + "." + System.nanoTime()
        issued.add(token)
        return JSONObject().put("access_token", token).put("expires_in", 2592000)
    }

    private fun rest(api: String, query: Map<String, String>, body: Map<String, String>): JSONObject {
        // A token stays valid for as long as this server runs, whatever expires_in says, while
        // tokens from the real service lapse after that many seconds.
        if (query["access_token"] !in issued) return error(110, "Access token invalid or no longer valid")
        val encoded = body["image"] ?: return error(216101, "param[image] not exist")
        val bytes = try {
            Base64.getMimeDecoder().decode(encoded)
        } catch (e: IllegalArgumentException) {
            return error(216201, "image format error")
        }
        val image = ImageIO.read(ByteArrayInputStream(bytes)) ?: return error(216201, "image format error")
        val size = "${image.width}x${image.height}"
        val sum = hex(digest(bytes)).take(16)
        val answer = JSONObject().put("log_id", ++logId)
        return when {
            api.startsWith("image-process/") -> answer.put("image", encoded)
            api == "image-classify/v1/currency" -> answer.put("result", JSONObject().put("hasdetail", 1)
                .put("currencyName", "图像$size").put("currencyCode", sum)
                .put("currencyDenomination", "${bytes.size}字节").put("year", "${image.width * image.height}像素"))
            api == "ocr/v1/HK_Macau_exitentrypermit" -> {
                val type = body["exitentrypermit_type"]
                if (type != "hk_mc_passport_front" && type != "tw_passport_front") return error(216100, "invalid param")
                // Too small an image holds no legible permit: its fields come back empty.
                val legible = image.width >= 100 && image.height >= 60
                fun field(text: String) = JSONObject().put("words", if (legible) text else "")
                val number = (if (type.startsWith("hk")) "C" else "T") + sum.filter(Char::isDigit).padEnd(8, '0').take(8)
                answer.put("words_result", JSONObject().put("CardNum", field(number))
                    .put("NameChn", field("图像$size")).put("NameEng", field("IMAGE $size"))
                    .put("Sex", field(if (bytes.size % 2 == 0) "男" else "女"))
                    .put("Birthday", field("${bytes.size}字节")).put("ValidDate", field("摘要$sum")))
            }
            api.startsWith("ocr/") -> {
                val lines = listOf("尺寸：$size", "大小：${bytes.size}字节", "摘要：$sum")
                answer.put("words_result_num", lines.size)
                    .put("words_result", JSONArray(lines.map { JSONObject().put("words", it) }))
            }
            else -> error(3, "Unsupported openapi method")
        }
    }

    private fun error(code: Int, message: String) = JSONObject().put("error_code", code).put("error_msg", message)

    companion object {
        fun digest(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

        fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

        fun start() = RecognitionServer()

        /** For the README's start command: starts the server and points the app's recognition setting at it. */
        @JvmStatic
        fun startForScreen() {
            AppUrls.recognitionBaseUrl = start().baseUrl
        }
    }
}
