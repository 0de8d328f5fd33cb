/*
 * Shows the loyalty level screen: a toolbar, the current experience and level name, and one tab
 * per level category. Two pagers are linked by a PagerSyncListener; the swipeable one holds a
 * CategoryFragment per category, and the non-swipeable one behind it paints each page with a
 * colour or gradient. When the view model's loyalty data arrives, the sorted categories feed both
 * adapters and the tabs are rebuilt with custom circle views. The category whose name matches the
 * current level sets the info header's icon and its spent or collected label.
 */
package com.eldarel.wallet.ui.home.detail.level

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.datasource.model.Loyalty
import app.binding.CircleLevelBinding
import databinding.FragmentInfoLevelBinding
import level.CategoryFragment
import app.level.LevelViewModel
import app.pager.PagerSyncListener
import app.analytics.AnalyticsTracker
import app.analytics.PriceFormatter
import app.analytics.colorFor as colorOrElse
import app.analytics.createViewModel
import app.analytics.hide
import app.analytics.show
import com.eldarel.wallet.utils.view.viewBinding

class LevelDetailFragment : BaseFragment<LevelViewModel>(R.layout.fragment_info_level) {

    override val vm by lazy { createViewModel(LevelViewModel()) }

    /**
     * Fallback level colours by category index; also the colour pager's contents before loyalty
     * data arrives.
     */
    private val colors by lazy { resources.getIntArray(R.array.array_color_level) }

    private val binding by viewBinding(FragmentInfoLevelBinding::bind)

