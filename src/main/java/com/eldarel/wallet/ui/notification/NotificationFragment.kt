/*
 * Wires the inbox list to NotificationViewModel: the paged LiveData feeds the adapter, a swipe
 * calls the view model's retry, and the network state drives the refresh spinner. Row clicks come
 * back through the adapter's callback as a ClickAction and are dispatched to the two open methods.
 * Observers use the view lifecycle, so a recreated view subscribes again.
 */
package com.eldarel.wallet.ui.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.wallet.api.Resource
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment2
import com.eldarel.wallet.datasource.db.cache.entity.Notification
import notification.NotificationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The notification inbox (destination notificationFragment): the paged, cached notifications of
 * NotificationViewModel. Opening one marks it read on the server (then in the cache) and opens its
 * content link; the header and placeholder rows open the open-membership screen.
 */
class NotificationFragment : BaseFragment2(R.layout.fragment_notification_inbox) {

    private val viewModel: NotificationViewModel by viewModel()

    /**
     * The adapter is built with the fragment, before any view exists; a SEE_DETAIL click that
     * carries no notification is ignored.
     */
    private val adapter = NotificationAdapter { notification, action ->
        when (action) {
            NotificationAdapter.ClickAction.SEE_DETAIL -> notification?.let { openNotification(it) }
            NotificationAdapter.ClickAction.TO_OPEN_MEMBERSHIP -> openMembership()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.notificationList)
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.notificationRefresh)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter

        refresh.setOnRefreshListener { viewModel.retry.invoke() }
        view.findViewById<Button>(R.id.btReadAll).setOnClickListener { viewModel.readAllNotification() }

        viewModel.pagedNotifications.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The spinner stays on only while the state is Loading; a success or an error both stop
        // it.
        viewModel.networkState.observe(viewLifecycleOwner) { refresh.isRefreshing = it is Resource.Loading }
    }

    private fun openNotification(notification: Notification) {
        // An already-read notification skips the read call.
        if (!notification.isRead) viewModel.readNotification(notification)
        // contentUrl wins; a null or blank one falls back to fallbackUrl, and when both are null
        // or blank nothing is opened.
        val link = notification.contentUrl?.takeIf { it.isNotBlank() }
            ?: notification.fallbackUrl?.takeIf { it.isNotBlank() }
            ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // With no app able to handle the link, nothing opens instead of startActivity throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(requireContext().packageManager) != null) startActivity(intent)
    }

    private fun openMembership() {
        // The screen is named by a class-name string, so the compiler cannot check it; a wrong
        // name only fails when startActivity runs.
        startActivity(Intent().setClassName(requireContext(), "com.eldarel.wallet.ui.activities.PrireTraActivity"))
    }
}
