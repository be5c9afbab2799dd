/*
 * Builds a doodle menu screen: it inflates the layout, looks up sixteen required child views by ID
 * and passes them with the root into a hand-built view binding. It then pads the root for
 * system-bar insets and reads the "title" and "mode" extras from the launching intent. It uses
 * those extras to set the action bar title and the header text, and to hide one of two sections.
 * Each module view gets its own click listener, constructed with this activity.
 * startCategoryActivity turns a Chinese category title into a numeric code and opens
 * CategoryItemsActivity with it.
 */
package cn.hzw.doodledemo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.Leenah.coloringbook.CategoryItemsActivity
import com.hbsll.linghuixiaoyuandi.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import databinding.ActivityTuyaBinding
import androidx.appcompat.app.AppCompatActivity
import app.click.handlers.ActivityClickListener
import app.click.handlers.CategoryClickRouter
import app.click.handlers.ClipboardClickRouter
import app.click.handlers.CompressClickRouter
import app.click.handlers.FeedbackClickRouter
import app.click.handlers.FruitClickRouter
import app.click.handlers.MultiActionClickListener
import app.click.handlers.PasswordPdfClickRouter
import app.click.handlers.PdfClickRouter
import app.click.handlers.SettingsClickRouter
import app.click.handlers.ToolbarClickRouter
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.util.WindowInsetsPadder

class TuyaActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTuyaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Inflated without a parent, so the tree stays detached until setContentView attaches it.
        val rootView = layoutInflater.inflate(R.layout.activity_tuya, null, false)

        // Finds a required child of the inflated layout or fails with its resource name
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T {
            val found: View? = ViewBindings.findChildViewById(rootView, id)
            // T is not reified, so the cast is not checked here; a view of the wrong class fails
            // with ClassCastException where the caller assigns the typed result.
            return found as T? ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )
        }

        val graffitiFruitModule = requireChild<ShapeLinearLayout>(R.id.graffitiFruitModule)
        val graffitiLetterModule = requireChild<ShapeLinearLayout>(R.id.graffitiLetterModule)
        val graffitiNumberModule = requireChild<ShapeLinearLayout>(R.id.graffitiNumberModule)
        val mFltyLL = requireChild<ShapeLinearLayout>(R.id.mFltyLL)
        val mLxtyLL = requireChild<LinearLayout>(R.id.mLxtyLL)
        val mManchaluoClick = requireChild<ShapeLinearLayout>(R.id.mManchaluoClick)
        val mRv = requireChild<RelativeLayout>(R.id.mRv)
        val offlineAnimalModule = requireChild<ShapeLinearLayout>(R.id.offlineAnimalModule)
        val offlineCartoonModule = requireChild<ShapeLinearLayout>(R.id.offlineCartoonModule)
        val offlineFlowerModule = requireChild<ShapeLinearLayout>(R.id.offlineFlowerModule)
        val offlineFoodModule = requireChild<ShapeLinearLayout>(R.id.offlineFoodModule)
        val offlineNatureModule = requireChild<ShapeLinearLayout>(R.id.offlineNatureModule)
        val offlineTrafficModule = requireChild<ShapeLinearLayout>(R.id.offlineTrafficModule)
        val scanToolsSetting = requireChild<ImageView>(R.id.scanToolsSetting)
        val tabBarLayout = requireChild<View>(R.id.tabBarLayout)
        val tvTitle = requireChild<TextView>(R.id.tv_title)

        // Arguments are positional and must follow the binding constructor's order; swapping two
        // views of the same class would still compile but bind the wrong fields. The root cast
        // throws if the layout's root is not a ShapeConstraintLayout.
        binding = ActivityTuyaBinding(
            rootView as ShapeConstraintLayout,
            graffitiFruitModule, graffitiLetterModule, graffitiNumberModule, mFltyLL,
            mLxtyLL, mManchaluoClick, mRv, offlineAnimalModule,
            offlineCartoonModule, offlineFlowerModule, offlineFoodModule, offlineNatureModule,
            offlineTrafficModule, scanToolsSetting, tabBarLayout, tvTitle
        )
        setContentView(binding.root)
        // Edge-to-edge lets content draw under the system bars, so this listener pads the root to
        // keep views clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, WindowInsetsPadder.PADDING_LISTENER)

        // 获取跳转类型
        val type = intent.getStringExtra("title") ?: "涂鸦"
        // A missing "mode" extra becomes "", which falls through to the else branch below.
        val category = intent.getStringExtra("mode") ?:""
        // The toolbar text is set only when supportActionBar returns non-null.
        val toolbar = supportActionBar
        if (toolbar != null) {
            toolbar.title = type
        }

        // 根据跳转类型更新界面
        when (category) {
            "category" -> {
                // "category" hides mFltyLL and "offline" hides mLxtyLL, so at most one section is
                // hidden.
                binding.tvTitle.text = "分类涂鸦"
                binding.mFltyLL.visibility = View.GONE
            }
            "offline" ->{
                binding.tvTitle.text = "离线涂鸦"
                binding.mLxtyLL.visibility = View.GONE
            }
            else -> {
                // Any other mode clears the header text and leaves both sections visible.
                binding.tvTitle.text = ""
            }
        }

        // Every listener is a separate instance built with this activity and 0. Calling
        // setOnClickListener again on the same view would replace its listener.
        binding.graffitiFruitModule.setOnClickListener(FruitClickRouter(this, 0))
        binding.offlineTrafficModule.setOnClickListener(SettingsClickRouter(this, 0))
        binding.graffitiLetterModule.setOnClickListener(ToolbarClickRouter(this, 0))
        binding.graffitiNumberModule.setOnClickListener(PdfClickRouter(this, 0))
        binding.mManchaluoClick.setOnClickListener(CompressClickRouter(this, 0))
        binding.offlineAnimalModule.setOnClickListener(CategoryClickRouter(this, 0))
        binding.offlineCartoonModule.setOnClickListener(ClipboardClickRouter(this, 0))
        binding.offlineNatureModule.setOnClickListener(PasswordPdfClickRouter(this, 0))
        binding.offlineFlowerModule.setOnClickListener(FeedbackClickRouter(this, 0))
        binding.scanToolsSetting.setOnClickListener(ActivityClickListener(this, 0))
        binding.offlineFoodModule.setOnClickListener(MultiActionClickListener(this, 0))
    }

    fun startCategoryActivity(title: String) {
        // The activity is started with FLAG_ACTIVITY_NEW_TASK.
        val intent = Intent(this, CategoryItemsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Six titles map to codes 1 to 6. For example, "交通" gives 5, and an unmatched title such
        // as "" gives defaultCode, 0.
        val code = when(title) {
            "卡通" -> 2
            "自然" -> 6
            "交通" -> 5
            "鲜花" -> 1
            "食物" -> 4
            "动物" -> 3
            else -> TuyaActivity.defaultCode
        }
        // Stored as an Int extra under the key "code".
        intent.putExtra("code", code)
        startActivity(intent)
    }

    companion object {
        /**
         * Code sent for any title not matched in startCategoryActivity.
         */
        const val defaultCode = 0
    }
}
