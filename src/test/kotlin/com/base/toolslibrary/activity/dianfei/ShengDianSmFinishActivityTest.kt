/*
 * Checks that the finish screen first shows only its Lottie animation and reveals the content once
 * that animation has played to its end. The view root's dispatchAppVisibility is called through
 * reflection, because that method is not part of the public SDK.
 */
package com.base.toolslibrary.activity.dianfei

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShengDianSmFinishActivityTest {
    @Test
    fun contentShowsWhenTheAnimationEnds() {
        val activity = Robolectric.buildActivity(ShengDianSmFinishActivity::class.java).setup().get()
        // The window manager stand-in never reports the window as shown to the app, as a device does;
        // Lottie plays only in a shown window.
        ReflectionHelpers.callInstanceMethod<Any>(
            activity.window.decorView.parent, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true)
        )
        val binding = activity.binding
        // The composition loads off the main thread; then the one-second animation plays to its end.
        val deadline = System.currentTimeMillis() + 10_000
        while (binding.animationView.composition == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(View.GONE, binding.contentLayout.visibility)
        assertEquals(View.VISIBLE, binding.animationView.visibility)
        // Two seconds of looper time outlast the one-second animation, so it has finished before
        // the visibility checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1f, binding.animationView.progress)
        assertEquals(View.VISIBLE, binding.contentLayout.visibility)
        assertEquals(View.GONE, binding.animationView.visibility)
    }
}
