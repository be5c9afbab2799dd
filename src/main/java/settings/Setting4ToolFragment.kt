package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hbsll.linghuixiaoyuandi.R

/** The fourth settings page, shown by Setting4Activity (one instance kept in [e0]). */
class Setting4ToolFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_setting4, container, false)
    }

    fun i0(): FragmentActivity = requireActivity()

    companion object {
        var e0: Setting4ToolFragment? = null
    }
}
