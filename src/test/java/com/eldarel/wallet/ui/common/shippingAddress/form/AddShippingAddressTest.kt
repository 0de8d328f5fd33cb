/*
 * Walks the add and edit flows of the address screen end to end against the stub backend. The
 * Places client is pointed at the backend's maps path before each test, so place search and place
 * details answer from backend state. Helpers find the visible navigation destination (screen), lay
 * out a list and tap the row showing a text (tapRow), and open a picker sheet, tap a row and wait
 * for the sheet to close (pick). editWithANewPlace is shared by two tests: it starts from the
 * first saved address, declines location and returns a filled edit form. Waits go through
 * idleUntil, whose boolean result one test asserts.
 */
package com.eldarel.wallet.ui.common.shippingAddress.form

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddressListBinding
import app.binding.SearchAddressBinding
import app.binding.ShippingAddressBinding
import com.eldarel.tsumoro.R
import com.eldarel.wallet.databinding.FragmentProfileBinding
import com.eldarel.wallet.ui.common.shippingAddress.AddressActivity
import com.eldarel.wallet.ui.common.shippingAddress.ManageShippingAddressFragment
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.assertDrawn
import com.eldarel.wallet.ui.home.hintOf
import com.eldarel.wallet.ui.home.labelled
import org.junit.Assert.assertFalse
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import com.eldarel.wallet.ui.profile.LogOutTest
import com.eldarel.wallet.ui.profile.ProfileFragment
import com.google.android.libraries.places.api.Places
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import android.view.ViewGroup
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.int
import stubs.backend.str
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * From the profile's address list the member adds an address. Location is granted, so the map
 * opens, and its search the place search; the chosen place fills the form through the map services'
 * stand-in, then the member picks country, city (with its province), district and sub-district from
 * the lists, fills the recipient and saves: the backend keeps the address and the list shows it.
 * Editing an address with a new place (location declined: the place search) saves the new place.
 */
@RunWith(RobolectricTestRunner::class)
class AddShippingAddressTest {
    /**
     * Serves login, addresses, geography lists and place answers from one state that the
     * assertions read back.
     */
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    @Before
    fun logIn() {
        // The property must be set before any place request is made, which is why it is set here
        // and not inside the tests.
        System.setProperty(Places.URL_PROPERTY, backend.baseUrl() + "maps/api/place/")
        backend.logInFirstMember()
    }

    /**
     * AddressActivity hosts a NavHostFragment in container_fragment, and the visible destination
     * is its primaryNavigationFragment; the result is null while the host or its child is not
     * attached yet.
     */
    private fun AddressActivity.screen(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment?)?.childFragmentManager?.primaryNavigationFragment

