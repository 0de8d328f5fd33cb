/*
 * Renders one survey answer's review outcome and the list of stored answers. The view model is
 * built by a hand-written factory from the fragment's arguments. onViewCreated first fills the
 * three text fields at once from the answer already held by the view model. It then attaches the
 * list adapter, observes the answers for the life of the view, and finally asks the view model to
 * load them. Tapping a row opens that answer's first value as a link in another app.
 */
package app.perk

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.StringUtils
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.initToolbar

/**
 * The status of one survey answer of a perk (destination perksDetailStatusFragment, opened from the
 * perk history with a "SurveyAnswer" argument): its review status, reason and date, then the
 * answers as the server keeps them (perkAnswer), read by DetailStatusViewModel.
 */
class PerkStatusFragment : Fragment() {

    /**
     * The factory passes requireArguments(), which throws if the fragment was created without
     * arguments.
     */
    private val viewModel by viewModels<DetailStatusViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = DetailStatusViewModel(requireArguments()) as T
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_perk_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view, R.string.label_perk_status)
        val answer = viewModel.surveyAnswer
        // A null status falls back to the under-review label. The reason and date lines stay empty
        // when their values are null.
        view.findViewById<TextView>(R.id.perkStatusText).text = answer.status?.let { StringUtils.formatStatus(it) } ?: getString(R.string.label_perk_status_under_review)
        view.findViewById<TextView>(R.id.perkStatusReasonText).text = answer.description
        view.findViewById<TextView>(R.id.perkStatusDateText).text = answer.createdAt?.let { StringUtils.formatDate(it) }

        // Only an answer's first value is opened, as a URI with ACTION_VIEW. A row with no answers
        // does nothing when tapped.
        val adapter = PerkAnswerAdapter { item ->
            item.answers.firstOrNull()?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        view.findViewById<RecyclerView>(R.id.perkStatusAnswerList).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // A null list is shown as empty. Observing with viewLifecycleOwner stops delivery once the
        // view is destroyed.
        viewModel.answers.observe(viewLifecycleOwner) { answers -> adapter.setItems(answers ?: emptyList()) }
        // This runs each time the view is created, so the answers are requested again after the
        // view is recreated.
        viewModel.requestAnswer()
    }
}
