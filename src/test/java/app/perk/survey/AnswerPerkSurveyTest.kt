/*
 * Drives the perk survey end to end under Robolectric against a local backend and a local places
 * server, then reads the claim the backend stored. Each answer screen the survey starts for a
 * result is built by hand from the started intent, and its result is fed back to the host. Shared
 * helpers open the survey and wait for its row count, and fetch a row by scrolling until its
 * holder exists. Other helpers check that a question sits above its answer and relay an answer
 * screen's result. The other tests cover a refused location permission, the rule that every
 * question needs an answer, and a place type question with several ticks.
 */
package app.perk.survey

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.R
import com.eldarel.wallet.ui.home.detail.assertDrawn
import android.widget.CheckBox
import android.widget.LinearLayout
import stubs.backend.obj
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.idleUntil
import com.eldarel.wallet.ui.home.detail.perk.detail.logInFirstMember
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.HereMapActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.HerePlaceNameActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.HerePlaceTypeActivity
import com.eldarel.wallet.ui.home.detail.layOut
import android.widget.ExpandableListView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.HerePlacesServer
import stubs.backend.attachmentOf
import stubs.backend.int
import stubs.backend.objs
import stubs.backend.str
import java.io.ByteArrayOutputStream
import org.junit.Rule
import com.eldarel.wallet.ui.home.detail.perk.detail.running

