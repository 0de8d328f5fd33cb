/*
 * Runs a first-launch introduction made of a four-page pager, a row of four dots marking the
 * current page, and a button that leads to login. onViewCreated builds the pager, then the dots.
 * It then records in the app's secure preferences that onboarding has been seen, so the flag is
 * written as soon as the screen appears, not when the button is tapped. The pager's page-change
 * callback drives updateIndicators. Each page is an OnboardingItemFragment whose image and text
 * travel in its arguments Bundle, so they can be restored when the fragment is recreated.
 */
package com.eldarel.wallet.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.eldarel.tsumoro.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.common.PrefKey
import com.eldarel.wallet.databinding.FragmentItemOnboardingBinding
import com.eldarel.wallet.databinding.FragmentOnboardingBinding
import com.eldarel.wallet.utils.view.viewBinding

class OnboardingFragment : BaseFragment2(R.layout.fragment_onboarding) {
    private val binding: FragmentOnboardingBinding by viewBinding(FragmentOnboardingBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        addIndicatorDots()

        (activity?.application as TadaApp).securePrefs.edit {
            putBoolean(PrefKey.IS_ONBOARD.toString(), true)
        }
        binding.letsStartButton.setOnClickListener {
            navigate(R.id.action_onboardingFragment_to_loginFragment)
        }
    }

    /**
     * Adds one grey dot per page into circlesDot, then highlights page 0 directly, so the first
     * page is marked before any page change. Adding 0.5 before toInt rounds the padding to the
     * nearest pixel: at density 2.0, 10.5 gives 10 px; at 1.5, 8.0 gives 8 px.
     */
    private fun addIndicatorDots() {
        // 5dp converted to pixels
        val padding = (5 * resources.displayMetrics.density + 0.5f).toInt()
        // The count of four matches getCount in the pager adapter and the loop in
        // updateIndicators.
        for (i in 0..3) {
            val dot = AppCompatImageView(requireActivity())
            dot.setImageResource(R.drawable.ic_dot_grey)
            dot.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dot.adjustViewBounds = true
            dot.setPadding(padding, 0, padding, 0)
            binding.circlesDot.addView(dot)
        }
        updateIndicators(0)
    }

    /**
     * Turns the dot at position orange and every other dot grey; a position of 4 or more changes
     * nothing. It expects the first four children of circlesDot to be the image views added by
     * addIndicatorDots, or the cast fails.
     */
    private fun updateIndicators(position: Int) {
        if (position < 4) {
            for (i in 0..3) {
                val dot = binding.circlesDot.getChildAt(i) as AppCompatImageView
                if (i == position) {
                    dot.setImageResource(R.drawable.ic_dot_orange)
                } else {
                    dot.setImageResource(R.drawable.ic_dot_grey)
                }
            }
        }
    }

    private fun setupViewPager() {
        // childFragmentManager makes the page fragments children of this fragment rather than of
        // the activity.
        val adapter = OnboardingPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // This receives the newly selected page index; selecting page 2 turns the third dot
            // orange.
            override fun onPageSelected(position: Int) {
                updateIndicators(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
     * resumed state, and neighbouring pages stay started.
     */
    inner class OnboardingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = 4

        /**
         * Strings are resolved here with this fragment's resources and passed on as plain values,
         * so the page fragment needs no knowledge of which page it is.
         */
        override fun getItem(position: Int): Fragment {
            val imageRes: Int
            val title: String
            val description: String
            when (position) {
                0 -> {
                    imageRes = R.drawable.ic_on_board_1
                    title = getString(R.string.on_board_title_1)
                    description = getString(R.string.on_board_description_1)
                }
                1 -> {
                    imageRes = R.drawable.ic_on_board_2
                    title = getString(R.string.on_board_title_2)
                    description = getString(R.string.on_board_description_2)
                }
                2 -> {
                    imageRes = R.drawable.ic_on_board_3
                    title = getString(R.string.on_board_title_3)
                    description = getString(R.string.on_board_description_3)
                }
                3 -> {
                    imageRes = R.drawable.ic_on_board_4
                    title = getString(R.string.on_board_title_4)
                    description = getString(R.string.on_board_description_4)
                }
                else -> {
                    imageRes = 0
                    title = ""
                    description = ""
                }
            }
            return OnboardingItemFragment.newInstance(imageRes, title, description)
        }
    }

    /**
     * This is a nested class, not an inner one, and has a no-argument constructor, so the
     * framework can recreate it; its content comes only from its arguments.
     */
    class OnboardingItemFragment : Fragment() {

        private val binding: FragmentItemOnboardingBinding by viewBinding(FragmentItemOnboardingBinding::bind)

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? = inflater.inflate(R.layout.fragment_item_onboarding, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The keys must match those written by newInstance; with no arguments, the views keep
            // their layout defaults.
            arguments?.let {
                binding.onBoardImage.setImageResource(it.getInt("IMAGE_ITEM"))
                binding.titleView.setText(it.getString("TITLE_ITEM"))
                binding.descriptionView.setText(it.getString("DESC_ITEM"))
            }
        }

        companion object {
            fun newInstance(
                imageRes: Int,
                title: String,
                description: String,
            ): OnboardingItemFragment {
                val fragment = OnboardingItemFragment()
                val args = Bundle()
                args.putInt("IMAGE_ITEM", imageRes)
                args.putString("TITLE_ITEM", title)
                args.putString("DESC_ITEM", description)
                fragment.arguments = args
                return fragment
            }
        }
    }
}
