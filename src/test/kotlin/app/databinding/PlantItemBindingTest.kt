/*
 * Checks that the two generated binding classes for plant rows, each built on a freshly inflated
 * plant_item layout, expose their four views in order and have nothing pending after executing
 * their bindings.
 */
package app.databinding

import android.app.Activity
import android.view.LayoutInflater
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlantItemBindingTest {
    @Test
    fun plantRowsBindTheirViewsOnTheDataBindingRuntime() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each lambda builds one binding class with a null first argument, so the loop runs the
        // same checks for both.
        for (bind in listOf({ v: android.view.View -> PlantItemImpl(null, v) }, { v -> PlantListItemImpl(null, v) })) {
            val root = LayoutInflater.from(activity).inflate(R.layout.plant_item, null)
            val binding = bind(root)
            val views = when (binding) {
                is PlantItemImpl -> listOf(binding.container, binding.headImage, binding.titleView, binding.contentView)
                else -> (binding as PlantListItemImpl).let { listOf(it.container, it.headImage, it.titleView, it.contentView) }
            }
            // The ids are compared as one ordered list, so swapped fields fail as well.
            assertEquals(listOf(R.id.linear_root, R.id.headIv, R.id.plantTitleTv, R.id.plantContentTv), views.map { it.id })
            binding.executePendingBindings()
            assertFalse(binding.hasPendingBindings())
        }
    }
}
