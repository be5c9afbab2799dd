/*
 * Main screen hosting three tab pages in one container under MyBottomNavView. onCreate binds the
 * container and bar, puts the app's SharedPreferences into AppPreferences and shows a first
 * DrawBoardFragment. Each tab selection then maps to a fragment class and swaps in any instance of
 * that class already added. It passes that fragment to showFragment, which hides every added page
 * before showing or adding the chosen one.
 */
package cn.hzw.doodledemo

import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.drawboard.DrawBoardFragment
import app.drawboard.DrawToolFragment
import app.drawboard.ToolsHomeFragment
import base.BaseActivity
import androidx.viewbinding.ViewBindings
import com.hbsll.linghuixiaoyuandi.R
import databinding.ScanMenuBinding
import com.gyf.immersionbar.ImmersionBar
import com.google.android.material.navigation.NavigationBarView
import utils.AppPreferences

class ScanMenuActivity : BaseActivity(), NavigationBarView.OnItemSelectedListener {
    private var binding: ScanMenuBinding? = null
    /**
     * Every page added to main_content_layout, in add order; entries are never removed, so
     * showFragment hides them all on each call.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()

    fun showFragment(fragment: Fragment) {
        if (fragments != null) {
            for (item in fragments) {
                // Each hide is its own transaction, committed ahead of the show or add below, so
                // pages are hidden first.
                val transaction = supportFragmentManager.beginTransaction()
                transaction.hide(item)
                transaction.commit()
            }
        }
        if (fragments == null) {
            fragments = ArrayList()
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Tab 1 reuses the shared ToolsHomeFragment instance, so it matches here. Tabs 2 and 3
        // get back the instance they added before, so each page is added once.
        if (fragments.contains(fragment)) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.main_content_layout, fragment)
            fragments.add(fragment)
        }
        transaction.commit()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var fragment: Fragment
        if (item.itemId == R.id.navigation_tab_1) {
            if (ToolsHomeFragment.instance == null) {
                ToolsHomeFragment.instance = ToolsHomeFragment()
            }
            fragment = ToolsHomeFragment.instance!!
        } else if (item.itemId == R.id.navigation_tab_2) {
            fragment = DrawBoardFragment()
        } else if (item.itemId == R.id.navigation_tab_3) {
            // A new instance is made on every selection; the lookup below keeps only the first one
            // of its class.
            fragment = DrawToolFragment()
        } else {
            // Other items are reported as handled without changing the page.
            return true
        }
        // 已添加过的同类页面直接复用，保留其中的内容
        fragment = fragments.firstOrNull { it.javaClass == fragment.javaClass } ?: fragment
        showFragment(fragment)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true, 0.2f)
        immersionBar.init()

        val view = layoutInflater.inflate(R.layout.activity_mt_two, null, false)
        // Tracks which child view is being bound, for the error message
        var missingId = R.id.main_content_layout
        val contentLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.main_content_layout)
        if (contentLayout != null) {
            missingId = R.id.nav_view
            val navView = ViewBindings.findChildViewById<MyBottomNavView>(view, R.id.nav_view)
            if (navView != null) {
                binding = ScanMenuBinding(view as LinearLayout, contentLayout, navView)
                // The preferences file is named after the package and is stored in AppPreferences
                // before the content or any page is set up.
                val sp = getSharedPreferences(packageName, MODE_PRIVATE)
                AppPreferences.preference = sp
                setContentView(binding!!.root)
                // The bar starts on the drawing hub, the first fragment shown below.
                binding!!.navView.selectedItemId = R.id.navigation_tab_2
                // The listener is set after selectedItemId, so that first selection does not reach
                // onNavigationItemSelected; the page is shown by the direct call below instead.
                binding!!.navView.setOnItemSelectedListener(this)
                // null leaves menu icons in their own colors instead of tinting them.
                binding!!.navView.itemIconTintList = null
                // Tab 2 shows this initial DrawBoardFragment again, so it is the only one to end
                // up in fragments.
                showFragment(DrawBoardFragment())
                return
            }
        }
        // Reached only when a lookup fails; missingId holds the view that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
