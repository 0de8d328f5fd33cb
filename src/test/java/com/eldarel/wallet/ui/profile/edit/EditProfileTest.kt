/*
 * Tests the edit-profile screen end to end against a local BackendServer. The member is logged in,
 * their profile is fetched through the app's Koin WalletApi and saved to the Room database, since
 * the screens read it from there. Host then builds main_navigation on the profile screen, and the
 * test navigates to the edit screen. It types a new name and picks a gallery photo through
 * FileBottomSheet; Robolectric shadows supply the permissions, the activity result and the JPEG
 * bytes. After waiting for the upload and tapping Save, it checks that the screen returned to the
 * profile and that the backend holds the new name and the uploaded image.
 */
package com.eldarel.wallet.ui.profile.edit

import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import app.carddetail.toUserProfile
import app.wallet.api.WalletApi
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.labelled
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.attachmentOf
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Edit my profile. From the wallet, the profile screen opens the edit screen filled with
 * the member's profile; a new name and a photo picked from the gallery (uploaded) saved there are
 * stored by the backend and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val backend = BackendServer()

    /**
     * No logIn argument here; the test logs in itself with logInFirstMember.
     */
    @get:Rule
    val running = backend.running()

    /** MainActivity's graph, opened on the profile screen. */
    class Host : androidx.appcompat.app.AppCompatActivity() {
        // Builds main_navigation inside a NavHostFragment and opens it on profileFragment, with
        // the start destination set before setGraph.
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(android.widget.FrameLayout(this).apply { id = R.id.container_fragment })
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction().replace(R.id.container_fragment, host).setPrimaryNavigationFragment(host).commitNow()
            val graph = host.navController.navInflater.inflate(R.navigation.main_navigation)
            graph.startDestination = R.id.profileFragment
            host.navController.setGraph(graph, null)
        }
    }

    @Before
    fun startBackend() {
        // Rules wrap @Before, so the backend is running here, and the property is set before any
        // activity is built.
        System.setProperty("tsumoro.s3Endpoint", backend.baseUrl())
    }

    @Test
    fun newNameIsSaved() {
        // Koin hands back the same WalletApi the app uses, so the fetch goes to this backend with
        // the logged-in member.
        val api = KoinContextHandler.get().get<WalletApi>()
        backend.logInFirstMember()
        // As the login does next: the member's profile is fetched and stored for the screens.
        val profile = runBlocking { api.getUserProfile() }.body()!!
        runBlocking {
            KoinContextHandler.get().get<com.eldarel.wallet.datasource.db.app.AppDatabase>()
                .registrationDao().saveUser(profile.toUserProfile())
        }

        // MainActivity's graph in MainActivity's container, opened on the profile: the wallet home
        // and the card detail (MainActivity's start destinations) have not joined the build yet.
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // The NavHostFragment is found by the container id that Host gave it.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment).navController
        idleUntil { nav.currentDestination?.id == R.id.profileFragment }
        nav.navigate(R.id.action_profileFragment_to_editProfileFragment)
        // A lambda rather than a value: etName exists only once the edit fragment's view is
        // created, so each call looks it up again.
        val name = { activity.findViewById<EditText>(R.id.etName) }
        assert(idleUntil { name()?.text?.isNotBlank() == true }) { "the edit screen shows the profile" }
        println("Edit screen: name='${name()!!.text}'")

        assertDrawn(name()!!, activity.findViewById(R.id.lytChangePhoto), activity.findViewById(R.id.btSave))
        name()!!.setText("Ayu Putri")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Both permissions are granted up front, so permission checks in the photo flow pass.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.findViewById<android.view.View>(R.id.lytChangePhoto).performClick()
        // The sheet sits two levels below the activity: the NavHostFragment's child is the edit
        // screen, and the sheet is among that screen's child fragments; firstOrNull yields null
        // until it is shown.
        val sheet = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.firstOrNull { it is app.dialog2.FileBottomSheet } }
        idleUntil(2_000) { sheet()?.view != null }
        val gallery = sheet()!!.requireView().findViewById<android.widget.TextView>(R.id.tvGallery)
        assertEquals("Choose from gallery", gallery.text.toString())
        assertDrawn(gallery, sheet()!!.requireView().labelled(activity.getString(R.string.button_close)))
        gallery.performClick()
        // Holds the gallery pick the screen started; its intent is used to answer that request.
        val pick = shadowOf(activity).nextStartedActivityForResult
        val photo = android.net.Uri.parse("content://media/external/images/media/9")
        // A 40×30 ARGB bitmap compressed as JPEG at quality 90 gives real image bytes for the
        // upload.
        val jpeg = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // Registered before the result is delivered, so when the app opens the photo URI the
        // content resolver returns these bytes.
        shadowOf(app.contentResolver).registerInputStream(photo, jpeg.inputStream())
        // Answers the pick with RESULT_OK and the photo URI as data, as a gallery would.
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(photo))
        // The upload has landed once the backend's attachments table has a row.
        idleUntil(20_000) { backend.state.rows("attachments").isNotEmpty() }
        // A condition that never holds keeps the looper idling for the whole wait, so work queued
        // after the upload runs before Save is tapped.
        idleUntil(2_000) { false }
        activity.findViewById<android.view.View>(R.id.btSave).performClick()
        idleUntil { nav.currentDestination?.id == R.id.profileFragment }

        // The profile is read back from the backend, not from the screen, so the asserts below
        // check what was actually stored.
        val stored = runBlocking { api.getUserProfile() }.body()
        println("Profile after saving: ${stored}")
        assertEquals(R.id.profileFragment, nav.currentDestination?.id)
        assertEquals("Ayu Putri", stored?.name)
        // The stored imageUrl must name an attachment the backend holds, that is, the uploaded
        // photo.
        assert(backend.state.attachmentOf(stored?.imageUrl ?: "") != null) { "the uploaded photo is the profile's image: ${stored?.imageUrl}" }
    }
}
