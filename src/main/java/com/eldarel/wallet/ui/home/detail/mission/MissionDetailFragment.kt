/*
 * Shows the detail screen for a single mission, passed in as a parcelable argument. The view model
 * is built from that argument by a custom factory. It reads the cached card detail to get the card
 * number and merchant name, fetches the mission detail through an ApiCall, and derives the header
 * image URL from that response. The fragment observes three LiveData streams: the merchant name
 * fills the toolbar title, the image URL drives the collapsing header, and the detail resource
 * switches between shimmer, content sections and error handling. Callers must build the fragment's
 * arguments with createArguments, because the factory reads the mission under that key.
 */
package com.eldarel.wallet.ui.home.detail.mission

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import app.analytics.PlainNumberFormatter
import app.analytics.StringUtils
import app.analytics.handleError as handleState
import app.analytics.hide
import app.analytics.loadImage
import app.analytics.show
import app.attachment.injectCardDetailLiveData
import app.billing.ScoreColor
import app.statistic.StatisticView
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import app.widget.AppBarStateChangeListener
import app.widget.AppBarStateChangeListener.State
import com.google.android.material.appbar.AppBarLayout
import com.eldarel.common.model.network.response.MissionDetailResponse
import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.base.BaseViewModel
import com.eldarel.wallet.databinding.FragmentMissionDetailBinding
import app.binding.RewardTextItemBinding
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.home.detail.mission.model.Cycle
import com.eldarel.wallet.utils.view.viewBinding
import kotlin.math.floor
import app.livedata.ApiCall
import app.livedata.map as mapBody
import org.koin.core.inject

class MissionDetailFragment : BaseFragment2(R.layout.fragment_mission_detail) {

