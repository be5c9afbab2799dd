/*
 * Shows a full-screen page with a blue title bar and a scrollable body of text, both taken from
 * the launching intent's "title" and "content" extras. onCreate reads the extras into the two
 * fields, sets up the status bar, then hands both strings to Screen, which places TitleBar above
 * Body inside a Scaffold.
 */
package com.base.tools

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import com.gyf.immersionbar.ImmersionBar

class MarkdownActivity : ComponentActivity() {

    /**
     * Set in onCreate before setContent runs, so Screen gets the values held at that moment.
     */
    var title = ""
    var content = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra gives null for a missing extra, and toString() turns that into the text
        // "null" rather than an empty string.
        title = intent.getStringExtra("title").toString()
        content = intent.getStringExtra("content").toString()

        // Draws content behind the status bar with dark status icons; the settings take effect
        // only when init() runs, so it comes last.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fullScreen(true)
        immersionBar.statusBarDarkFont(true, 0.2f)
        immersionBar.init()
        setContent {
            Screen(title, content)
        }
    }

    /**
     * verticalScroll comes before padding, so the 16 dp margin scrolls with the text.
     */
    @Composable
    fun Body(content: String) {
        // Shown as plain text: no Markdown renderer for Compose is on the class path.
        Text(
            content, modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp), color = Color(0xFF303030), fontSize = 16.sp
        )
    }

    @Composable
    fun TitleBar(title: String) {
        // The background comes before statusBarsPadding, so the blue also fills the status-bar
        // area, and the 50 dp height is measured below that inset.
        Box(
            Modifier
                .fillMaxWidth()
                .background(Color(0xFF4692F5))
                .statusBarsPadding()
                .height(50.dp)
        ) {
            // Tapping the arrow, pinned 30 dp from the left edge, ends this activity.
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "返回图标",
                modifier = Modifier
                    .padding(start = 30.dp)
                    .size(26.dp)
                    .align(Alignment.CenterStart)
                    .clickable {
                        finish()
                    }, tint = Color.White)
            Text(
                title, modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center), color = Color.White, fontSize = 22.sp,
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    fun Screen(title: String = "", content: String = "") {
        // The padding from Scaffold keeps the body below the title bar.
        Scaffold(topBar = { TitleBar(title) }) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                Body(content)
            }
        }
    }
}
