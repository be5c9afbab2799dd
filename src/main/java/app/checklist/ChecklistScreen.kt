/*
 * Builds the travel checklist screen in Jetpack Compose: a top bar over a lazy list whose content
 * GroupListContent produces from the ViewModel's state. The state is collected in a
 * lifecycle-aware way from ChecklistViewModel. The row, filter and header composables here keep no
 * state of their own: they draw only what they are given and report taps through callbacks.
 * Section counts are recounted from their items on each recomposition, while the overall totals
 * come from the UI state.
 */
package app.checklist

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import checklist.ChecklistItem
import checklist.ChecklistSection
import checklist.ChecklistViewModel
import checklist.TravelChecklistUiState

/**
 * Draws one item as a check box followed by its text. clickable comes before padding in the
 * modifier chain, so the padded margins (10dp at the start, 8dp above and below) also respond to
 * taps.
 */
@Composable
fun ChecklistItemRow(
    item: ChecklistItem,
    onCheckedChange: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onCheckedChange)
            .padding(start = 10.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The new Boolean is ignored. Tapping the box or the row runs the same callback, so the
        // callback alone must flip the item, and the shown state always comes from item.isChecked.
        Checkbox(
            checked = item.isChecked,
            onCheckedChange = { onCheckedChange() },
            modifier = Modifier.size(14.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = Color.Black,
                uncheckedColor = Color(0xFF777777),
                checkmarkColor = Color.White
            )
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The text has no line limit, so a long item wraps and makes the row taller.
        Text(text = item.text, fontSize = 14.sp, color = Color(0xFF303030))
    }
}

/**
 * Draws the trailing filter controls. The Switch's checked state comes only from uiState, so a
 * toggle appears only after the caller updates that state and the row recomposes.
 */
@Composable
fun FilterRow(uiState: TravelChecklistUiState, onFilterChanged: (Boolean) -> Unit) {
    // The row has only trailing content, so on a narrow screen the weighted spacer is the first to
    // shrink.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The weighted spacer takes the free width and pushes the counter, label and Switch to the
        // end.
        Spacer(modifier = Modifier.weight(1f))
        // Shows the totals across all sections, such as "7/12", whatever the filter is set to.
        Text(
            text = "${uiState.completedItemCount}/${uiState.totalItemCount}",
            fontSize = 12.sp,
            color = Color(0xFF737373)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "只看未完成",
            fontSize = 12.sp,
            color = Color(0xFF4C4C4C),
            fontWeight = FontWeight.Medium
        )
        // graphicsLayer scales only the drawing to half size. The Switch still takes its full
        // unscaled size in layout and for touch, so the row height and the gap after the label
        // match a normal Switch.
        Switch(
            checked = uiState.showOnlyIncomplete,
            onCheckedChange = onFilterChanged,
            modifier = Modifier.graphicsLayer(scaleX = 0.5f, scaleY = 0.5f),
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = Color.Black,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.LightGray,
                uncheckedBorderColor = Color.LightGray
            )
        )
    }
}

/**
 * Shows a section's title, a 10dp gap, then a count over exactly the items passed in
 * section.items.
 */
@Composable
fun SectionHeader(section: ChecklistSection) {
    // Counted from the items on each recomposition. An empty section shows "0/0", and three of
    // five checked shows "3/5".
    val checkedCount = section.items.count { it.isChecked }
    val totalCount = section.items.size

    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = section.title,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF303030)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = "$checkedCount/$totalCount",
            fontSize = 12.sp,
            color = Color(0xFF737373)
        )
    }
}

/**
 * The Box stacks its children, and the title spans the full width and is centred, so its centring
 * ignores the back button at the start.
 */
@Composable
fun TopBar(activity: Activity?) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .statusBarsPadding()
            .height(50.dp)
    ) {
        // 返回按钮
        if (activity != null) {
            // finish() closes the whole hosting Activity. The button appears only when an Activity
            // is passed, so the default null hides it.
            IconButton(
                onClick = {
                    activity.finish()
                },
                modifier = Modifier.padding(start = 8.dp)
            ) {
                // A null contentDescription marks the icon as decorative inside the IconButton.
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
        // 标题
        Text(
            text = "旅行清单",
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            textAlign = TextAlign.Center,
            color = Color(0xFF4C4C4C),
            fontWeight = FontWeight.Bold,
            fontSize = 22.sp
        )
    }
}

/**
 * By default the ViewModel comes from the nearest ViewModelStoreOwner, so it outlives
 * recomposition.
 */
@Composable
fun ChecklistScreen(
    viewModel: ChecklistViewModel = viewModel(),
    activity: Activity? = null
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest state.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // Only the Scaffold's top padding is applied, so the list reaches the bottom edge of the
    // screen.
    Scaffold(
        topBar = {
            TopBar(activity)
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
        ) {
            // The background comes before the 20dp horizontal padding, so white spans the full
            // width while the items are inset. uiState is passed as the State holder rather than
            // its value, so the value is read inside the list content.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .padding(horizontal = 20.dp),
                content = {
                    GroupListContent(uiState, viewModel)
                }
            )
        }
    }
}
