/*
 * Shows the result of a card scan in CardScanActivity's result text. A card number that is null or
 * empty gives a red error message and no details. Otherwise the number, names and sex are listed,
 * followed by birthday and validity lines.
 */
package app.camera.listeners

import android.graphics.Color
import android.text.TextUtils

import androidx.lifecycle.Observer

import com.ralrobex.scanlibrary.bean.CardInfoBean
import com.ralrobex.scanlibrary.camera.CardScanActivity

class CardInfoObserver(val activity: CardScanActivity):Observer<Any?> {
    override fun onChanged(result: Any?) {
        // A null result or a result of another type makes this cast throw.
        var result = result as CardInfoBean
        if (TextUtils.isEmpty(result.getCardNum().words)) {
            activity.binding!!.resultText.text = "该通行证信息异常，请上传正确的通行证信息"
            activity.binding!!.resultText.setTextColor(Color.RED)
            return
        }
        var cardInfo = "识别信息：" +
                "\n" +
                "证件号码：" + result.getCardNum().words + "\n" +
                "姓名：" + result.getNameChn().words + "\n" +
                "姓名（英文）：" + result.getNameEng().words + "\n" +
                "性别：" + result.getSex().words + "\n"
        // An empty birthday or validity date still gets its labelled line, left blank after the
        // label.
        cardInfo += if (!TextUtils.isEmpty(result.getBirthday().words)) "出生日期：" + result.getBirthday().words + "\n" else "出生日期：" + "\n"
        cardInfo += if (!TextUtils.isEmpty(result.getValidDate().words)) "有效期限：" + result.getValidDate().words + "\n" else "有效期限：" + "\n"
        activity.binding!!.resultText.text = cardInfo
    }
}
