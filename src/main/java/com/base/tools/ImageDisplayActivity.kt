/*
 * Shows one drawable resource full-width under a colored title bar with a back arrow. onCreate
 * copies four intent extras into the public fields, makes the window full-screen through
 * ImmersionBar, and passes the values to renderScreen. renderScreen puts renderTitleBar in the
 * Scaffold's top slot and renderImage in the body, padded by the Scaffold's top and bottom insets.
 * Tapping the back arrow finishes the activity.
 */
package com.base.tools

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gyf.immersionbar.ImmersionBar

class ImageDisplayActivity : ComponentActivity() {
    @JvmField
    var title = ""
    @JvmField
    var titleBackgroundColor = 0xFF4692F5.toInt()
    @JvmField
    var imageResId = 0
    @JvmField
    var enableZoom = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title") ?: ""
        titleBackgroundColor = intent.getIntExtra("titleBackgroundColor", 0xFF4692F5.toInt())
        imageResId = intent.getIntExtra("imageResId", 0)
        // When the extra is absent, this yields true, unlike the field's false initializer and
        // renderScreen's default.
        enableZoom = intent.getBooleanExtra("enableZoom", true)

        // Full-screen lets content draw under the status bar, which is why the title bar adds
        // statusBarsPadding itself.
        ImmersionBar.with(this)
            .apply {
                fullScreen(true)
                statusBarDarkFont(true, 0.2f)
                init()
            }

        setContent {
            renderScreen(title, titleBackgroundColor, imageResId, enableZoom)
        }
    }

    @Composable
    fun renderScreen(
        title: String = "",
        titleBackgroundColor: Int = 0xFF4692F5.toInt(),
        imageResId: Int = 0,
        enableZoom: Boolean = false
    ) {
        Scaffold(
            topBar = { renderTitleBar(title, titleBackgroundColor) }
        )
        { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding(),
                    )
            ) {
                renderImage(imageResId, enableZoom)
            }
        }
    }

    @Composable
    fun renderTitleBar(title: String, titleBackgroundColor: Int) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(titleBackgroundColor))
                .statusBarsPadding()
                .height(50.dp)
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 18.dp)
                    .align(Alignment.CenterStart)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }) {
                        finish()
                    }
                    .padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "返回图标",
                    modifier = Modifier.size(18.dp),
                    tint = Color.White
                )
            }
            // The title spans the full width and centers across it, so it stays centered
            // regardless of the back button and may draw over it when long.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    fun renderImage(imageResId: Int, enableZoom: Boolean = false) {
        val scrollState = rememberScrollState()
        // Resource id 0 is never valid on Android, so it marks a missing image.
        if (imageResId != 0) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                Image(
                    painter = painterResource(id = imageResId),
                    contentDescription = "展示图片",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentScale = ContentScale.Fit
                )
            }
        } else {
            // Fallback placeholder, centered with 16dp padding, shown when no resource id arrived.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "图片资源未找到",
                    fontSize = 16.sp,
                    color = Color.Gray
                )
            }
        }
    }
}
