package app.fendador

import android.text.TextUtils
import android.view.View
import chinese.DictionaryHolder
import com.base.toolslibrary.activity.fendador.FendaDorConvertActivity
import kotlin.jvm.internal.Ref

class ConvertTextClickListener(
    val endStr: Ref.ObjectRef<String>,
    val activity: FendaDorConvertActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {

            // Empty or null text leaves the result view unchanged.
            if (!TextUtils.isEmpty(endStr.element)) {
                val strs = endStr.element.toCharArray()
                val dictionary = DictionaryHolder.dictionary
                val length = strs.size
                val outString = arrayOfNulls<String>(length)
                val maxLengths = IntArray(strs.size)
                var currentState = 0
                // pos is the 1-based end of the current char, so a match of length L starts at pos
                // - L; e.g. at the third char a 2-char word starts at index 1.
                var pos = 1
                
                // Walk the automaton, keeping the longest match that starts at each position
                for (currentChar in strs) {
                    var i = dictionary.transition(currentState, currentChar)
                    // Follows fail links until a transition exists; this ends only if some state,
                    // such as the root, accepts every char.
                    while (i == -1) {
                        currentState = dictionary.fail[currentState]
                        i = dictionary.transition(currentState, currentChar)
                    }
                    currentState = i
                    val matchedL = dictionary.output[currentState]
                    if (matchedL != null) {
                        for (wordId in matchedL) {
                            val wordEnd = pos
                            val wordBegin = wordEnd - dictionary.lengths[wordId]
                            val word = dictionary.values[wordId] as String
                            val wordLength = wordEnd - wordBegin
                            // Strict > keeps the first of equal-length matches at the same start.
                            if (wordLength > maxLengths[wordBegin]) {
                                outString[wordBegin] = word
                                maxLengths[wordBegin] = wordLength
                            }
                        }
                    }
                    pos++
                }
                
                val result = StringBuilder(strs.size)
                var i = 0
                // Greedy left to right: unmatched chars are copied, a match jumps by its length;
                // e.g. a 2-char match at 0 means any match starting at index 1 is ignored.
                while (i < length) {
                    if (outString[i] == null) {
                        result.append(strs[i])
                        i++
                    } else {
                        result.append(outString[i])
                        i += maxLengths[i]
                    }
                }
                val s = result.toString()

                val fendaDorConvertActivity = activity
                // binding!! throws if the view binding is not set when the button is clicked.
                fendaDorConvertActivity.binding!!.resultText.text = s
            }
    }
}