    /**
     * Puts the fragment's toolbar in place of the activity's action bar; the built-in title is
     * hidden because the text goes into titleText, and the up arrow is handled in
     * onOptionsItemSelected.
     */
    private fun setupToolbar(): ActionBar? {
        setHasOptionsMenu(true)
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        binding.titleText.text = getString(R.string.title_level_info)
        return activity.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_chevron_left_dark_24dp))
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Recolours the tvLevel text inside a tab's custom view; a null view or one without tvLevel is
     * skipped.
     */
    private fun applyTextColor(view: View?, colorRes: Int) {
        view?.findViewById<TextView>(R.id.tvLevel)?.apply {
            setTextColor(ContextCompat.getColor(view.context, colorRes))
        }
    }

    /**
     * The up arrow arrives as android.R.id.home and triggers back navigation, but super's result
     * is still returned rather than true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()

        val categoryPagerAdapter = CategoryPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = categoryPagerAdapter

        val colorPageAdapter = ColorPageAdapter()
        binding.colorPage.adapter = colorPageAdapter
        // The colour pager does not move from its own swipes; it is handed to the
        // PagerSyncListener below together with viewPager.
        binding.colorPage.setPagingEnabled(false)

        binding.viewPager.addOnPageChangeListener(PagerSyncListener(binding.viewPager, binding.colorPage))

        // Only tab 0's colour is set while the tabs are built; these callbacks recolour the old
        // and new tab labels on each later change.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) { }
            override fun onTabUnselected(tab: TabLayout.Tab?) { applyTextColor(tab?.customView, R.color.text_primary) }
            override fun onTabSelected(tab: TabLayout.Tab?) { applyTextColor(tab?.customView, R.color.colorAccent) }
        })

        AnalyticsTracker.instance
            .trackScreen(
                viewName = "Level Information",
                bundle = AnalyticsTracker.BundleFactory.cardDetailBundle(vm.cardDetail.value))

        vm.loyalty.observe(viewLifecycleOwner) { loyalty ->
            loyalty?.let {
                binding.currentSpendText.text = PriceFormatter.format(it.experience)
                binding.currentLevelText.text = it.level?.name

                val categories = it.level?.sortedCategories
                val currentLevel = it.level

                categories?.let { categories ->
                    categoryPagerAdapter.categories = categories

                    // This rebuilds the tabs from the adapter, so it must come after the
                    // categories are assigned and before getTabAt below; that order is what lets
                    // the non-null assertion hold for each index.
                    binding.tabs.setupWithViewPager(binding.viewPager)

                    // The map builds each tab's view and yields that page's colour; inside the
                    // lambda colorPageAdapter.colors is still the old array, used only as a
                    // fallback until the new array replaces it.
                    colorPageAdapter.colors = categories.mapIndexed { index, category ->
                        val tab = binding.tabs.getTabAt(index)!!
                        val categoryView = CircleLevelBinding.inflate(layoutInflater)

                        // Without an icon the circle is tinted with the category colour, falling
                        // back to the level colour at that index, or 0 when the index is past the
                        // array.
                        if (category.icon.isNullOrBlank()) {
                            categoryView.ivCircleLevel.setColorFilter(category.color.colorOrElse { colors.getOrElse(index) { 0 } }, PorterDuff.Mode.SRC_IN)
                        } else {
                            Glide.with(requireContext()).load(category.icon).into(categoryView.ivCircleLevel)
                        }

                        categoryView.ivCrown.isVisible = category.icon.isNullOrBlank()
                        categoryView.tvLevel.text = category.name

                        // Any selection callback from setupWithViewPager ran before this custom
                        // view was attached, so tab 0 is given the accent colour here.
                        if (index == 0) {
                            applyTextColor(categoryView.root, R.color.colorAccent)
                        }

                        // A case-insensitive name match marks the user's current category; if none
                        // matches, the header label and icon are left as they were.
                        if (currentLevel?.name.equals(category.name, true)) {
                            val currentLevelCategory = categories.getOrElse(index) { category }
                            val spendText = if (currentLevelCategory.isPointCollection)
                                R.string.label_you_have_collected
                            else
                                R.string.label_you_have_spent
                            binding.levelTypeText?.text = getString(spendText)

                            if (category.icon.isNullOrBlank()) {
                                binding.infoCircleIcon.setColorFilter(category.color.colorOrElse { colors.getOrElse(index) { 0 } }, PorterDuff.Mode.SRC_IN)
                                binding.ivInfoCrown.show()
                            } else {
                                Glide.with(requireContext()).load(category.icon).into(binding.infoCircleIcon)
                                binding.ivInfoCrown.hide()
                            }
                        }

                        tab.customView = categoryView.root
                        // The page colour is the category colour with a fallback: the old array's
                        // entry at this index, else white. For example, index 5 against a
                        // four-entry old array falls through to Color.WHITE.
                        category.color.colorOrElse { colorPageAdapter.colors.getOrElse(index) { Color.WHITE } }
                    }.toIntArray()
                }
            }
        }
    }

    inner class CategoryPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Setting the list notifies the adapter, so the count and titles are current when the tabs
         * are rebuilt.
         */
        var categories: List<Loyalty.Level.Category> = listOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible CategoryFragment is
         * resumed.
         */
        override fun getItem(position: Int): Fragment {
            return categories[position].let {
                CategoryFragment.newInstance(it.description, it.cardImageUrl)
            }
        }

        override fun getCount(): Int = categories.size

        override fun getPageTitle(position: Int): CharSequence? = categories[position].name
    }

    private inner class ColorPageAdapter : PagerAdapter() {

        /**
         * Starts as the resource colour array and is replaced by the per-category colours; each
         * assignment notifies so the page count follows.
         */
        var colors = this@LevelDetailFragment.colors
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun isViewFromObject(view: View, data: Any): Boolean = view == data

        override fun getCount(): Int =
            colors.size

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        /**
         * Each page is a bare View sized -1 by -1 (MATCH_PARENT) that is added to the container
         * and returned as its own key, which isViewFromObject checks by equality.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val color = colors[position]
            return View(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                // -1 means no color, so the page shows the gradient background instead
                if (color == -1 && position < backgrounds.size)
                    setBackgroundResource(backgrounds[position])
                else
                    setBackgroundColor(colors[position])

                container.addView(this)
            }
        }

        /**
         * Indexed by page position, not by colour value.
         */
        val backgrounds = intArrayOf(
            R.drawable.bg_gradient_level_info1,
            R.drawable.bg_gradient_level_info2,
            R.drawable.bg_gradient_level_info3,
            R.drawable.bg_gradient_level_info4,
        )
    }
}
