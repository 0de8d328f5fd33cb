/*
 * Decides where online redemption goes for an item by checking the stored member for the item's
 * program. With no stored number it opens the member input sheet. With a number it runs a network
 * membership check and reads the response with MembershipResolver. An active member is cached and
 * the user moves on to point exchange; a not-found, inactive or error result reopens member input.
 * A failed call is passed to PointExchangeSubmitJob. The check runs in the caller's coroutine, and
 * each navigation is launched on Main in the given scope.
 */
package com.eldarel.catalog

import android.os.Bundle
import com.eldarel.catalog.datasource.db.CatalogDatabase
import com.eldarel.catalog.ui.category.pointExchange.MemberInputBottomSheet
import com.eldarel.catalog.ui.category.pointExchange.PointExchangeFragment
import com.eldarel.tsumoro.catalog.R
import com.eldarel.tsumoro.R as AppR
import com.eldarel.wallet.datasource.db.cache.entity.Item
import com.eldarel.wallet.base.navigateTo as navigateSafely
import app.analytics.showMessage
import app.membership.MembershipResolver
import app.membership.MembershipResolver.MembershipResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.wallet.api.Resource
import app.wallet.api.safeNetworkCall
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.getKoin

internal class RedemptionCheckCoroutine(
    private val activity: CatalogActivity,
    private val item: Item,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Resolve the database from the root dependency scope
        val database: CatalogDatabase = activity.getKoin()._scopeRegistry.rootScope.get(CatalogDatabase::class, null, null)
        // A null member or a member without a number both lead to the member input sheet.
        val member = database.getMilesMemberDao().findLatestMember(item.programId, item.id)
        if (member?.number == null) {
            navigateFromMain(
                scope = scope,
                activity = activity,
                actionId = R.id.action_onlineRedemptionFragment_to_memberInputBottomSheet,
                args = MemberInputBottomSheet.createArguments(item),
            )
        } else {
            // Only a Success resource is resolved; any other resource goes to the else branch
            // below.
            val resource = safeNetworkCall(CheckGarudaMilesMemberCall(activity, member))
            if (resource is Resource.Success) {
                val result = MembershipResolver.resolve(resource.data, item.programId, item.id)
                // Not-found and inactive members get the same recovery path: the user re-enters
                // their member details.
                if (result == MembershipResult.NotFound ||
                    result == MembershipResult.Inactive
                ) {
                    navigateFromMain(
                        scope = scope,
                        activity = activity,
                        actionId = R.id.action_onlineRedemptionFragment_to_memberInputBottomSheet,
                        args = MemberInputBottomSheet.createArguments(item),
                    )
                } else if (result is MembershipResult.Error) {
                    // On an error the message shows the exception's reason after a newline, and
                    // member input still opens so the user can retry.
                    result.e.printStackTrace()
                    activity.showMessage(
                        activity.getString(AppR.string.something_went_wrong) + "\nreason: " + result.e.message
                    )
                    navigateFromMain(
                        scope = scope,
                        activity = activity,
                        actionId = R.id.action_onlineRedemptionFragment_to_memberInputBottomSheet,
                        args = MemberInputBottomSheet.createArguments(item),
                    )
                } else if (result is MembershipResult.Active) {
                    // Storing the active member first lets the next check find it through
                    // findLatestMember.
                    database.getMilesMemberDao().insert(result.result)
                    navigateFromMain(
                        scope = scope,
                        activity = activity,
                        actionId = R.id.action_onlineRedemptionFragment_to_catalogPointExchangeNavigation,
                        args = PointExchangeFragment.newInstance(item, result.result)
                    )
                }
                // This runs in the caller's context right after the navigation is launched, so it
                // does not wait for the Main block, which also dismisses the dialog.
                activity.loadingDialog?.dismiss()
            } else {
                scope.launch(Dispatchers.Main, block = PointExchangeSubmitJob(activity, resource))
            }
        }
    }
}

/**
 * Dialog dismissal and navigation touch the UI, so both are launched on Main. The helper returns
 * at once without waiting for them.
 */
private fun navigateFromMain(
    scope: CoroutineScope,
    activity: CatalogActivity,
    actionId: Int,
    args: Bundle?
) {
    scope.launch(Dispatchers.Main) {
        activity.loadingDialog?.dismiss()
        activity.navController.navigateSafely(actionId, args)
    }
}
