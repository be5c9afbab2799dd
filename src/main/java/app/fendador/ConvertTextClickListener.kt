/*
 * On click, converts the text held in the shared reference to Simplified Chinese and shows it in
 * the activity's output field.
 */
package app.fendador

import android.text.TextUtils
import android.view.View
import com.hankcs.hanlp.dictionary.ts.TraditionalChineseDictionary
import com.base.toolslibrary.activity.fendador.FendaDorConvertActivity
import kotlin.jvm.internal.Ref

class ConvertTextClickListener(
    val endStr: Ref.ObjectRef<String>,
    val activity: FendaDorConvertActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {

            // An empty or null value leaves the output field unchanged.
            if (!TextUtils.isEmpty(endStr.element)) {
                val strs = endStr.element.toCharArray()
                val s = TraditionalChineseDictionary.convertToSimplifiedChinese(strs)

                val fendaDorConvertActivity = activity
                fendaDorConvertActivity.binding!!.endEt.text = s
            }
    }
}
