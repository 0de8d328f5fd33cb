/*
 * Shows the loyalty level screen for a card. Each card-detail emission rebuilds a row of level
 * circles from the sorted categories. In that row the current category is marked, later categories
 * get a lock icon, and two progress bars with HTML texts are filled for retention and next-level
 * experience. Separately, level notifications from vm.levels are stored and replayed through
 * showLevelUpDialogs, both when they arrive and on every resume. Screen analytics are sent on
 * start only if card detail is already loaded.
 */
package app.level

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import app.analytics.AnalyticsTracker
import app.analytics.DialogHelper
import app.analytics.PriceFormatter
import app.analytics.cleanName
import app.analytics.colorFor
import app.analytics.createViewModel
import app.analytics.dpToPxInt
import app.analytics.formatName
import app.analytics.hide
import app.analytics.roundedBackground
import app.analytics.show
import com.eldarel.wallet.utils.view.viewBinding
import com.bumptech.glide.Glide
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseCardDetailFragment
import app.binding.ItemCircleLevelBinding
import com.eldarel.wallet.databinding.LayoutLevelBinding
import push.NotificationBroadcast

class LevelFragment : BaseCardDetailFragment<LevelViewModel>(R.layout.layout_level) {
	override val vm by lazy { createViewModel(LevelViewModel()) }

	private val binding by viewBinding(LayoutLevelBinding::bind)

	/**
	 * Latest list from vm.levels; stays null until the first emission, so showLevelUpDialogs does
	 * nothing before then.
	 */
	private var levelItems: List<NotificationBroadcast>? = null

