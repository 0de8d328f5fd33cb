/*
 * Checks each binding class against a real inflation. It maps layout files to the class named in
 * their header and lists compiled binding classes from four packages. For each class it either
 * inflates the mapped layout and calls bind, or calls the class's own inflate. Every failure is
 * collected, so one run reports them all before the final asserts.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every binding class of app.binding, app.binding2, app.ui.binding and app.ui.binding2 that is in the build binds
 * its own inflated layout (the layout whose header names the class, else the one its inflate() uses) with no
 * missing view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingLayoutsTest {

    @Test
    fun everyBindingClassBindsItsLayout() {
        // Inflated as the screens do: through an AppCompat activity's inflater (AppCompat views, fragment containers).
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val context = controller.create().get()
        val inflater = context.layoutInflater
        // Both paths are relative to the test run's working directory: layouts come from the
        // source tree's res, classes from target/classes.
        val res = File(System.getProperty("user.dir"), "../src/main/res/layout")
        // A layout maps to the class its header names after "Generated from" or "Written for";
        // files without such a header are dropped, and toMap keeps the last file when two headers
        // name one class.
        val layoutOf = res.listFiles()!!.mapNotNull { f ->
            Regex("(?:Generated from|Written for) ([\\w.]+)[ :]").find(f.readText())?.let { it.groupValues[1] to f.nameWithoutExtension }
        }.toMap()
        val classesDir = File(System.getProperty("user.dir"), "target/classes")
        // Takes names ending in Binding.class or containing Binding plus digits, so numbered
        // variants such as XBinding2.class are checked too.
        val classes = listOf("app/binding", "app/binding2", "app/ui/binding", "app/ui/binding2").flatMap { dir ->
            File(classesDir, dir).list()!!
                .filter { it.endsWith("Binding.class") || Regex("Binding\\d+\\.class").containsMatchIn(it) }
                .map { dir.replace('/', '.') + "." + it.removeSuffix(".class") }
        }
        val failures = mutableListOf<String>()
        for (name in classes) {
            val type = Class.forName(name)
            try {
                val parent = FrameLayout(context)
                // getIdentifier returns 0 for an unknown name, not null, so layout is null only
                // when no header named the class.
                val layout = layoutOf[name]?.let { context.resources.getIdentifier(it, "layout", context.packageName) }
                val binding = if (layout != null) {
                    val root = inflater.inflate(layout, parent, false)
                    (type.getMethod("bind", View::class.java).invoke(null, root) as ViewBinding)
                        .also { if (it.root !== root) failures += "$name: root is not the inflated view" }
                } else {
                    type.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, false) as ViewBinding
                }
                binding.root
            } catch (t: Throwable) {
                var cause = t
                // Walks to the innermost cause, since reflection wraps the real inflation error in
                // InvocationTargetException; the identity check stops on a self-referencing cause.
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                failures += "$name: $cause"
            }
        }
        // Keeps a scan that finds too few classes from letting the empty-failures assertion pass
        // vacuously.
        assertTrue("${classes.size} binding classes", classes.size > 250)
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
