// Stand-in for DiscreteSeekBar (org.adw.library:discreteseekbar, not served): the platform
// SeekBar with the library's progress-change listener.
package org.adw.library.widgets.discreteseekbar

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * There is no floating value bubble while dragging, which the library's bar shows.
 */
class DiscreteSeekBar(context: Context, attrs: AttributeSet? = null) : SeekBar(context, attrs) {
    interface OnProgressChangeListener {
        fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekBar: DiscreteSeekBar)
        fun onStopTrackingTouch(seekBar: DiscreteSeekBar)
    }

    fun setOnProgressChangeListener(listener: OnProgressChangeListener?) {
        setOnSeekBarChangeListener(listener?.let { l ->
            object : OnSeekBarChangeListener {
                override fun onProgressChanged(s: SeekBar, value: Int, fromUser: Boolean) = l.onProgressChanged(this@DiscreteSeekBar, value, fromUser)
                override fun onStartTrackingTouch(s: SeekBar) = l.onStartTrackingTouch(this@DiscreteSeekBar)
                override fun onStopTrackingTouch(s: SeekBar) = l.onStopTrackingTouch(this@DiscreteSeekBar)
            }
        })
    }
}
