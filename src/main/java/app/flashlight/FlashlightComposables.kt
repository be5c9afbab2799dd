/*
 * Compose UI for a flashlight: a large on/off image, hints for a missing flash or permission, a
 * battery readout and a strobe slider. FlashlightScreen holds all state in remembered values and
 * passes plain values and setters down to the other composables. A LaunchedEffect keyed on the on
 * flag, brightness, low brightness, strobe intensity and permission restarts StrobeLoop with the
 * same Torch whenever any of these changes. A DisposableEffect sets the torch to step 0 when the
 * screen leaves. The battery level comes from a receiver for the sticky battery broadcast,
 * registered only while the screen is composed.
 */
package app.flashlight

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.BatteryManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.hbsll.linghuixiaoyuandi.R

/**
 * 闪烁控制滑块组件
 */
@Composable
fun StrobeSlider(
    label: String,
    value: Float,
    onValueChange: (Float) -> Unit,
    backgroundColor: Color,
    sliderColor: Color,
    enabled: Boolean
) {
    // Disabled state is shown by halving the label's alpha.
    val labelColor = Color(0xFF515151).copy(alpha = if (enabled) 1f else 0.5f)
    // 计算后未使用
    val unusedColor = Color(0xFF95D3F3).copy(alpha = if (enabled) 1f else 0.5f)
    // The row is clipped to 12dp corners before its background is drawn, so the colour follows the
    // rounded shape. The padding comes last and insets only the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor)
            .padding(horizontal = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label keeps its natural width, and the weighted slider takes whatever remains after
        // the label and the 10dp gap.
        Text(
            text = label,
            color = labelColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // The slider keeps no state of its own; every drag value goes straight to the caller.
        Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            enabled = enabled,
            colors = SliderDefaults.colors(
                thumbColor = sliderColor,
                activeTrackColor = sliderColor,
                inactiveTrackColor = Color.White.copy(alpha = 0.3f),
                disabledThumbColor = sliderColor.copy(alpha = 0.5f),
                disabledActiveTrackColor = sliderColor.copy(alpha = 0.5f),
                disabledInactiveTrackColor = Color.White.copy(alpha = 0.15f)
            )
        )
    }
}

/**
 * 手电筒主界面
 */
