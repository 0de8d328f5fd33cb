/*
 * Checks ApiCall, a LiveData of Resource values built around a call that returns a retrofit
 * Response. Observing it yields Loading and then Success or an Api error, runs chained success
 * steps in order, reruns on refresh, and with switchMap rebuilds the call from a source's latest
 * value. Each test runs queued main-looper work with idle() before it reads the values seen.
 */
package app.livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.ActionResponse
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ApiCallTest {

    /**
     * Runs every task queued on the Robolectric main looper, so the assertions after each call
     * read values the looper has already delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Robolectric makes a new TadaApp (which starts Koin) for each test. */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun observedCallGivesLoadingThenTheBodyAndRunsItsSuccessSteps() {
        val steps = mutableListOf<String>()
        // the second step keeps following a value, as the checkout's promo selection does: the body still arrives
        val call = ApiCall { Response.success(ActionResponse(success = true, message = "done")) }
            .onSuccess { steps += "cached ${it.message}" }
            .onSuccess { steps += "following"; kotlinx.coroutines.awaitCancellation() }
        val seen = mutableListOf<Resource<ActionResponse>>()
        call.observeForever { seen += it }
        idle()
        // Index 0 is Loading and index 1 the Success, so Loading comes first. steps lists both
        // onSuccess blocks in the order they were chained, even though the second never returns.
        assertEquals(Resource.Loading, seen[0])
        assertEquals(Resource.Success(ActionResponse(true, "done")), seen[1])
        assertEquals(listOf("cached done", "following"), steps)
    }

    @Test
    fun refusedCallIsAnApiErrorAndRefreshRunsItAgain() {
        var calls = 0
        val call = ApiCall<ActionResponse> {
            // Counts each run of the lambda: 1 after the first observe and idle, 2 after refresh()
            // and another idle.
            calls++
            Response.error(422, """{"message":"Wrong code"}""".toResponseBody())
        }
        val seen = mutableListOf<Resource<ActionResponse>>()
        call.observeForever { seen += it }
        idle()
        // A 422 with a JSON body becomes Resource.Error.Api. statusCode keeps the HTTP code, and
        // errorMessage.message is read from the body's message field.
        val error = seen.last() as Resource.Error.Api
        assertEquals(422, error.statusCode)
        assertEquals("Wrong code", error.errorMessage.message)
        call.refresh()
        idle()
        assertEquals(2, calls)
    }

    @Test
    fun switchMapFollowsTheLatestSourceValue() {
        val source = MutableLiveData<Int?>()
        val call = ApiCall.switchMap(source) { n ->
            if (n == null) ApiCall.error("null id") else ApiCall { Response.success(ActionResponse(true, "id $n")) }
        }
        val seen = mutableListOf<Resource<ActionResponse>>()
        call.observeForever { seen += it }
        // A null source value maps to ApiCall.error, which observers see as
        // Resource.Error.Unknown. Setting 4 then replaces it with the new call's body, "id 4".
        source.value = null
        idle()
        assertTrue(seen.last() is Resource.Error.Unknown)
        source.value = 4
        idle()
        assertEquals("id 4", seen.last().data?.message)
        // ApiCall.empty() already holds Resource.Empty as its value, with no observer and no
        // idle().
        assertEquals(Resource.Empty, ApiCall.empty<ActionResponse>().value)
    }
}
