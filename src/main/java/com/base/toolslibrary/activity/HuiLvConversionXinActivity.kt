/*
 * Converts a typed amount into one of six currencies using fixed rates, and shows the result with
 * two decimals. onCreate hides the system bars, then looks up eleven views by ID and builds an
 * EditFormBinding only if all are present, throwing otherwise. After that it sets up the formatter
 * and attaches listeners. Each text change in inputTwo calls convertAmount, which multiplies by
 * selectedCurrency.rate and writes into inputOne. An empty input clears the output instead.
 */
package com.base.toolslibrary.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.PrivacyPolicyClickListener
import app.clicks.MenuClickListener
import com.hbsll.linghuixiaoyuandi.R
import app.databinding.EditFormBinding
import base.BaseActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import androidx.viewbinding.ViewBindings
import java.text.DecimalFormat

class HuiLvConversionXinActivity : BaseActivity() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Stays null until onCreate has found every view, and the later `!!` accesses rely on that.
     */
    var binding: EditFormBinding? = null

    /**
     * Pattern "0.00" always prints two decimals, for example 15.0 becomes "15.00". It uses the
     * default locale's decimal separator.
     */
    private var decimalFormat: DecimalFormat? = null

    /**
     * rate is the factor applied to the entered amount, and flagRes is a drawable resource ID for
     * the currency's flag.
     */
    data class Currency(
        val name: String,
        val code: String,
        val rate: Double,
        val flagRes: Int
    )

    /**
     * The rates are constants in code, not fetched. Converting 100 gives 15.00 for USD and 1650.00
     * for JPY.
     */
    val currencies = listOf(
        Currency("美元(USD)", "USD", 0.15, R.drawable.icon_usd),
        Currency("欧元(EUR)", "EUR", 0.13, R.drawable.icon_ouyuan),
        Currency("日元(JPY)", "JPY", 16.5, R.drawable.icon_riyuan),
        Currency("韩元(KRW)", "KRW", 174.8, R.drawable.icon_hanyuan),
        Currency("英镑(GBP)", "GBP", 0.11, R.drawable.icon_yingbang),
        Currency("中国香港(HK)", "HK", 1.10, R.drawable.icon_xianggang)
    )

    /**
     * Starts at the first entry (USD). convertAmount reads it on every call, so changing it does
     * not by itself recompute the output already shown.
     */
    var selectedCurrency = currencies[INITIAL_INDEX]

    override fun onCreate(bundle: Bundle?) {
        // Bars are hidden and full screen is set up before super.onCreate runs.
        ImmersionBar.with(this).apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
            fullScreen(true)
            init()
        }
        super.onCreate(bundle)
        val view = layoutInflater.inflate(R.layout.activity_huilv_convers_xin, null, false)
        // Reassigned before each lookup so the final exception reports the first absent view.
        var missingId = R.id.cl_card
        val card = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_card)
        if (card != null) {
            missingId = R.id.et_amount
            val amount = ViewBindings.findChildViewById<EditText>(view, R.id.et_amount)
            if (amount != null) {
                missingId = R.id.iv_back
                val back = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
                if (back != null) {
                    missingId = R.id.iv_flag
                    val flag = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_flag)
                    if (flag != null) {
                        missingId = R.id.jiaohuan_iv
                        val swap = ViewBindings.findChildViewById<ImageView>(view, R.id.jiaohuan_iv)
                        if (swap != null) {
                            missingId = R.id.layout_currency_selector
                            val selector = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_currency_selector)
                            if (selector != null) {
                                missingId = R.id.renminbiEt
                                val renminbi = ViewBindings.findChildViewById<EditText>(view, R.id.renminbiEt)
                                if (renminbi != null) {
                                    missingId = R.id.tv_currency_code
                                    val currencyCode = ViewBindings.findChildViewById<TextView>(view, R.id.tv_currency_code)
                                    if (currencyCode != null) {
                                        missingId = R.id.tv_currency_name
                                        val currencyName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_currency_name)
                                        if (currencyName != null) {
                                            missingId = R.id.v_divider
                                            val divider: View? = ViewBindings.findChildViewById(view, R.id.v_divider)
                                            if (divider != null) {
                                                val root = view as LinearLayout
                                                binding = EditFormBinding(
                                                    root, card, amount, back, flag, swap,
                                                    selector, renminbi, currencyCode, currencyName, divider
                                                )
                                                setContentView(root)
                                                // Created here, after the binding exists, so
                                                // convertAmount formats with it on every text
                                                // change.
                                                decimalFormat = DecimalFormat("0.00")

                                                binding!!.iconOne.setOnClickListener(PrivacyPolicyClickListener(this, 0))

                                                binding!!.inputTwo.addTextChangedListener(object : android.text.TextWatcher {
                                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                                        // TextUtils.isEmpty is true for both null and zero
                                                        // length. Deleting all text therefore clears
                                                        // inputOne rather than converting.
                                                        if (!TextUtils.isEmpty(s)) {
                                                            convertAmount(s.toString())
                                                        } else {
                                                            binding!!.inputOne.setText("")
                                                        }
                                                    }
                                                    override fun afterTextChanged(s: android.text.Editable?) {}
                                                })

                                                binding!!.inputContainer.setOnClickListener(MenuClickListener(this, 0))
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun convertAmount(amountString: String?) {
        try {
            if (amountString.isNullOrEmpty()) return
            val amount = amountString.toDouble()
            val result = amount * selectedCurrency.rate
            binding!!.inputOne.setText(decimalFormat?.format(result))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