@Composable
fun FlashlightScreen() {
    // 状态管理
    val context = LocalContext.current
    // Kept across recompositions so every effect below drives the same instance.
    val flashlight = remember { Torch(context) }
    // 是否存在可用的闪光灯
    val hasFlash = remember { flashlight.cameraId != null }
    // Read once at first composition; after that only the permission result below updates it.
    val hasCameraPermission = remember {
        // This initial check covers a permission granted earlier, so no dialog is needed in that
        // case.
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        )
    }
    // The light always starts off when the screen is first composed, and only a tap or a
    // permission grant turns it on.
    val flashOn = remember { mutableStateOf(false) }
    // lowBrightness starts false and brightness starts at 1f. Both are keys of the strobe effect
    // and are passed to StrobeControls with their setters.
    val lowBrightness = remember { mutableStateOf(false) }
    val brightness = remember { mutableStateOf(1f) }
    // 0f is the lower end of the slider's default 0f..1f range.
    val strobeIntensity = remember { mutableStateOf(0f) }

    // 电量监听
    val batteryContext = LocalContext.current
    // Shows 0 until the first battery broadcast arrives.
    val batteryLevel = remember { mutableIntStateOf(0) }
    // Registered only while this screen is composed; ACTION_BATTERY_CHANGED is sticky, so the
    // current level arrives right after registering.
    DisposableEffect(batteryContext) {
        // The receiver is created inside the effect, so a change of batteryContext disposes the
        // old receiver and registers a new one.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context?, intent: Intent?) {
                // A null intent or a missing extra falls back to -1, which the check below
                // rejects.
                val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
                // EXTRA_SCALE is the maximum level, so a scale of 100 makes the level the
                // percentage directly.
                val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
                // Ignores broadcasts without level or scale, keeping the last value and avoiding a
                // division by zero.
                if (level >= 0 && scale > 0) {
                    // Converts to a percentage, e.g. level 45 of scale 50 gives 90.
                    batteryLevel.intValue = level * 100 / scale
                }
            }
        }
        batteryContext.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        onDispose {
            // Unregistering on dispose keeps the receiver from outliving the screen.
            batteryContext.unregisterReceiver(receiver)
        }
    }

    // A grant also turns the light on, so one tap both asks for permission and switches on.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        hasCameraPermission.value = granted
        // A denial only stores false, and the on state is left as it was.
        if (granted) {
            flashOn.value = true
        }
    }

    // Cancelling the strobe effect can leave the last step lit, so leaving the screen always sets
    // step 0.
    DisposableEffect(flashlight) {
        onDispose {
            // The effect is keyed on the remembered flashlight, so it runs only when the screen
            // leaves composition.
            flashlight.setStep(0)
        }
    }

    // 闪烁效果循环
    LaunchedEffect(
        flashOn.value,
        brightness.value,
        lowBrightness.value,
        strobeIntensity.value,
        hasCameraPermission.value
    ) {
        // Any change to these keys cancels the running loop and starts a new one with the current
        // values.
        StrobeLoop(this, flashlight, hasCameraPermission, flashOn, strobeIntensity, brightness, lowBrightness)
    }

    // The Scaffold's padding is applied to the column, so the content starts below
    // FlashlightTopBar.
    Scaffold(topBar = {
        FlashlightTopBar()
    }) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Color(0xFF95D3F3))
                .padding(paddingValues)
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1f))
            // The switch shows flashOn, the requested state, not a reading taken from the
            // hardware.
            FlashlightSwitch(flashOn.value) {
                // Taps do nothing when no flash unit was found.
                if (hasFlash) {
                    // Without permission the tap only requests it; the result callback then
                    // decides the state.
                    if (hasCameraPermission.value) {
                        // flashOn is a key of the LaunchedEffect, so toggling it restarts the
                        // strobe loop with the new state.
                        flashOn.value = !flashOn.value
                    } else {
                        // launch shows the system camera permission dialog, and nothing else
                        // changes until its result returns.
                        permissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Only one hint shows at a time; a missing flash takes precedence over missing
            // permission.
            if (!hasFlash) {
                Text(
                    text = "设备不支持闪光灯",
                    color = Color(0xFF515151)
                )
            } else if (!hasCameraPermission.value) {
                Text(
                    text = "请授予相机权限以使用手电筒",
                    color = Color(0xFF515151)
                )
            }
            Spacer(modifier = Modifier.height(50.dp))

            // The strobe slider can only be used while the light is on.
            val showSlider = flashOn.value && hasFlash
            // multiLevel is true only when the flash reports more than one step.
            StrobeControls(
                showSlider,
                flashlight.count > 1,
                Color(0xFF95D3F3),
                batteryLevel.value,
                lowBrightness.value,
                { lowBrightness.value = it },
                brightness.value,
                { brightness.value = it },
                strobeIntensity.value,
                { strobeIntensity.value = it }
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
fun FlashlightTopBar() {
    // The cast throws ClassCastException when the composition's context is not an Activity itself,
    // such as a wrapped context.
    val hostActivity = LocalContext.current as Activity
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(50.dp),
    ) {
        // The button is aligned to the start while the title after it fills the width, so the two
        // overlap and the title is drawn on top.
        IconButton(
            onClick = {
                hostActivity.finish()
            },
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 20.dp)
        ) {
            Text(text = "手电筒")
        }
        // The title is 22sp bold and centred across the whole bar, not just the space after the
        // back control.
        Text(
            "手电筒",
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            color = Color(0xFF3B3B3B),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Lays out a white battery panel above the strobe slider, 18dp apart. The slider is enabled by
 * strobeEnabled and tinted with accentColor.
 */
@Composable
fun StrobeControls(
    strobeEnabled: Boolean,
    multiLevel: Boolean,
    accentColor: Color,
    flashLightLevel: Int,
    lowBrightness: Boolean,
    setLowBrightness: (Boolean) -> Unit,
    brightness: Float,
    setBrightness: (Float) -> Unit,
    strobeIntensity: Float,
    setStrobeIntensity: (Float) -> Unit,
) {
    // One colour serves as both the battery panel and the slider row background.
    val panelColor = Color.White
    // 计算后未使用
    val unusedColor = Color(0xFF515151).copy(alpha = if (strobeEnabled) 1f else 0.5f)
    Column(
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(15.dp)) {
            // The panel is fixed at 160 by 48dp, so a label too wide for it wraps inside that
            // fixed height instead of widening the panel.
            Box(
                modifier = Modifier
                    .width(160.dp)
                    .height(48.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(panelColor),
                contentAlignment = Alignment.Center
            ) {
                // A flashLightLevel of 87 reads 手机电量：87%.
                Text(
                    text = "手机电量：${flashLightLevel}%",
                    color = Color(0xFF515151),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // White is the row background, and accentColor colours the thumb and active track in both
        // enabled and disabled states.
        StrobeSlider(
            "闪烁模式",
            strobeIntensity,
            setStrobeIntensity,
            panelColor,
            accentColor,
            strobeEnabled
        )
    }
}

/**
 * 手电筒开关按钮
 * @param isOn 当前手电筒是否开启
 * @param onToggle 切换手电筒状态的回调
 */
@Composable
fun FlashlightSwitch(
    isOn: Boolean,
    onToggle: () -> Unit
) {
    // 根据状态选择不同的图标
    val switchIcon = if (isOn) {
        // Both branches give a mipmap resource id for painterResource. The tap always calls
        // onToggle and leaves every decision to the caller.
        R.mipmap.ic_flashlight_on  // 手电筒开启时的图标
    } else {
        R.mipmap.ic_flashlight_off  // 手电筒关闭时的图标
    }

    // 图片按钮组件
    Image(
        painter = painterResource(switchIcon),  // 设置按钮图标
        contentDescription = "电源开关",      // 无障碍描述
        modifier = Modifier
            .size(200.dp)
            .clickable { onToggle() }  // 点击时触发回调
    )
}
