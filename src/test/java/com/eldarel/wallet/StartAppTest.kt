/*
 * Starts AuthenticationActivity against the BackendServer and polls the main looper until the
 * window shows some visible text. It then prints that text, draws the window into a 1080x1920 PNG,
 * and fails only if no text appeared. Native graphics mode is set so that drawing into the Bitmap
 * renders real pixels.
 */
package com.eldarel.wallet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldarel.wallet.ui.activities.AuthenticationActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import java.io.File
import java.io.FileOutputStream
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/** The app's start: TadaApp, then the launcher activity, against the stand-in backend on localhost. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Before
    fun startBackend() {
        // The property is set before the activity is built, so the app reads the running server's
        // base URL.
        System.setProperty("tsumoro.s3Endpoint", backend.baseUrl())
    }

    @Test
    fun startsOnTheFirstScreen() {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        val root = activity.window.decorView
        var texts = emptyList<String>()
        // The loop makes at most 100 passes of 50 ms (about five seconds) and stops at the first
        // pass that finds text.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            texts = visibleTexts(root)
            if (texts.isNotEmpty()) break
            Thread.sleep(50)
        }
        println("Screen texts:")
        texts.forEach { println("  $it") }
        // The relative path is resolved against the test's working directory; mkdirs in save
        // creates the folder.
        val png = File("target/start-screen.png")
        save(root, png)
        println("Screen saved to ${png.absolutePath}")
        assertTrue("the first screen shows text", texts.isNotEmpty())
    }

    /**
     * Depth-first walk: a view that is not VISIBLE hides its whole subtree, and blank TextView
     * texts are left out.
     */
    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(view: View, file: File) {
        // Exact specs force a 1080x1920 layout whatever the window size; measure, layout and draw
        // must happen in that order.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument has no effect; use closes the stream even if
        // compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
