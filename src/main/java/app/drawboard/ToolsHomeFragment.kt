/*
 * Builds a toolbox screen in Jetpack Compose inside a fragment. onCreateView returns a ComposeView
 * whose content is ToolsScreen, which lays a yellow-to-white gradient under a transparent Scaffold
 * holding a title bar and a scrolling list. The list holds a row of three gradient cards and a
 * section of four shadowed cards, built from the GradientButton and ToolItem helpers. Each card's
 * click lambda starts an activity with an explicit intent. onViewCreated points AppPreferences at
 * the app's private shared-preferences file and initializes GlobalPreferenceManager once, and the
 * bank-card click repeats that setup just before it launches the camera screen.
 */
package app.drawboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import utils.AppPreferences
import coil.compose.AsyncImage
import com.base.toolslibrary.activity.CompassActivity
import com.base.toolslibrary.activity.EatActivity
import com.base.toolslibrary.activity.HuiLvConversionXinActivity
import com.ralrobex.pic_toolslibrary.PictureGreyActivity
import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity
import com.ralrobex.pic_toolslibrary.ToolsPictureBlurActivity
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.valbelix.setting.SettSet2Activity
import com.hbsll.linghuixiaoyuandi.R
import com.shared.preferences.GlobalPreferenceManager

/**
 * Every composable is a member of the fragment, so click lambdas can call the fragment's
 * startActivity and requireActivity directly.
 */
class ToolsHomeFragment : Fragment() {

    companion object {
        @JvmField
        var instance: ToolsHomeFragment? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView is built from requireContext(), so it can only be created while the
        // fragment is attached. setContent installs ToolsScreen as the whole view's composition.
        return ComposeView(requireContext()).apply {
            setContent {
                ToolsScreen()
            }
        }
    }