	/**
	 * Every unread item is passed to markAsRead whatever its type, and only LEVEL_UP items also
	 * open a dialog. With no activity, return@forEach skips just that item's dialog (after it was
	 * already marked read) and the loop goes on.
	 */
	private fun showLevelUpDialogs() {
		levelItems?.forEach {
			if (!it.isRead) {
				vm.markAsRead(it)
				if (it.type == "LEVEL_UP") {
					DialogHelper.showInfoDialog(
						activity ?: return@forEach,
						R.drawable.celebration_level_up, it.message, getString(R.string.button_awesome)
					) { }
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()

		showLevelUpDialogs()
	}

	override fun onStart() {
		super.onStart()
		// Reads the current value once, so no screen event is sent if card detail arrives only
		// after onStart.
		vm.cardDetail.value?.let {
			AnalyticsTracker.instance.trackScreen(viewName = "Level Information", bundle = AnalyticsTracker.BundleFactory.cardDetailBundle(it))
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
		super.onViewCreated(view, savedInstanceState)

		learnMoreText.setOnClickListener { navigateToLevelDetail(it) }

		// Each emission clears and rebuilds the whole circle row. It returns early, leaving views
		// as they were, when loyalty or its level is null.
		vm.cardDetailObservable.observe(viewLifecycleOwner) { it ->
			val level = it?.loyalty?.level ?: return@observe

			val colors = resources.getIntArray(R.array.array_color_level)

			with(llLevelList) {
				removeAllViews()

				val expire = binding.iHaveMoreThanText

				val waitUntil = it.loyalty.waitUntil?.cleanName()?.formatName()

				val categorySort = level.sortedCategories

				if (!categorySort.isNullOrEmpty()) {
					// With a single category the row and progress area are hidden, though the
					// circle is still built into the hidden row.
					binding.llLevelList.isVisible = categorySort.size > 1
					binding.levelProgressLayout.isVisible = categorySort.size > 1

					var itemFound = false
					for (i in categorySort.indices) {
						val category = categorySort[i]
						val viewLevel = ItemCircleLevelBinding.inflate(layoutInflater, binding.llLevelList, false)
						// The current category is matched by a case-insensitive substring test on
						// the level name, e.g. level "GOLD" matches category "Gold".
						viewLevel.levelLayout.alpha = if (level.name.orEmpty().contains(category.name.orEmpty(), true)) 1f else .5f
						viewLevel.ivCheck.isVisible = level.name.orEmpty().contains(category.name.orEmpty(), true)
						viewLevel.ivCrown.isVisible = category.icon == null

						// ignoreCycle picks which wait/by text is used, and waitInfo is then
						// inserted into the retention and progress messages below.
						val formatInfo = getString(when {
							category.ignoreCycle == true -> R.string.info_progress_level_by
							else -> R.string.info_progress_level_wait
						})
						val waitInfo = String.format(formatInfo, waitUntil)
						if (level.name.orEmpty().contains(category.name.orEmpty(), true)) {
							// handle to retention and calculate level
							if (i < categorySort.lastIndex) {
								val categoryInfo = categorySort[i]
								val nextCategoryInfo = categorySort[i + 1]

								val colorCategory = categoryInfo.color.colorFor { colors[i % colors.size] }

								// The first category (i == 0) never shows the retention bar, even
								// when it has retentionExperience.
								if (i > 0 && (categoryInfo.retentionExperience != null)) {
									// Experience still needed to keep this level, e.g. retention
									// 500 and current 320 give 180; anything below 1 is shown as
									// "0".
									val retentionExp = categoryInfo.retentionExperience - it.loyalty.experience
									val totalExp = if (retentionExp < 1) "0" else PriceFormatter.format(retentionExp)
									expire.text = HtmlCompat.fromHtml(getString(when {
										categoryInfo.isPointCollection -> R.string.info_retention_level_collect_date
										else -> R.string.info_retention_level_date
									}).format(
										totalExp.formatName(),
										waitInfo,
										categoryInfo.name.formatName()
									), HtmlCompat.FROM_HTML_MODE_LEGACY)
									// Places the retention marker at the ratio of this category's
									// retention threshold to the next category's experience, which
									// is also the next bar's max.
									binding.retentionGuideline.setGuidelinePercent((categoryInfo.retentionExperience / nextCategoryInfo.experience).toFloat())
									binding.retentionProgressBar.max = categoryInfo.retentionExperience.toInt()
									binding.limitRetention.background = colorCategory.roundedBackground(4.dpToPxInt)
									binding.retentionProgressBar.setProgressColors(colorCategory)
									binding.retentionProgressBar.animateProgress(1500, 0, it.loyalty.experience.toInt())
									binding.groupRetention.show()
									// The extra group is shown only while the user is still short
									// of the retention threshold.
									if (retentionExp > 0.0) {
										binding.groupMulti.show()
									} else {
										binding.groupMulti.hide()
									}
								} else {
									binding.groupMulti.hide()
									binding.groupRetention.hide()
								}

								// Remaining experience to the next category, e.g. 2000 needed and
								// 1200 held gives "800".
								val exp = (nextCategoryInfo.experience - it.loyalty.experience).let { exp -> if (exp < 1) "0" else PriceFormatter.format(exp) }
								binding.levelInfoProgressText.text = HtmlCompat.fromHtml(getString(when {
									nextCategoryInfo.isPointCollection -> R.string.info_progress_level_collect
									else -> R.string.info_progress_level
								}).format(exp.formatName(),
									waitInfo,
									nextCategoryInfo.name.formatName()
								), HtmlCompat.FROM_HTML_MODE_LEGACY)
								binding.nextLevelProgressBar.max = nextCategoryInfo.experience.toInt()
								// The fallback color cycles through the palette by position, e.g.
								// with 5 colors, index 6 uses colors[1].
								val colorNextLevel = nextCategoryInfo.color.colorFor { colors[(i + 1) % colors.size] }
								binding.limitNextLevel.background = colorNextLevel.roundedBackground(4.dpToPxInt)
								binding.nextLevelProgressBar.setProgressColors(colorNextLevel)
							} else {
								// The current category is the last one, so there is no next level.
								// The text instead reports retention against this category, or
								// falls back to its experience when it has no retention value.
								binding.groupMulti.hide()
								binding.groupRetention.hide()

								// Retention experience, when set, has current experience
								// subtracted from it; otherwise the remaining
								// experience to this category is used.
								val exp = (category.retentionExperience?.minus(it.loyalty.experience) ?: (category.experience - it.loyalty.experience))

								// A value below 1 means the requirement is already met, so the
								// "maintained" message replaces the count.
								binding.levelInfoProgressText.text = if (exp < 1) {
									HtmlCompat.fromHtml(getString(R.string.info_retention_maintained).format(category.name.formatName()), HtmlCompat.FROM_HTML_MODE_LEGACY)
								} else {
									HtmlCompat.fromHtml(getString(when {
										category.isPointCollection -> R.string.info_retention_level_collect_date
										else -> R.string.info_retention_level_date
									}).format(
										(if (exp < 1) "0" else PriceFormatter.format(exp)).formatName(),
										waitInfo,
										category.name.formatName()
									), HtmlCompat.FROM_HTML_MODE_LEGACY)
								}

								binding.nextLevelProgressBar.max = category.experience.toInt()
								val colorCategory = category.color.colorFor { colors[i % colors.size] }
								binding.limitNextLevel.background = colorCategory.roundedBackground(4.dpToPxInt)
								binding.nextLevelProgressBar.setProgressColors(colorCategory)
							}
							binding.nextLevelProgressBar.animateProgress(1500, 0, it.loyalty.experience.toInt())
							// From here on, any non-matching category is shown as locked.
							itemFound = true
						} else if (itemFound) {
							viewLevel.ivCrown.setImageResource(R.drawable.ic_lock)
						}

						val color = category.color
						// Color-only categories get a tinted circle, and a missing '#' is added
						// first, e.g. "FFAA00" becomes "#FFAA00".
						if (category.icon == null && !color.isNullOrBlank()) {
							var hexColor = color
							if (hexColor.firstOrNull() != '#') hexColor = "#${color}"
							viewLevel.ivCircleLevel.setColorFilter(hexColor.colorFor { colors[i % colors.size] }, PorterDuff.Mode.SRC_IN)
						} else {
							// Categories with an icon, or with neither icon nor color, go through
							// Glide.
							Glide.with(this@LevelFragment)
								.load(category.icon)
								.into(viewLevel.ivCircleLevel)
						}

						viewLevel.tvLevel.text = category.name

						val displayMetrics = DisplayMetrics().also { metrics ->
							activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
						}
						// With 4 or more categories each circle has width 0 and weight 1, so they
						// share the row equally. With fewer, each takes a quarter of the screen
						// width.
						viewLevel.levelLayout.layoutParams = LinearLayout.LayoutParams(
							if (categorySort.size >= 4) 0 else (displayMetrics.widthPixels / 4),
							LinearLayout.LayoutParams.WRAP_CONTENT
						).apply {
							if (categorySort.size > 3) weight = 1f
						}

						addView(viewLevel.root)
						// A connector line goes between circles but not after the last one.
						if (i != categorySort.lastIndex) {
							addView(layoutInflater.inflate(R.layout.item_line_level, binding.llLevelList, false))
						}
					}
				}
			}
		}

		vm.levels.observe(viewLifecycleOwner, ::onLevelsChanged)
	}

	private fun onLevelsChanged(list: List<NotificationBroadcast>) {
		levelItems = list

		showLevelUpDialogs()
	}

	/**
	 * Passes this fragment's own arguments on to the level detail destination.
	 */
	private fun navigateToLevelDetail(view: View) {
		navigate(R.id.action_cardDetailFragment_to_levelDetailFragment, arguments)
	}

	companion object
}
