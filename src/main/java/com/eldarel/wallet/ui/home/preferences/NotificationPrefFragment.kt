/*
 * Shows three chip rows (email, push and SMS) that each offer the same four notification frequency
 * codes, and keeps the shared view model in step with them. On view creation the chips are built
 * first, and only then are the stored preferences observed. Each loaded preference is written into
 * the view model and used as a tag to pre-check the matching chip. Each user selection writes the
 * checked chip's tag back to the view model.
 */
package com.eldarel.wallet.ui.home.preferences

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.wallet.api.Resource
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.eldarel.common.model.network.response.ResponseGetNotificationPreferences
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment3
import com.eldarel.wallet.databinding.FragmentNotificationPrefBinding
import com.eldarel.wallet.utils.view.viewBinding
import app.analytics.handleResource
import java.util.Locale
import notificationpref.ChipItem
import notificationpref.NotificationPrefViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotificationPrefFragment : BaseFragment3(R.layout.fragment_notification_pref) {
    companion object {
        /**
         * A success maps the response's daily, weekly and news campaigns onto the email, push and
         * SMS preferences, then reads each back from the view model to check the chip tagged with
         * that code. Any other state goes to handleResource.
         */
        private fun handlePreferencesState(
            fragment: NotificationPrefFragment,
            binding: FragmentNotificationPrefBinding,
            it: Resource<ResponseGetNotificationPreferences>
        ) {
            if (it is Resource.Success) {
                val data = it.data
                // Missing preferences fall back to the "DEFAULT" channel
                fragment.viewModel.setEmailPreference(
                    data.daily?.campaign
                        ?.channel ?: "DEFAULT"
                )
                fragment.viewModel.setPushPreference(
                    data.weekly?.campaign
                        ?.channel ?: "DEFAULT"
                )
                fragment.viewModel.setSmsPreference(
                    data.news?.campaign
                        ?.channel ?: "DEFAULT"
                )

                // findViewWithTag returns null when no chip carries the code, for example a value
                // outside the four built codes, so the safe call leaves that group unchecked
                // instead of crashing.
                binding.emailGroup.findViewWithTag<Chip>(fragment.viewModel.getEmailPreference())
                    .apply { this?.isChecked = true }
                binding.pushNotificationGroup.findViewWithTag<Chip>(
                    fragment.viewModel.getPushPreference()
                ).apply { this?.isChecked = true }
                binding.smsGroup.findViewWithTag<Chip>(fragment.viewModel.getSmsPreference())
                    .apply { this?.isChecked = true }
            } else {
                fragment.handleResource(it)
            }
        }

        /**
         * A listener for the push group: it resolves the checked id to a chip and stores its tag
         * as the push preference. If the id matches no chip, findViewById yields null and the
         * preference is left unchanged.
         */
        private fun onSecondGroupChecked(
            fragment: NotificationPrefFragment,
            view: ChipGroup?,
            id: Int
        ) {
            val chip = view?.findViewById<Chip>(id)
            chip?.let {
                fragment.viewModel.setPushPreference(it.tag.toString())
            }
        }

        /**
         * The same lookup as for the push group, but the chip's tag is stored as the email
         * preference.
         */
        private fun onFirstGroupChecked(
            fragment: NotificationPrefFragment,
            view: ChipGroup?,
            id: Int
        ) {
            val chip = view?.findViewById<Chip>(id)
            chip?.let {
                fragment.viewModel.setEmailPreference(it.tag.toString())
            }
        }

        /**
         * The same lookup again, but the chip's tag is stored as the SMS preference.
         */
        private fun onThirdGroupChecked(
            fragment: NotificationPrefFragment,
            view: ChipGroup?,
            id: Int
        ) {
            val chip = view?.findViewById<Chip>(id)
            chip?.let {
                fragment.viewModel.setSmsPreference(it.tag.toString())
            }
        }
    }

    // Scoped to the hosting activity
    val viewModel by sharedViewModel<NotificationPrefViewModel>()
    private val binding by viewBinding(FragmentNotificationPrefBinding::bind)

    override fun onResume() {
        super.onResume()
        loader?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        initToolbar(view, R.string.notification_settings, true) {
            activity?.onBackPressed()
        }
        setupChipGroups()
        // This must run after setupChipGroups, because the preference handler finds chips by tag
        // and needs them to exist already.
        observeViewModel()
    }

    private fun observeViewModel() {
        binding.brandText.text = viewModel.getBrandName()
        viewModel.getNotificationPreferences().observe(viewLifecycleOwner) {
            handlePreferencesState(this, binding, it)
        }
    }

    /**
     * All three groups get the same list of items, so one code always maps to the same chip tag in
     * every row. Clearing each group first leaves it holding only the generated chips.
     */
    private fun setupChipGroups() {
        val chips = getChipItems()

        binding.pushNotificationGroup.apply {
            removeAllViews()
            chips.forEach { chip ->
                addView(createChip(this, chip.label, chip.tag))
            }
            setOnCheckedChangeListener { group, id ->
                onSecondGroupChecked(this@NotificationPrefFragment, group, id)
            }
        }

        binding.emailGroup.apply {
            removeAllViews()
            chips.forEach { chip ->
                addView(createChip(this, chip.label, chip.tag))
            }
            setOnCheckedChangeListener { group, id ->
                onFirstGroupChecked(this@NotificationPrefFragment, group, id)
            }
        }

        binding.smsGroup.apply {
            removeAllViews()
            chips.forEach { chip ->
                addView(createChip(this, chip.label, chip.tag))
            }
            setOnCheckedChangeListener { group, id ->
                onThirdGroupChecked(this@NotificationPrefFragment, group, id)
            }
        }
    }

    /**
     * The chip is inflated with attachToRoot set to false, so the caller's addView attaches it.
     * Its tag carries the code that the listeners and the tag lookups depend on.
     */
    private fun createChip(parent: ViewGroup, title: String, tag: String): Chip {
        return (layoutInflater.inflate(R.layout.chip_layout, parent, false) as Chip).apply {
            text = title
            this.tag = tag
        }
    }

    @SuppressLint("DefaultLocale")
    fun getChipItems(): ArrayList<ChipItem> {
        val result = ArrayList<ChipItem>()
        result.add(
            ChipItem(
                "UNSUBSCRIBE",
                resources.getString(R.string.button_off).uppercase(Locale.getDefault()),
            )
        )
        result.add(
            ChipItem(
                "MAX_1_PER_WEEK",
                resources.getString(R.string.button_weekly).uppercase(Locale.getDefault()),
            )
        )
        result.add(
            ChipItem(
                "MAX_1_PER_DAY",
                resources.getString(R.string.button_daily).uppercase(Locale.getDefault()),
            )
        )
        result.add(
            ChipItem(
                "DEFAULT",
                resources.getString(R.string.button_on).uppercase(Locale.getDefault()),
            )
        )
        return result
    }
}