    @Composable
    fun ToolsScreen() {
        //页面的根容器：白色背景，顶部渐变，标题栏放在 Scaffold 的 topBar 中
        Box(modifier = Modifier.background(Color.White)) {
            // This Box is drawn first in the parent Box, so it sits behind the Scaffold. Its 340dp
            // height covers the header and the top of the list, fading from yellow to white.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(340.dp)
                    .background(Brush.verticalGradient(listOf(Color(0xFFFFD46A), Color(0xFFFFFFFF))))
            )
            // containerColor is transparent so the gradient behind it shows through. The Scaffold
            // measures the header and passes its height in paddingValues, and the list applies
            // only that top value. Its own bottom inset comes from the 20dp contentPadding, so the
            // last cards can scroll clear of the edge.
            Scaffold(
                topBar = { ToolboxHeader() },
                containerColor = Color.Transparent
            ) { paddingValues ->
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = paddingValues.calculateTopPadding()),
                    contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 20.dp)
                ) {
                    // The grid row and the other-tools section are two single items, so they
                    // scroll together as one column.
                    item { ToolGridSection() }
                    item { OtherToolsSection() }
                }
            }
        }
    }
    @Composable
    fun ToolboxHeader() {
        // statusBarsPadding comes before height, so the bar's total height is the status-bar inset
        // plus 50dp. The title is centred within the 50dp part.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(50.dp),
            contentAlignment = Alignment.Center
        ) {

            Text(
                text = "工具箱",
                color = Color.Black,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )

            // The icon is aligned to CenterEnd of the same Box, so it does not push the centred
            // title aside. Padding comes before clickable, so the 16dp end margin is not part of
            // the touch area.
            Icon(
                imageVector = Icons.Filled.Settings,
                contentDescription = "设置",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp)
                    .clickable {
                        // Here context is the fragment's own context, read at the moment the icon
                        // is tapped.
                        startActivity(Intent(context, SettSet2Activity::class.java))
                    }
                    .size(28.dp),
                tint = Color.Black
            )
        }

    }
    /**
     * The card has aspect ratio 0.8, so its height is width / 0.8; for example, a 98dp-wide card
     * is about 123dp tall. The caller sets the width through modifier, which in this screen is
     * always a Row weight.
     */
    @Composable
    fun GradientButton(
        iconRes: Int,
        text: String,
        gradientColors: List<Color>,
        modifier: Modifier = Modifier,
        onClick: () -> Unit
    ) {
        Card(
            modifier = modifier
                .aspectRatio(0.8f)
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(16.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            // Two layers stack inside the gradient: a small decorative image pinned to the top
            // right, and a centred column with the icon above the text.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(gradientColors))
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = 12.dp)
                ) {
                    // 右上角装饰图标
                    Image(
                        painter = painterResource(R.mipmap.xiejt_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.TopEnd)
                            .padding(end = 1.dp),
                        contentScale = ContentScale.Crop
                    )
                    // The 12dp top padding nudges the centred column downward, away from the
                    // corner image.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(iconRes),
                            contentDescription = text,
                            modifier = Modifier.size(52.dp),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text,
                            color = Color(0xFF333333),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
    /**
     * After 20dp side padding and two 12dp gaps, the three weight(1f) cards split the remaining
     * width equally. On a 360dp screen each is (360 - 40 - 24) / 3 ≈ 98.7dp wide and about 123dp
     * tall.
     */
    @Composable
    fun ToolGridSection(activity: Activity? =null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each card's onClick builds an explicit intent from requireActivity(), so a tap must
            // happen while the fragment is attached.
            GradientButton(
                iconRes = R.mipmap.newhometxt,
                text = "特效图",
                gradientColors = listOf(Color(0xFFE1C8FF), Color(0xFFF0E3FD)),
                modifier = Modifier.weight(1f),
                onClick = {
                    startActivity(Intent(requireActivity(), PictureLowPolyActivity::class.java))
                }
            )

            GradientButton(
                iconRes = R.mipmap.mtoolsl_znz,
                text = "指南针",
                gradientColors = listOf(Color(0xFFFFD3AE), Color(0xFFFFF7C6)),
                modifier = Modifier.weight(1f),
                onClick = {
                    startActivity(Intent(requireActivity(), CompassActivity::class.java))

                }
            )

            GradientButton(
                iconRes = R.mipmap.mtoolsl_hlhs,
                text = "汇率换算",
                gradientColors = listOf(Color(0xFFD1ECFF), Color(0xFFE1E7FE)),
                modifier = Modifier.weight(1f),
                onClick = {
                    startActivity(Intent(requireActivity(), HuiLvConversionXinActivity::class.java))

                }
            )
        }

    }

    /**
     * This runs right after onCreateView returns the view, so the preference holders are set
     * before any card click reads them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // 初始化偏好设置
        val context = requireActivity()
        // Mode 0 is Context.MODE_PRIVATE. Naming the file after the package gives one app-wide
        // store, and any code that opens the same name gets the same store.
        AppPreferences.preference = context.getSharedPreferences(context.packageName, 0)

        // 初始化GlobalPreferenceManager
        try {
            // The isInitialized check stops a recreated view from initializing the manager a
            // second time. Any exception is swallowed, so the screen still shows if setup fails.
            if (!GlobalPreferenceManager.isInitialized()) {
                GlobalPreferenceManager.init(context)
            }
        } catch (e: Exception) {
            // 忽略初始化错误
        }

        // 初始化AppPreferences
        val activityContext = requireActivity()
        // Same file and mode as AppPreferences, so both holders read and write one store.
        AppPreferences.preference = activityContext.getSharedPreferences(activityContext.packageName, 0)
    }

    /**
     * A heading followed by four ToolItem cards, two per row, with 26dp between the rows.
     */
    @Composable
    fun OtherToolsSection() {
        val context = LocalContext.current

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            //其他工具
            Text(
                text = "其他工具",
                modifier = Modifier.padding(top = 39.dp, bottom = 30.dp),
                color = Color(0xFF191919),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The two weight(1f) items take all the free width, so SpaceEvenly has no leftover
            // space to share and the 15dp Spacer is the only gap between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                ToolItem(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    icon = R.mipmap.newhomemsktwo,
                    title = "马赛克",
                    label = "保护隐私更安全",
                    onClick = {
                        startActivity(Intent(requireActivity(), ToolsPictureBlurActivity::class.java))

                    }
                )

                Spacer(modifier = Modifier.width(15.dp))

                ToolItem(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    icon = R.mipmap.newhomehbssthree,
                    title = "黑白上色",
                    label = "一键轻松还原图片颜色",
                    onClick = {
                        startActivity(Intent(requireActivity(), PictureGreyActivity::class.java))
                    }
                )
            }

            Spacer(modifier = Modifier.height(26.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Before launching the scanner, this click repeats the onViewCreated setup, so
                // both preference holders are set at the moment of launch. The intent carries the
                // viewFromType and scan_status extras and is started from the host activity.
                ToolItem(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    icon = R.mipmap.mtoolsl_yhk,
                    title = "银行卡识别",
                    label = "一键扫描银行卡信息",
                    onClick = {
                        val hostActivity = requireActivity()
                        AppPreferences.preference =
                            hostActivity.getSharedPreferences(hostActivity.packageName, 0)
                        try {
                            if (!GlobalPreferenceManager.isInitialized()) {
                                GlobalPreferenceManager.init(hostActivity)
                            }
                        } catch (unused: Exception) {

                        }
                        val intent = Intent(hostActivity, NewCameraMagnifygActivity::class.java)
                        intent.putExtra("viewFromType", 19)
                        intent.putExtra("scan_status", true)
                        hostActivity.startActivity(intent)
                    }
                )

                Spacer(modifier = Modifier.width(15.dp))

                // This card starts EatActivity with a single string extra under KEY, whose value
                // is a fixed literal.
                ToolItem(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    icon = R.mipmap.sjs_icon,
                    title = "随机数生成",
                    label = "随机生成各种数字",
                    onClick = {
                        startActivity(Intent(requireActivity(), EatActivity::class.java).apply {
                            putExtra("KEY", "https://ol.woobx.cn/tool/random-number")
                        })
                    }
                )
            }
        }
    }

    @Composable
    fun ToolItem(
        modifier: Modifier=Modifier,
        icon: Int,
        title: String,
        label: String,
        onClick: () -> Unit,
    ){
        // indication = null removes the ripple and press highlight. remember keeps the same
        // interaction source across recompositions, and the whole card is one click target.
        Box(
            modifier = modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
        ) {
            // 带阴影的白色圆角背景
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .shadow(3.dp, RoundedCornerShape(10.dp))
                    .background(Color.White, RoundedCornerShape(10.dp))
            )
            // The background Box uses matchParentSize, so it does not take part in measurement; it
            // simply takes the size this Column gives the outer Box. shadow comes before
            // background, so both use the same 10dp rounded shape.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.Center
            ){
                // Coil takes the drawable resource id as its model. offset(y = -17dp) moves the
                // drawn icon up so it overhangs the card's top edge, while the layout still
                // reserves the full 52dp in its original place.
                AsyncImage(
                    model = icon,
                    contentDescription = label,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .offset(y = (-17).dp)
                        .size(52.dp),
                    contentScale = ContentScale.Crop
                )
                // The title and the label are each capped at one line with an ellipsis, so long
                // text cannot change the card's height.
                Text(
                    title,
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color(0xFF191919),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(3.dp))
                Text(
                    label,
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color(0xFF747474),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(21.dp))
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // A 100dp corner radius exceeds half the pill's height, so both ends come out
                    // fully round. background is applied before padding, so the blue fills the
                    // padded area around the text.
                    Text(
                        "点击使用",
                        modifier = Modifier
                            .background(Color(0xFF439FFF), RoundedCornerShape(100.dp))
                            .padding(horizontal = 22.dp, vertical = 5.dp),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }

}
