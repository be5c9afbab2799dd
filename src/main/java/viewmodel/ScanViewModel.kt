/*
 * Sends images to the recognition service and turns its JSON answers into beans on LiveData.
 * setCredentials fetches a token first. Every recognise call then takes that token and a file
 * path, Base64-encodes the file and posts it as a form tagged with a mode number. The mode travels
 * through RecognizeCallback back into deliver, which alone picks the LiveData and the parsing. A
 * new endpoint therefore needs a mode that deliver's when maps to the right answer shape.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrobex.scanlibrary.bean.CardInfoBean
import com.ralrobex.scanlibrary.bean.CurrencyInfoBean
import com.ralrobex.scanlibrary.bean.DiscernTokenBean
import com.ralrobex.scanlibrary.bean.WordInfoBean
import network.HttpManager
import network.RecognizeCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import util.Base64Encoder
import util.ImageCompressor
import java.net.URLEncoder

/**
 * The recognition service's view model: each call POSTs the photo (Base64, form-encoded, with the
 * access token in the query) to its REST path and posts the parsed answer on the LiveData of its
 * kind: text → [wordLiveData], image and currency → [currencyLiveData], permit → [cardLiveData].
 * A failed call or an error answer posts null.
 */
class ScanViewModel : ViewModel() {
    val tokenLiveData = MutableLiveData<DiscernTokenBean?>()
    val wordLiveData = MutableLiveData<WordInfoBean?>()
    val currencyLiveData = MutableLiveData<CurrencyInfoBean?>()
    val cardLiveData = MutableLiveData<CardInfoBean?>()
    val messages = Messages()

    /** Messages for the screen to show. */
    class Messages : MutableLiveData<String>() {
        // postValue hands the message to the main thread, so callers may be on any thread.
        fun showMessage(message: String) = postValue(message)
    }

    /** Requests the access token for these credentials; the answer goes to [tokenLiveData]. */
    fun setCredentials(apiKey: String, secretKey: String) {
        // The key and secret go in the query string, so they are URL-encoded; the body stays
        // empty.
        val query = "grant_type=client_credentials&client_id=" + enc(apiKey) + "&client_secret=" + enc(secretKey)
        postForm("oauth/2.0/token?$query", "".toRequestBody(FORM), MODE_TOKEN)
    }

    /**
     * Mode 5 is not 6, not in IMAGE_MODES and not negative, so its answer is read as lines of
     * words.
     */
    fun recognize(token: String, path: String) = send(token, path, 5, "rest/2.0/ocr/v1/general_basic")

    /**
     * Only type 6 is parsed as a currency; other types fall to deliver's image or word branches.
     */
    fun recognizeWithType(token: String, path: String, type: Int) = send(token, path, type, "rest/2.0/image-classify/v1/currency")

    fun enhance(token: String, path: String) = send(token, path, 7, "rest/2.0/image-process/v1/image_definition_enhance")

    fun applyEndpoint(token: String, path: String, type: Int, endpoint: String) = send(token, path, type, endpoint)

    fun applyStyleWithType(token: String, path: String, type: Int) = send(token, path, type, "rest/2.0/image-process/v1/style_trans")

    fun recognizeIdCard(token: String, path: String, type: Int, endpoint: String, side: String) =
        send(token, path, type, endpoint, "&id_card_side=" + enc(side))

    fun recognizeBankCard(token: String, path: String, type: Int, endpoint: String) = send(token, path, type, endpoint)

    fun recognizeGeneric(token: String, path: String, type: Int) = send(token, path, type, "rest/2.0/ocr/v1/general")

    /** POSTs [body] to [url] (relative to the service's base address); the answer is parsed for [mode]. */
    fun postForm(url: String, body: RequestBody, mode: Int) {
        HttpManager.getInstance().post(url, body, RecognizeCallback(this, mode))
    }

    private fun send(token: String, path: String, mode: Int, endpoint: String, extra: String = "") {
        // The Base64 text is URL-encoded because its plus, slash and equals signs would otherwise
        // break form decoding.
        val image = enc(Base64Encoder.encode(ImageCompressor.readFileByBytes(path)))
        // extra must begin with an ampersand, as recognizeIdCard's does, to form a second field
        // after image.
        postForm("$endpoint?access_token=$token", "image=$image$extra".toRequestBody(FORM), mode)
    }

    /** Parses an answer [body] (null when the call failed) for [mode] and posts it. */
    fun deliver(mode: Int, body: String?) {
        // json is null when the call failed, when the body is not JSON, or when it carries
        // error_code; every branch then posts null.
        val json = body?.let { runCatching { JSONObject(it) }.getOrNull() }?.takeUnless { it.has("error_code") }
        when (mode) {
            // A missing or empty access_token also posts null; expires_in reads as 0 when absent.
            MODE_TOKEN -> tokenLiveData.postValue(json?.optString("access_token")?.takeIf { it.isNotEmpty() }?.let {
                DiscernTokenBean().apply { access_token = it; expires_in = json.optLong("expires_in") }
            })
            MODE_PERMIT -> cardLiveData.postValue(json?.optJSONObject("words_result")?.let { card(it) })
            // Type 6 is not in IMAGE_MODES; it takes the four fields of result, and a missing
            // field reads as an empty string.
            6 -> currencyLiveData.postValue(json?.optJSONObject("result")?.let { r ->
                CurrencyInfoBean().apply {
                    currencyName = r.optString("currencyName")
                    currencyCode = r.optString("currencyCode")
                    currencyDenomination = r.optString("currencyDenomination")
                    year = r.optString("year")
                }
            })
            in IMAGE_MODES -> currencyLiveData.postValue(json?.let { CurrencyInfoBean().apply { image = it.optString("image") } })
            else -> wordLiveData.postValue(json?.optJSONArray("words_result")?.let { lines ->
                WordInfoBean().apply {
                    // Each array entry becomes one line from its words field, so two entries give
                    // a two-item list.
                    words_result = (0 until lines.length()).map { WordInfoBean.WordsResultBean(lines.getJSONObject(it).optString("words")) }
                }
            })
        }
    }

    /**
     * Each field reads words from the named child object; a missing child leaves that field's
     * words null.
     */
    private fun card(fields: JSONObject) = CardInfoBean().apply {
        fun field(name: String) = CardInfoBean.Field().apply { words = fields.optJSONObject(name)?.optString("words") }
        cardNum = field("CardNum")
        nameChn = field("NameChn")
        nameEng = field("NameEng")
        sex = field("Sex")
        birthday = field("Birthday")
        validDate = field("ValidDate")
    }

    private fun enc(text: String) = URLEncoder.encode(text, "UTF-8")

    companion object {
        const val MODE_TOKEN = -2
        const val MODE_PERMIT = -1
        /** Scan modes whose answer is a processed image; 6 is the currency, the rest are text. */
        val IMAGE_MODES = setOf(7, 8, 10, 11, 12, 13, 14, 20)
        private val FORM = "application/x-www-form-urlencoded".toMediaType()
    }
}