    /** Lays out [list] and taps its row showing [text]. */
    private fun tapRow(list: RecyclerView, text: String) {
        // Kept outside the lambda so the view found on the last pass is still there after the wait
        // ends.
        var row: View? = null
        idleUntil {
            // Measures again on every pass because rows can arrive after the first layout; AT_MOST
            // lets the list take just its content height, up to 1920.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            // findViewsWithText matches views whose text contains the given string, ignoring case,
            // and the first match is taken.
            row = ArrayList<View>().also { list.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
            row != null
        }
        assertNotNull("row '$text' in the list", row)
        var v: View = row!!
        // Climbs from the matched text view to the list's direct child, so the click goes to the
        // whole row item rather than to the text inside it.
        while (v.parent !== list) v = v.parent as View
        v.performClick()
    }

    /** Taps [field], then the row [text] of the picker sheet it opens under [tag]. */
    private fun pick(form: Fragment, field: View, tag: String, text: String) {
        // The field opens its picker as a DialogFragment in the form's child fragment manager,
        // under the given tag.
        field.performClick()
        var sheet: DialogFragment? = null
        // Waits for the sheet's view as well, since the fragment can be found before its view is
        // created.
        idleUntil { sheet = form.childFragmentManager.findFragmentByTag(tag) as DialogFragment?; sheet?.view != null }
        // Collects every view of the sheet depth-first and keeps the first RecyclerView; first()
        // throws if the sheet holds none.
        val list = ArrayList<View>().also { all -> fun walk(v: View) { all += v; (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it)) } } }; walk(sheet!!.requireView()) }
            .filterIsInstance<RecyclerView>().first()
        tapRow(list, text)
        // Waits until the sheet is gone, so the form has taken the choice before the next field is
        // picked.
        idleUntil { form.childFragmentManager.findFragmentByTag(tag) == null }
    }

    @Test
    fun addsAnAddressPickedFromTheLists() {
        // the profile's "manage address" opens the address screen
        val main = Robolectric.buildActivity(LogOutTest.Host::class.java).setup().get()
        // The profile lives inside the host activity's navigation container, so the test waits for
        // it and for its view before binding to it.
        var profile: ProfileFragment? = null
        idleUntil { profile = main.supportFragmentManager.findFragmentById(R.id.container_fragment)?.childFragmentManager?.primaryNavigationFragment as? ProfileFragment; profile?.view != null }
        FragmentProfileBinding.bind(profile!!.requireView()).manageAddressButton.performClick()
        var opened: Intent? = null
        // Robolectric records the intent the profile starts but does not launch it, so the test
        // builds AddressActivity from that recorded intent itself.
        idleUntil { opened = shadowOf(main).nextStartedActivity; opened != null }
        assertEquals(AddressActivity::class.java.name, opened!!.component!!.className)
        val activity = Robolectric.buildActivity(AddressActivity::class.java, opened).setup().get()
        // One row: the member's only saved address, before anything is added.
        idleUntil { (activity.screen() as? ManageShippingAddressFragment)?.view?.findViewById<RecyclerView>(R.id.rvPayment)?.adapter?.itemCount == 1 }
        val add = AddressListBinding.bind(activity.screen()!!.requireView()).addAddressButton
        assertDrawn(add)
        assertEquals(activity.getString(R.string.label_add_address), add.text.toString())
        add.performClick()

        // the location permission is asked; the member grants it, the map opens, and its search
        idleUntil { shadowOf(activity).lastRequestedPermission != null }
        // The permission is granted on the shadow application first, then the result is delivered
        // straight to the activity, as the system dialog would deliver it.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(44, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Both checks are needed because the destination can already be the map fragment before
        // its view exists.
        idleUntil { activity.screen() is PickAddressFragment && activity.screen()?.view != null }
        val map = activity.screen()!!.requireView()
        assertDrawn(map.findViewById(R.id.map), map.labelled(activity.getString(R.string.label_back)), map.labelled(activity.getString(R.string.hint_search_address)),
            map.findViewById(R.id.bContinue))
        map.findViewById<View>(R.id.bSearch).performClick()
        idleUntil { activity.screen() is SearchAddressFragment && activity.screen()?.view != null }
        val search = SearchAddressBinding.bind(activity.screen()!!.requireView())
        assertDrawn(search.searchInput, search.root.labelled(activity.getString(R.string.label_back)))
        assertEquals(activity.getString(R.string.hint_search_address), hintOf(search.searchInput))
        // Setting the text starts the search; the wanted row only shows once the backend has
        // answered, which tapRow waits for.
        search.searchInput.setText("cikini")
        tapRow(search.addressList, "Kopi Senja Menteng")

        // the form opens filled from the map services' answer for the place
        idleUntil { activity.screen() is FormShippingAddressFragment && activity.screen()?.view != null }
        val form = activity.screen()!!
        val fields = ShippingAddressBinding.bind(form.requireView())
        // The form fills asynchronously from the place details, so the test waits on the
        // sub-district before checking the city once.
        idleUntil { fields.etSubDistrict.text.toString() == "Cikini" }
        assertEquals("Jakarta Pusat", fields.etCity.text.toString())

        // the member picks another place from the geography lists
        pick(form, fields.etCountry, "selectorCountry", "Indonesia")
        pick(form, fields.etCity, "selectorCity", "Jakarta Selatan")
        pick(form, fields.etDistrict, "selectorDistrict", "Kebayoran Baru")
        pick(form, fields.etSubDistrict, "selectorSubdistrict", "Melawai")
        // The zipcode is not typed; the wait shows it follows from the sub-district picked last.
        idleUntil { fields.etZipCode.text.toString() == "12160" }
        // the fields the member fills, each named, Save, the pinned place's map and back
        val filled = listOf(fields.etAddressType, fields.etRecipientName, fields.etRecipientPhone)
        assertDrawn(*filled.toTypedArray(), fields.btSave, fields.ivStaticMap, fields.root.labelled(activity.getString(R.string.label_back)))
        // Each field the member types in must carry a hint, so none is left without a name.
        assertFalse("unnamed: ${filled.map { hintOf(it) }}", filled.any { hintOf(it).isNullOrBlank() })
        fields.etAddressType.setText("Office")
        fields.etRecipientName.setText("Ayu Lestari")
        fields.etRecipientPhone.setText("081200000001")
        fields.btSave.performClick()

        // back on the list, which shows the new address the backend keeps
        idleUntil { (activity.screen() as? ManageShippingAddressFragment)?.view?.findViewById<RecyclerView>(R.id.rvPayment)?.adapter?.itemCount == 2 }
        // Takes the newest address as the last row, which holds while the backend appends inserted
        // rows.
        val saved = backend.state.rows("addresses").last()
        println("Saved address: $saved")
        assertEquals("Office", saved.str("addressType"))
        // The expected ids, one per level from country to area, must be those of the rows picked
        // from the sheets, not those of the place that first filled the form.
        assertEquals(listOf(1, 12, 121, 1211, 12111), listOf(saved.int("countryId"), saved.int("provinceId"), saved.int("cityId"), saved.int("suburbId"), saved.int("areaId")))
        assertEquals("12160", saved.str("zipcode"))
        // Checked again after the backend reads, with a cast that throws if the list is no longer
        // the visible screen.
        assertEquals(2, (activity.screen() as ManageShippingAddressFragment).requireView().findViewById<RecyclerView>(R.id.rvPayment).adapter!!.itemCount)
    }

    /** Edits the first address with a new place (location declined: the place search); returns the screen and its form, filled from the place. */
    private fun editWithANewPlace(): Pair<AddressActivity, ShippingAddressBinding> {
        // Starts the address screen directly, with the same intent arguments as the list test,
        // rather than going through the profile.
        val activity = Robolectric.buildActivity(AddressActivity::class.java,
            AddressActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), false, null)).setup().get()
        val list = { (activity.screen() as? ManageShippingAddressFragment)?.view?.findViewById<RecyclerView>(R.id.rvPayment) }
        var row: View? = null
        // Lays the list out on every pass; row 0 turns non-null once the adapter has bound the
        // first address.
        idleUntil { list()?.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)); layout(0, 0, 1080, measuredHeight); row = getChildAt(0) }; row != null }
        app.binding.AddressItemBinding2.bind(row!!).editButton.performClick()

        idleUntil { shadowOf(activity).lastRequestedPermission != null }
        // With location denied the flow goes straight to the place search, skipping the map that
        // the add test passes through.
        activity.onRequestPermissionsResult(44, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        idleUntil { activity.screen() is SearchAddressFragment && activity.screen()?.view != null }
        val search = SearchAddressBinding.bind(activity.screen()!!.requireView())
        search.searchInput.setText("cikini")
        tapRow(search.addressList, "Kopi Senja Menteng")

        idleUntil { activity.screen() is FormShippingAddressFragment && activity.screen()?.view != null }
        val fields = ShippingAddressBinding.bind(activity.screen()!!.requireView())
        // Also waits for Save to be enabled, so a caller can save the returned form at once.
        idleUntil { fields.etSubDistrict.text.toString() == "Cikini" && fields.btSave.isEnabled }
        return activity to fields
    }

    @Test
    fun editingAnAddressWithANewPlaceSavesThePlace() {
        // an address once filled from a place: its text holds commas
        backend.state.update("addresses", backend.state.byId("addresses", 71)!!, "address" to "Jl. Merdeka 1, Coblong, Bandung")
        // The seeded address text has commas and a district name that the new place must replace.
        val (activity, fields) = editWithANewPlace()
        println("Edit form: ${fields.etAddress.text} / ${fields.etDeliveryNote.text} / ${fields.etCity.text} / ${fields.etDistrict.text}")
        fields.btSave.performClick()
        // Saving returns to the address list; the wait ends once that list fragment has its view
        // again.
        idleUntil { (activity.screen() as? ManageShippingAddressFragment)?.view != null }

        val saved = backend.state.byId("addresses", 71)!!
        println("Edited address: $saved")
        // These ids must be those of the new place, not the ones the address had before.
        assertEquals(listOf(12, 122, 1221, 12211), listOf(saved.int("provinceId"), saved.int("cityId"), saved.int("suburbId"), saved.int("areaId")))
        assertEquals("Jakarta Pusat", saved.str("city"))
        // The old district name must not remain anywhere in the saved address text.
        assertEquals(false, saved.str("address")!!.contains("Coblong"))
    }

    @Test
    fun theFormIsBuiltAgainWhileAListIsOpen() {
        val (activity, fields) = editWithANewPlace()
        fields.etCity.performClick()
        // The city sheet must be open, with its view, before the activity is rebuilt.
        assertTrue("no city list", idleUntil { activity.screen()!!.childFragmentManager.findFragmentByTag("selectorCity")?.view != null })
        // as on a rotation: the system builds the form and the open list again, which loads its cities again
        activity.recreate()
        assertTrue("city list not shown again", idleUntil {
            // The rebuilt activity is found among resumed activities by excluding the old
            // instance.
            val again = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<AddressActivity>().firstOrNull { it !== activity }
            // Takes the last child of the sheet's root view as its list; a count above zero means
            // the rebuilt sheet has loaded its cities again.
            val sheet = again?.screen()?.childFragmentManager?.findFragmentByTag("selectorCity")?.view as? ViewGroup
            ((sheet?.getChildAt(sheet.childCount - 1) as? RecyclerView)?.adapter?.itemCount ?: 0) > 0
        })
    }
}
