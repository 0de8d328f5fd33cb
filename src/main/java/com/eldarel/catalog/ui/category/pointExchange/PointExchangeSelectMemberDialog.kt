/*
 * Shows the members held by a view model shared across the navigation graph as a list, marks the
 * currently selected one, and lets the user pick, delete or add a member, or close the dialog.
 * Data flows from the members LiveData and then the selectedMemberLive LiveData into
 * MemberAdapter, which redraws every row. A row tap checks the member with viewModel.checkUser
 * behind a loading dialog. Only an Active result writes selectedMemberLive and closes the dialog,
 * so other screens in the graph see the new selection.
 */
package com.eldarel.catalog.ui.category.pointExchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.tsumoro.catalog.R
import com.eldarel.tsumoro.R as UIR
import com.eldarel.wallet.base.navigateTo as safeNavigate
import app.membership.MembershipResolver.MembershipResult
import app.pointexchange.PointExchangeViewModel
import app.binding2.ItemBinding
import app.binding2.SelectMemberBinding
import app.miles.GarudaMilesMember
import app.analytics.hide
import app.analytics.show
import app.analytics.showError
import app.analytics.showToast
import ui.LoadingDialog

class PointExchangeSelectMemberDialog : DialogFragment() {

    /**
     * Scoped to the navigation graph, so the selection written here is the one the other
     * destinations in that graph read.
     */
    private val viewModel: PointExchangeViewModel by navGraphViewModels(
        R.id.catalog_point_exchange_navigation
    )

    /**
     * Created once, on first access; onMemberClick shows it before checkUser and dismisses it in
     * the callback.
     */
    val loader: AlertDialog? by lazy {
        LoadingDialog().create(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = SelectMemberBinding.bind(inflater.inflate(R.layout.dialog_select_member, container, false))
        // Makes the dialog window span the full width while its height follows the content.
        lifecycleScope.launchWhenCreated {
            dialog?.window?.apply {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        val memberAdapter = MemberAdapter()
        val layoutManager = LinearLayoutManager(context)
        binding.members.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(context, layoutManager.orientation)
        val divider = ContextCompat.getDrawable(
            binding.root.context,
            UIR.drawable.divider
        )
        // Throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(divider!!)
        binding.members.addItemDecoration(dividerItemDecoration)
        binding.members.adapter = memberAdapter
        binding.add.setOnClickListener {
            findNavController().safeNavigate(R.id.action_selectMemberDialog_to_pointExchangeMemberInput2)
        }

        binding.close.setOnClickListener {
            findNavController().navigateUp()
        }

        // A null list is ignored. The rows are filled only once a list and a non-null selected
        // member are both present, and the inner observer uses the list from this emission.
        viewModel.members.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Passing true also removes pointExchangeFragment itself, so an empty list leaves both
            // that fragment and this dialog.
            if (it.isEmpty()) findNavController().popBackStack(
                R.id.pointExchangeFragment, true
            )
            viewModel.selectedMemberLive.observe(viewLifecycleOwner) { selectedMember ->
                if (selectedMember == null) return@observe
                memberAdapter.updateMembers(it, selectedMember)
            }
        }
        return binding.root
    }

    private inner class MemberAdapter :
        RecyclerView.Adapter<MemberAdapter.MemberViewHolder>() {

        private var members: List<GarudaMilesMember> = listOf()
        private var selectedMember: GarudaMilesMember? = null

        /**
         * Replaces the whole list and redraws every row, so a new selection or a deletion is
         * reflected everywhere at once.
         */
        fun updateMembers(members: List<GarudaMilesMember>, selectedMember: GarudaMilesMember) {
            this.members = members
            this.selectedMember = selectedMember
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
            return MemberViewHolder(parent)
        }

        override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
            val member = members[position]
            // Equality with the stored selection decides which row shows the selected mark.
            holder.bind(member, member == selectedMember)
        }

        override fun getItemCount(): Int = members.size

        private inner class MemberViewHolder(
            parent: ViewGroup
        ) : RecyclerView.ViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    com.eldarel.tsumoro.catalog.R.layout.row_item_garuda_member,
                    parent,
                    false
                )
        ) {

            private val binding = ItemBinding.bind(itemView)

            /**
             * A member without a number does nothing. Tapping the member that is already selected
             * only closes the dialog, with no check.
             */
            private fun onMemberClick(member: GarudaMilesMember, view: View) {
                val number = member.number ?: return
                if (member == viewModel.selectedMemberLive.value) {
                    findNavController().navigateUp()
                    return
                }

                loader?.show()
                viewModel.checkUser(number) {
                    when (it) {
                        is PointExchangeViewModel.ExchangeResult.Success -> {
                            when (val membership = it.result) {
                                // Inactive does nothing, so the dialog stays open on the same
                                // selection.
                                MembershipResult.Inactive -> { }

                                // NotFound removes the member locally and tells the user.
                                MembershipResult.NotFound -> {
                                    viewModel.delete(member)
                                    showToast(UIR.string.error_garuda_miles_member_not_found)
                                }
                                is MembershipResult.Error -> {
                                    membership.e.printStackTrace()
                                    showToast(
                                        getString(UIR.string.something_went_wrong)
                                        + "\nreason: "
                                        + membership.e.message
                                    )
                                }
                                is MembershipResult.Active -> {
                                    // The member returned by the check, not the tapped row's
                                    // object, becomes the selection.
                                    viewModel.selectedMemberLive.value = membership.result
                                    findNavController().navigateUp()
                                }
                            }
                        }
                        is PointExchangeViewModel.ExchangeResult.Failure -> {
                            // A Failure with a null error is dismissed silently.
                            it.error?.also {  error ->
                                showError(this@PointExchangeSelectMemberDialog, error)
                            }
                        }
                    }
                    // Runs after every branch, so the loader is closed whatever the result.
                    loader?.dismiss()
                }
            }

            /**
             * Deletes the member from the trash icon with no confirmation step.
             */
            private fun onSelectClick(member: GarudaMilesMember, view: View) {
                viewModel.delete(member)
            }

            fun bind(member: GarudaMilesMember, isSelected: Boolean) {
                if (isSelected) binding.selectedImage.show()
                else binding.selectedImage.hide()
                binding.nameText.text = member.maskedFullName
                binding.gaIdText.text = "GA ID. ${member.number}"
                // Only the exact string "INACTIVE" dims the row. The else branch resets the views,
                // because recycled holders may carry the disabled state of an earlier row.
                if (member.status == "INACTIVE") {
                    binding.nameText.isEnabled = false
                    binding.gaIdText.isEnabled = false
                    binding.inActiveText.show()
                } else {
                    binding.nameText.isEnabled = true
                    binding.gaIdText.isEnabled = true
                    binding.inActiveText.hide()
                }

                // Listeners are set again on each bind so they capture the member now shown in
                // this holder, not an earlier one.
                binding.root.setOnClickListener { onMemberClick(member, it) }
                binding.trashImage.setOnClickListener { onSelectClick(member, it) }
            }
        }
    }
}
