package app.bundle

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The catalog's screens start here: the feature modules are part of the one app, so Play Core reports them installed. */
@RunWith(RobolectricTestRunner::class)
class BundleManagerTest {

    @Test
    fun catalogMglAndFranchiseeModulesAreInstalled() {
        val manager = BundleManager(RuntimeEnvironment.getApplication())
        assertTrue(manager.isInstalled(DynamicFeature.CatalogFeature))
        assertTrue(manager.isInstalled(DynamicFeature.MglFeature))
        assertTrue(manager.isInstalled(DynamicFeature.FranchiseeFeature))
    }

    @Test
    fun catalogIsOpenedByClassName() {
        assertEquals("catalog", DynamicFeature.CatalogFeature.moduleName())
        // The activity the catalog feature starts is in the build and declared in the manifest.
        val info = RuntimeEnvironment.getApplication().packageManager.getActivityInfo(
            android.content.ComponentName(RuntimeEnvironment.getApplication(), "com.eldarel.catalog.CatalogActivity"), 0
        )
        assertEquals("com.eldarel.catalog.CatalogActivity", info.name)
    }
}
