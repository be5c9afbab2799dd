/*
 * Applies a currency picked from the popup menu: the clicked item's id is used as an index into
 * the activity's currency list, and the chosen currency's flag, name and code are shown on screen.
 * If an amount is already typed in the second input, it is converted again with the new currency.
 */
package app.clicks

import android.text.TextUtils
import android.view.MenuItem
import android.widget.PopupMenu
import com.base.toolslibrary.activity.HuiLvConversionXinActivity

class ConversionMenuItemClickListener(val activity: HuiLvConversionXinActivity) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val index = item!!.itemId
        // Ids outside the list are ignored, but the click is still reported as handled.
        if (index >= 0 && index < activity.currencies.size) {
            activity.selectedCurrency = activity.currencies[index]
            val binding = activity.binding!!
            binding.iconTwo.setImageResource(activity.selectedCurrency.flagRes)
            binding.labelTwo.text = activity.selectedCurrency.name
            binding.labelOne.text = activity.selectedCurrency.code
            val inputText = activity.binding!!.inputTwo.text.toString()
            if (!TextUtils.isEmpty(inputText)) activity.convertAmount(inputText)
        }
        return true
    }
}