/**
 * Answer a perk's survey. The perk "Spot a Kopi Senja" (card 101) opens on its detail
 * screen; "continue" opens the survey. The member types the store's name, pins the store on the
 * map (HereMapActivity at the device's position), picks the place next door from the places
 * search (HerePlaceNameActivity over the local places service), uploads a photo of the receipt
 * (S3 upload to the stand-in) and submits: the confirmation shows and the backend holds the four
 * answers, the photo's URL naming the uploaded file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFusedLocationClient::class])
class AnswerPerkSurveyTest {
    /**
     * The photo upload goes to this same server, because start() sets tsumoro.s3Endpoint to its
     * base URL.
     */
    private val backend = BackendServer()

    @get:Rule
    val running = backend.running()

    /**
     * Started fresh in start() and stopped in stop(), so each test gets its own places server; its
     * base URL goes into tsumoro.hereUrl.
     */
    private lateinit var places: HerePlacesServer

    @Before
    fun start() {
        places = HerePlacesServer().start()
        // Set in @Before, before any activity in the test is built.
        System.setProperty("tsumoro.s3Endpoint", backend.baseUrl())
        System.setProperty("tsumoro.hereUrl", places.baseUrl())
    }

    @After
    fun stop() {
        places.stop()
    }

    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        // RecyclerView only has holders for rows that are laid out. The scroll, then a wait of up
        // to 2 s for a holder at position, makes off-screen rows reachable; the !! below fails the
        // test if the wait ran out.
        idleUntil(2_000) { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A question reads before its answer: [question] ends above [answer]. */
    private fun assertAbove(question: View, answer: View) {
        // Takes each view's y in window coordinates. The question's bottom (top plus height) must
        // not pass the answer's top: a question at 100px with height 40 passes against an answer
        // at 140 and fails against one at 130.
        val (q, a) = listOf(question, answer).map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertTrue("the question (${q}px) stands above its answer (${a}px)", q + question.height <= a)
    }

    /** Runs the screen the survey started for its answer and hands that answer back. */
    private fun answerWith(host: FragmentActivity, screen: (Intent) -> Activity) {
        // The survey started the answer screen for a result. Its intent is both the input to
        // screen and the key that receiveResult matches against.
        val request = shadowOf(host).nextStartedActivityForResult
        val done = screen(request.intent)
        // The answer screen must have called finish() after setting its result. Its result code
        // and intent are read off its shadow and delivered back to host.
        assertTrue("${done.javaClass.simpleName} closed with its answer", done.isFinishing)
        shadowOf(host).receiveResult(request.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        // A condition that never holds makes idleUntil run the looper for the whole second, so the
        // survey takes in the delivered answer.
        idleUntil(1_000) { false }
    }

    /** Opens the perk's detail (card 101), continues to its survey and waits for its [rows] rows; returns the screen and the list. */
    private fun openSurvey(rows: Int): Pair<PerkDetailActivity, RecyclerView> {
        // perkId 44 selects the backend's perk, and cardId 101 the card it is opened from.
        val intent = Intent(RuntimeEnvironment.getApplication(), PerkDetailActivity::class.java).putExtra("perkId", 44).putExtra("cardId", 101)
        val activity = Robolectric.buildActivity(PerkDetailActivity::class.java, intent).setup().get()
        val nav = { Navigation.findNavController(activity, R.id.container_fragment) }
        // findNavController throws until the nav host is attached, so runCatching treats that as
        // not yet arrived.
        idleUntil { runCatching { nav().currentDestination?.id }.getOrNull() == R.id.perkDetailMainFragment }
        activity.findViewById<View>(R.id.bContinue).performClick()
        idleUntil { nav().currentDestination?.id == R.id.surveyFragment }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // rows is one per question plus the submit row: four questions give 5, and one extra
        // question gives 6 with submit at position 5.
        idleUntil { (list.adapter?.itemCount ?: 0) == rows }
        return activity to list
    }

    @Test
    fun answersTheSurveyWithAMapPlaceAndAPhotoAndSubmitsIt() {
        val app = RuntimeEnvironment.getApplication()
        backend.logInFirstMember()
        // the map service keys come from remote config; the device stands in Cikini, Jakarta
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("setting_here" to """{"appId":"local-app","appCode":"local-code"}"""))
        // Granted before any screen asks; aRefusedLocationClosesTheMapWithoutAskingAgain covers
        // the denied case.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // simulateLocation makes this fix the GPS provider's last known location, which
        // ShadowFusedLocationClient returns to the fused client. The time is set to now.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = -6.1906; longitude = 106.8391; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)

        // Five rows: text, map position, place name, photo, then submit.
        val (activity, list) = openSurvey(5)
        val nav = { Navigation.findNavController(activity, R.id.container_fragment) }

        // 1. text
        list.row(0).findViewById<EditText>(R.id.row_item_survey_type_text_answer).setText("Kopi Senja Menteng")
        assertDrawn(list.row(0).findViewById(R.id.row_item_survey_type_text_answer), list.row(0).findViewById(R.id.survey_question_text))
        assertAbove(list.row(0).findViewById(R.id.survey_question_text), list.row(0).findViewById(R.id.row_item_survey_type_text_answer))

        // 2. the map position: HereMapActivity saves the device's position
        assertDrawn(list.row(1).findViewById(R.id.image), list.row(1).findViewById(R.id.lbClick), list.row(1).findViewById(R.id.survey_question_text))
        assertAbove(list.row(1).findViewById(R.id.survey_question_text), list.row(1).findViewById(R.id.image))
        // Clicking the image starts HereMapActivity for a result, and answerWith picks up that
        // started intent.
        list.row(1).findViewById<View>(R.id.image).performClick()
        answerWith(activity) { started ->
            val map = Robolectric.buildActivity(HereMapActivity::class.java, started).setup().get()
            // Runs the looper for 2 s, so any location result that ShadowFusedLocationClient posts
            // to a Handler is delivered before Save is tapped.
            idleUntil(2_000) { false }
            assertDrawn(map.findViewById(R.id.btnSave))
            map.findViewById<View>(R.id.btnSave).performClick()
            map
        }

        // 3. the place next door, from the places search around the device
        assertDrawn(list.row(2).findViewById(R.id.row_item_survey_type_text_answer), list.row(2).findViewById(R.id.survey_question_text))
        assertAbove(list.row(2).findViewById(R.id.survey_question_text), list.row(2).findViewById(R.id.row_item_survey_type_text_answer))
        // This row is answered by a click on its field, which starts HerePlaceNameActivity rather
        // than taking typed text.
        list.row(2).findViewById<View>(R.id.row_item_survey_type_text_answer).performClick()
        answerWith(activity) { started ->
            val search = Robolectric.buildActivity(HerePlaceNameActivity::class.java, started).setup().get()
            idleUntil(2_000) { false }
            // The keyword is searched against the local places server; the wait below holds until
            // the list has results.
            search.findViewById<EditText>(R.id.et_keyword).setText("bakery")
            val results = search.findViewById<RecyclerView>(R.id.recyclerView)
            idleUntil { (results.adapter?.itemCount ?: 0) > 0 }
            assertDrawn(search.findViewById(R.id.et_keyword), results)
            // Measured and laid out by hand at 480 by 800, because
            // findViewHolderForAdapterPosition returns null for rows that are not laid out.
            results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            results.layout(0, 0, 480, 800)
            // The first result becomes answer 3, checked against the stored claim below.
            results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            search
        }

        // 4. a photo of the receipt from the gallery, uploaded
        assertDrawn(list.row(3).findViewById(R.id.imageViewAnswer), list.row(3).findViewById(R.id.ivCameraIcon), list.row(3).findViewById(R.id.survey_question_text))
        assertAbove(list.row(3).findViewById(R.id.survey_question_text), list.row(3).findViewById(R.id.imageViewAnswer))
        list.row(3).findViewById<View>(R.id.imageViewAnswer).performClick()
        // The file sheet sits two child fragment managers below the activity's fragments. It is
        // looked up afresh on each call, so a re-added sheet is still found.
        val sheet = {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { it.childFragmentManager.fragments }.firstOrNull { it is app.dialog2.FileBottomSheet }
        }
        idleUntil(2_000) { sheet()?.view != null }
        assertDrawn(sheet()!!.requireView().findViewById(R.id.tvGallery))
        sheet()!!.requireView().findViewById<View>(R.id.tvGallery).performClick()
        // Tapping the gallery option starts an ACTION_GET_CONTENT picker for a result.
        val pickRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pickRequest.intent.action)
        val photo = Uri.parse("content://media/external/images/media/7")
        // A real 40x30 JPEG is encoded so the upload has non-empty bytes; the last check requires
        // the stored size to be above 0.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // The content resolver returns these bytes for the photo URI.
        shadowOf(app.contentResolver).registerInputStream(photo, jpeg.inputStream())
        shadowOf(activity).receiveResult(pickRequest.intent, Activity.RESULT_OK, Intent().setData(photo))
        // Waits up to 20 s for three things together: a stored attachment row, the list still at
        // five rows, and four answers held by the adapter, one per question.
        idleUntil(20_000) { backend.state.rows("attachments").isNotEmpty() && list.adapter!!.itemCount == 5 && (list.adapter as SurveyAdapter).answers.size == 4 }

        // submit
        assertDrawn(list.row(4).findViewById(R.id.bSubmit))
        list.row(4).findViewById<View>(R.id.bSubmit).performClick()
        // idleUntil's result is not checked here, so the next line asserts the destination.
        idleUntil { nav().currentDestination?.id == R.id.confirmationFragment }
        assertEquals(R.id.confirmationFragment, nav().currentDestination?.id)

        // The latest claim for perk 44. Its answers map each questionId to its answer strings, so
        // answers[1] to answers[4] follow the question order.
        val claim = backend.state.rows("perkClaims").last { it.int("perkId") == 44 }
        assertEquals("pending", claim.str("status"))
        val answers = claim.objs("answers").associate { a -> a.int("questionId") to (a["answers"] as JsonArray).map { (it as JsonPrimitive).content } }
        println("Survey answers: $answers")
        assertEquals(listOf("Kopi Senja Menteng"), answers[1])
        // Latitude then longitude, joined by a comma with no space: the values set on the
        // LocationManager above.
        assertEquals(listOf("-6.1906,106.8391"), answers[2])
        assertEquals(listOf("Cikini Bakery"), answers[3])
        // The photo answer is a single URL. attachmentOf looks up the upload it names, and the
        // next assertion requires it to be found.
        val upload = backend.state.attachmentOf(answers[4]!!.single())
        assertNotNull("the photo's URL names an uploaded file", upload)
        assertTrue(upload!!.int("size")!! > 0)
    }

    /** Location refused on the map: the screen closes with no position instead of asking again. */
    @Test
    fun aRefusedLocationClosesTheMapWithoutAskingAgain() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("setting_here" to """{"appId":"local-app","appCode":"local-code"}"""))
        // Built with no intent and no permission granted, so setup() alone leads the screen to
        // request fine location.
        val map = Robolectric.buildActivity(HereMapActivity::class.java).setup().get()
        val asked = shadowOf(map).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        // The denial is delivered by hand. The same request object afterwards shows no second
        // request, and the screen is finishing.
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertSame(asked, shadowOf(map).lastRequestedPermission)
        assertTrue(map.isFinishing)
    }

    /** The survey is posted only once every question has an answer; a question's options are each seen. */
    @Test
    fun anIncompleteSurveyIsNotSubmitted() {
        backend.logInFirstMember()
        // Appends a fifth question, a checkbox with two options, to perk 44's stored questions,
        // giving six rows with submit at 5.
        val perk = backend.state.byId("perks", 44)!!
        backend.state.update("perks", perk, "surveyQuestions" to perk.objs("surveyQuestions") + obj("question_id" to 5, "question_type" to "checkbox",
            "question_text" to "What did you order?", "options" to listOf(obj("option_id" to 1, "option_text" to "Kopi susu"), obj("option_id" to 2, "option_text" to "Croissant"))))
        val (activity, list) = openSurvey(6)
        val nav = { Navigation.findNavController(activity, R.id.container_fragment) }
        val options = list.row(4).findViewById<LinearLayout>(R.id.check_box_container)
        // Each option becomes one CheckBox in check_box_container, in the given order.
        assertEquals(listOf("Kopi susu", "Croissant"), (0 until options.childCount).map { (options.getChildAt(it) as CheckBox).text.toString() })
        assertDrawn(list.row(4).findViewById(R.id.survey_question_text), *(0 until options.childCount).map { options.getChildAt(it) }.toTypedArray())
        assertAbove(list.row(4).findViewById(R.id.survey_question_text), options)

        // Only the first question gets an answer. The submit must therefore show the all-questions
        // toast, stay on the survey and store no claim for perk 44.
        list.row(0).findViewById<EditText>(R.id.row_item_survey_type_text_answer).setText("Kopi Senja Menteng")
        list.row(5).findViewById<View>(R.id.bSubmit).performClick()
        // Runs the looper for 1 s, so a toast or navigation from the click has happened before the
        // checks.
        idleUntil(1_000) { false }

        assertEquals(activity.getString(R.string.survey_answer_all_questions), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.surveyFragment, nav().currentDestination?.id)
        assertTrue(backend.state.rows("perkClaims").none { it.int("perkId") == 44 })
    }

    /** A text question scrolled past without typing stays unanswered: a survey of only that question is not posted. */
    @Test
    fun aTextQuestionLeftBlankIsNotSubmitted() {
        backend.logInFirstMember()
        val perk = backend.state.byId("perks", 44)!!
        // take(1) keeps only the first question, a text one: one row plus submit.
        backend.state.update("perks", perk, "surveyQuestions" to perk.objs("surveyQuestions").take(1))
        val (activity, list) = openSurvey(2)
        assertDrawn(list.row(0).findViewById(R.id.row_item_survey_type_text_answer))
        // Submit is pressed while the text field was never typed into.
        list.row(1).findViewById<View>(R.id.bSubmit).performClick()
        idleUntil(1_000) { false }

        assertEquals(activity.getString(R.string.survey_answer_all_questions), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.state.rows("perkClaims").none { it.int("perkId") == 44 })
    }

    /** A place type question takes every type the member ticks; the screen's back arrow hands them back joined. */
    @Test
    fun aPlaceTypeQuestionTakesEveryTickedType() {
        backend.logInFirstMember()
        val perk = backend.state.byId("perks", 44)!!
        // Replaces every question with a single herePlaceType question with id 5, so its answer is
        // read under key 5 below.
        backend.state.update("perks", perk, "surveyQuestions" to listOf(obj("question_id" to 5, "question_type" to "herePlaceType", "question_text" to "What kind of place is it?")))
        val (activity, list) = openSurvey(2)

        list.row(0).findViewById<View>(R.id.row_item_survey_type_text_answer).performClick()
        answerWith(activity) { started ->
            val types = Robolectric.buildActivity(HerePlaceTypeActivity::class.java, started).setup().get()
            val places = types.findViewById<ExpandableListView>(R.id.expandableListView)
            // After expanding, group 0 takes flat position 0 and its children follow it, so
            // positions 1 and 3 are its first and third child.
            places.expandGroup(0)
            // "Eat and drink": Cafe, then Bakery
            for (position in listOf(1, 3)) {
                // Laid out again before each click. getChildAt counts from the first visible row,
                // and position - firstVisiblePosition turns the flat position into that child
                // index.
                types.layOut()
                places.performItemClick(places.getChildAt(position - places.firstVisiblePosition), position, places.getItemIdAtPosition(position))
                idleUntil(1_000) { false }
                assertFalse("the screen stays open while types are ticked", types.isFinishing)
            }
            val toolbar = types.findViewById<Toolbar>(R.id.toolbar)
            (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
            types
        }
        // Both ticked types come back as one answer string, in tick order, joined by a comma and a
        // space.
        assertEquals(listOf("Cafe, Bakery"), (list.adapter as SurveyAdapter).answers[5]?.answers)
    }
}