    /**
     * The factory runs on first access to viewModel, which happens in onViewCreated. It reads the
     * mission with a non-null assertion, so a fragment created without createArguments throws at
     * that point.
     */
    private val viewModel by viewModels<DetailViewModel> {
        val mission = requireArguments().getParcelable<MissionListResponse.Data>(ARG_MISSION)!!
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T =
                DetailViewModel(
                    arg = mission
                ) as T
        }
    }

    private val binding by viewBinding(FragmentMissionDetailBinding::bind)

    /**
     * Wrapping the body in with(binding) makes the binding the receiver, so `this` inside the
     * observers is the binding handed to each bind function.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // Navigation clicks go through onBackClicked, which delegates to the activity's back
        // handling.
        toolbar.setNavigationOnClickListener {
            this@MissionDetailFragment.onBackClicked()
        }

        viewModel.getMerchantName().observe(viewLifecycleOwner) { merchantName ->
            bindTitle(this, merchantName)
        }
        viewModel.getImageUrl().observe(viewLifecycleOwner) { imageUrl ->
            bindHeader(this, imageUrl)
        }

        viewModel.getDetail().observe(viewLifecycleOwner) { state ->
            bindState(this, state)
        }
    }

    private fun onBackClicked() {
        activity?.onBackPressed()
    }

    private fun bindTitle(binding: FragmentMissionDetailBinding, merchantName: String?) {
        // The name is null when the card detail or its merchant is absent, and the title is then
        // left unchanged.
        merchantName ?: return

        binding.toolbarTitle.text = merchantName
        binding.collapsingToolbarLayout.title = merchantName
    }

    private fun bindHeader(binding: FragmentMissionDetailBinding, imageUrl: String?) {
        with(binding) {
            // Without an image, the header is collapsed and shows a plain toolbar with the dark
            // chevron and the standalone title. With an image, the collapsing toolbar owns the
            // title, and its expanded colour is transparent, so the title appears only once the
            // bar collapses.
            if (imageUrl == null) {
                toolbar.setNavigationIcon(R.drawable.ic_24_chevron_left_dark)

                imageView.hide()
                appBarLayout.setExpanded(false)
                collapsingToolbarLayout.isTitleEnabled = false
                toolbarTitle.show()
            } else {
                imageView.show()
                imageView.loadImage(imageUrl)
                toolbarTitle.hide()
                collapsingToolbarLayout.isTitleEnabled = true
                collapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
                collapsingToolbarLayout.setCollapsedTitleTextColor(
                    ContextCompat.getColor(root.context, R.color.text_primary)
                )
                collapsingToolbarLayout.setExpandedTitleColor(
                    ContextCompat.getColor(root.context, R.color.transparentColor)
                )
                // Swaps the back icon with the bar state: the variant with a background while
                // expanded over the image, the plain one when collapsed. Intermediate states keep
                // whatever icon is current.
                appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                    override fun onStateChanged(
                        appBarLayout: AppBarLayout?,
                        state: State?
                    ) {
                        when (state) {
                            State.EXPANDED -> {
                                toolbar.setNavigationIcon(R.drawable.ic_24_chevron_left_dark_bg)
                            }
                            State.COLLAPSED -> {
                                toolbar.setNavigationIcon(R.drawable.ic_24_chevron_left_dark)
                            }
                            else -> Unit
                        }
                    }
                })
            }
        }
    }

    private fun bindState(
        binding: FragmentMissionDetailBinding,
        state: Resource<MissionDetailResponse>?
    ) {
        // A null state is ignored and the views stay as they are.
        state ?: return

        // Every state other than Loading reveals the scroll view and stops the shimmer, so an
        // error state also shows the content area.
        if (state is Resource.Loading) {
            binding.nestedScrollView.hide()

            binding.shimmerLayout.show()
            binding.shimmerLayout.startShimmerAnimation()
        } else {
            binding.nestedScrollView.show()

            binding.shimmerLayout.hide()
            binding.shimmerLayout.stopShimmerAnimation()
        }

        if (state is Resource.Success) {
            val data = state.data

            with(binding) {
                titleText.text = data.name

                // The bar receives the floored value, while the colour uses the raw one. For
                // example, 67.8 sets progress to 67.0 but picks the colour for 67.8.
                progressBar.progress = floor(data.progressPercentage).toFloat()
                progressBar.barColor = ScoreColor.colorForScore(root.context, data.progressPercentage)

                // The cycle is compared with the enum name, ignoring case. For yearly missions the
                // period is the year, falling back to the period and then to an empty string.
                // Other cycles join year and period with a space, without those fallbacks.
                val isYearly = data.cycle.equals(Cycle.Yearly.name, true)
                val period = if (isYearly) data.year ?: data.period ?: ""
                else "${data.year} ${data.period}"
                targetText.text = HtmlCompat.fromHtml(
                    String.format(
                        getString(R.string.label_mission_period),
                        StringUtils.formatPeriod(period)
                    ),
                    FROM_HTML_MODE_LEGACY
                )

                // The unit gets a leading space unless it is null or blank. With unit "km", the
                // text becomes the formatted number followed by " km". A missing achievement or
                // target is formatted as 0.0.
                val unitText = data.unit?.let { if (it.isBlank()) "" else " $it" } ?: ""
                achieveText.text = "${PlainNumberFormatter.format(data.achievement ?: 0.0)}$unitText"
                periodText.text = "${PlainNumberFormatter.format(data.target ?: 0.0)}$unitText"

                // rewards
                val rewards = data.rewards
                // The rewards section is hidden when the list is null or empty.
                if (rewards.isNullOrEmpty()) {
                    lytReward.hide()
                } else {
                    lytReward.show()

                    // A new adapter is set on every Success emission. It reads the rewards from
                    // the data captured here, and a null entry renders as an empty string.
                    rewardsList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                        override fun onCreateViewHolder(
                            parent: ViewGroup,
                            viewType: Int
                        ): RecyclerView.ViewHolder {
                            val binding = RewardTextItemBinding.inflate(
                                layoutInflater, parent, false
                            )
                            // The holder's constructor takes a TextView, so this relies on the
                            // item layout's root being a TextView.
                            return ItemViewHolder(binding.root)
                        }

                        override fun getItemCount(): Int = data.rewards?.size ?: 0

                        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                            val item = data.rewards?.get(position) ?: ""
                            // Re-binds the item layout on each bind to reach its text view,
                            // because the holder keeps no binding.
                            RewardTextItemBinding.bind(holder.itemView).text.text = item
                        }
                    }
                }

                // statistics
                val achievementDetail = data.achievementDetail
                // The statistics section is hidden only when both the monthly and the quarterly
                // data are absent.
                if (achievementDetail?.monthly == null && achievementDetail?.quarterly == null) {
                    lytStatistic.hide()
                } else {
                    lytStatistic.show()
                    // Clearing the old views first stops repeated Success emissions from stacking
                    // duplicate charts.
                    lytStatistic.removeAllViews()

                    achievementDetail?.monthly?.let {
                        val statisticView = StatisticView(root.context)
                        // The monthly chart title depends on the cycle: a yearly cycle uses the
                        // year, a quarterly cycle uses the year and period, and any other cycle
                        // gets an empty title.
                        val title = if (data.cycle.equals(Cycle.Yearly.name, true))
                            String.format(
                                getString(R.string.info_statistic_monthly_achievement_in_yearly),
                                data.year
                            )
                        else if (data.cycle.equals(Cycle.Quarterly.name, true))
                            String.format(
                                getString(R.string.info_statistic_monthly_in_quarter_yearly),
                                data.year,
                                data.period
                            )
                        else ""
                        statisticView.tvTitle.text = HtmlCompat.fromHtml(title, FROM_HTML_MODE_LEGACY)
                        statisticView.setData(it, Cycle.Monthly)
                        lytStatistic.addView(statisticView)
                    }
                    // The quarterly chart is always titled with the yearly string, using only the
                    // year.
                    achievementDetail?.quarterly?.let {
                        val statisticView = StatisticView(root.context)
                        val title = String.format(
                            getString(R.string.info_statistic_quarter_achievement_in_yearly),
                            data.year
                        )
                        statisticView.tvTitle.text = HtmlCompat.fromHtml(title, FROM_HTML_MODE_LEGACY)
                        statisticView.setData(it, Cycle.Quarterly)
                        lytStatistic.addView(statisticView)
                    }
                }

                // description
                val description = data.description
                // The description section is hidden when the description is null or blank, and
                // otherwise shows formatted text.
                if (description.isNullOrBlank()) {
                    lytDescription.hide()
                } else {
                    lytDescription.show()
                    descriptionText.text = StringUtils.formatDescription(description)
                }
            }
        } else {
            // All non-null states other than Success reach here, including Loading, and go to the
            // shared state handler.
            handleState(state)
        }
    }

    private class ItemViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

    /**
     * Holds the mission argument and exposes LiveData for the merchant name, the detail resource
     * and the header image URL.
     */
    class DetailViewModel(arg: MissionListResponse.Data) : BaseViewModel() {

        private val mission = arg

        val repository: WalletApi by inject()

        val cardDetail: LiveData<CardDetail> by injectCardDetailLiveData()

        /**
         * Maps the cached card detail to its merchant name, or to null when either is missing.
         */
        private val merchantName = cardDetail.map { find -> find?.merchant?.name }

        /**
         * The request needs the cached card detail to hold a value when the call executes, because
         * the card number is asserted non-null. The mission id comes from the argument.
         */
        private val detail = ApiCall(scope) {
            val cardNumber = cardDetail.value?.number

            repository.getMissionDetail(
                cardNumber = cardNumber!!,
                missionId = mission.id,
            )
        }

        /**
         * Derives the header image from the detail response body, so the header stays without an
         * image until a body with an imageUrl arrives.
         */
        private val imageUrl = detail.mapBody { data -> data?.imageUrl }

        fun getMission() = mission

        fun getDetail() = detail

        fun getImageUrl() = imageUrl

        fun getMerchantName() = merchantName
    }

    companion object {

        /**
         * Bundle key shared by createArguments and the view model factory.
         */
        private const val ARG_MISSION = "arg-mission"

        /**
         * Builds the only argument bundle the factory can read, carrying the mission from the list
         * response.
         */
        fun createArguments(mission: MissionListResponse.Data) =
            bundleOf(
                ARG_MISSION to mission
            )
    }
}
