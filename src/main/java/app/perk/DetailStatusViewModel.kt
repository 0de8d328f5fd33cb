/*
 * Loads the recorded answers for one survey answer passed in the arguments bundle. requestAnswer
 * runs on an IO coroutine and posts Loading, then the result of the perk-answer call, into
 * answerState. answers maps that state to the list only on Success and to null for any other
 * state, so observers of answers see null while a request is in flight.
 */
package app.perk

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.wallet.api.safeNetworkCall
import com.eldarel.common.model.network.response.PerkAnswerResponse
import com.eldarel.common.model.network.response.PerkResponse
import com.eldarel.wallet.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.inject

class DetailStatusViewModel(arguments: Bundle) : BaseViewModel() {

    private val repository = inject<WalletApi>()

    /**
     * Construction throws if the bundle has no SurveyAnswer parcelable under this key, so callers
     * must always supply one.
     */
    val surveyAnswer: PerkResponse.SurveyAnswer = arguments.getParcelable<PerkResponse.SurveyAnswer>("SurveyAnswer")!!

    val answerState = MutableLiveData<Resource<List<PerkAnswerResponse>>>()
    val answers: LiveData<List<PerkAnswerResponse>?> = answerState.map { if (it is Resource.Success) it.data else null }

    private fun requireRepository() = repository.value

    fun requestAnswer() {
        val perkId = surveyAnswer.perkId
        val referenceId = surveyAnswer.id

        // Without both ids no request is made and answerState keeps its previous value, so
        // observers get no Loading either.
        if (perkId == null || referenceId == null) {
            return
        }

        // postValue is needed because this runs off the main thread; if both posts arrive before
        // the main thread runs, only the final result is dispatched.
        scope.launch(Dispatchers.IO) {
            answerState.postValue(Resource.Loading)

            val response = safeNetworkCall {
                requireRepository().perkAnswer(perkId = perkId, answerId = referenceId)
            }

            answerState.postValue(response)
        }
    }
}
