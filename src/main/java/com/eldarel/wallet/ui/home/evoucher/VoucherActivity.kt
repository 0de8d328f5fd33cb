/*
 * Packs e-voucher data from wallet items, cached voucher rows, deep-link style requests or order
 * history into a Bundle, and wraps that Bundle in an Intent for this activity. The activity passes
 * its intent extras to VoucherDetailViewModel, which exposes a source. onCreate reads that source
 * to pick the start screen of the voucher navigation graph: the stacked list when there are
 * several vouchers, the detail screen for exactly one voucher or for a request, and the empty
 * fragment otherwise. VoucherRequest crosses the Bundle as a Parcelable whose write and read order
 * must stay in step.
 */
package com.eldarel.wallet.ui.home.evoucher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.attachment.WalletItem
import app.voucher.VoucherDetailViewModel
import app.evoucher.Voucher as VoucherArg
import com.eldarel.common.model.network.response.OrderHistoryResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.datasource.db.cache.entity.EvoucherEntity
import com.eldarel.wallet.datasource.db.cache.entity.Wallet
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VoucherActivity : BaseActivity() {
    companion object {

        /**
         * Keys compare as plain strings, so the group keys sort "A_" then "B_" then "_", because
         * 'A' (65) and 'B' (66) come before '_' (95) in character order.
         */
        private class GroupOrderComparator : Comparator<Map.Entry<String, List<EvoucherEntity>>> {
            override fun compare(
                o1: Map.Entry<String, List<EvoucherEntity>>?,
                o2: Map.Entry<String, List<EvoucherEntity>>?
            ): Int = compareValues(o1?.key, o2?.key)
        }

        /**
         * A null or single-entry egiftList takes the request branch, so even one e-gift is sent as
         * a VoucherRequest built from the parent's number and mId. Larger lists give one
         * VoucherArg per e-gift that shares the parent's id, image, name and type, with limit and
         * activity flags fixed to false, true and true.
         */
        fun createArgsFromVoucher(item: WalletItem.VoucherItem, isArchive: Boolean) : Bundle {
            val voucher = item.voucher
            val emptySize = (voucher.egiftList?.size ?: 0) <= 1
            return if (emptySize) {
                bundleOf("arg_request" to VoucherRequest(number = voucher.number, mId = voucher.mId, flag = false, token = null, voucherId = null), "arg_archive" to isArchive)
            } else {
                bundleOf (
                    "arg_vouchers" to voucher.egiftList?.map {
                    VoucherArg(
                        id = voucher.id,
                        mId = voucher.mId,
                        number = it.number,
                        image = voucher.imageUrl,
                        expiredDate = it.expiredAt,
                        programName = voucher.name,
                        status = it.status,
                        isReachLimitDailyUsage = false,
                        isProgramActive = true,
                        isMerchantActive = true,
                        evoucherSourceType = voucher.type,
                        failedEvoucherEntityId = it.walletId
                    )
                }, "arg_archive" to isArchive)
            }
        }

        /**
         * Activity is tested before usage, so a voucher that is both active and used lands in
         * "A_". groupBy keeps input order inside each group, so with input [used1, active1,
         * other1, active2] the output is active1, active2, used1, other1. ArrayList(10) only sets
         * the starting capacity.
         */
        fun createArgsFromVouchers(vouchers: List<EvoucherEntity>, cardNumber: String? = null): Bundle {
            // Active vouchers come first, then used ones, then the rest
            val listGroup = vouchers.groupBy {
                when {
                    it.isActive -> "A_"
                    it.isUsed -> "B_"
                    else -> "_"
                }
            }.entries.sortedWith (GroupOrderComparator())

            return bundleOf("arg_vouchers" to listGroup.flatMap {
                it.value
            }.mapTo(ArrayList(10)) {
                VoucherArg(
                    id = it.id,
                    mId = it.mId,
                    number = it.number,
                    image = it.image,
                    expiredDate = it.expiredDate,
                    programName = it.programName,
                    status = it.status,
                    isReachLimitDailyUsage = it.isReachLimitDailyUsage,
                    isProgramActive = it.isProgramActive,
                    isMerchantActive = it.isMerchantActive,
                    evoucherSourceType = it.evoucherSourceType,
                    failedEvoucherEntityId = it.walletId,
                    brand = it.brand
                )
            }, "arg_card_number" to cardNumber)
        }

        /**
         * voucherId is always null on this path, so the request carries no wallet row.
         */
        fun createArgsFromRequest(
            number: String,
            mId: String,
            flag: Boolean,
            token: String?,
            cardNumber: String? = null
        ): Bundle {
            return bundleOf("arg_request" to VoucherRequest(number, mId, flag, token, null), "arg_card_number" to cardNumber)
        }

        /**
         * A null egiftList stores null under "arg_vouchers". Every entry uses the wallet item's id
         * as failedEvoucherEntityId.
         */
        fun createArgsFromWallet(item: Wallet, isArchive: Boolean): Bundle {
            return bundleOf("arg_vouchers" to item.egiftList?.map {
                VoucherArg(
                    id = item.id,
                    mId = item.mId,
                    number = it.number,
                    image = item.image,
                    expiredDate = it.expiredDate,
                    programName = item.programName,
                    status = it.status,
                    isReachLimitDailyUsage = it.isReachLimitDailyUsage,
                    isProgramActive = item.isProgramActive,
                    isMerchantActive = item.isMerchantActive,
                    evoucherSourceType = item.productType,
                    failedEvoucherEntityId = item.id,
                    brand = item.brand
                )
            }, "arg_archive" to isArchive)
        }

        /**
         * An integration without mId or number throws a NullPointerException. A missing id becomes
         * 0. A missing vendor response or integration list gives an empty list. Unlike the other
         * builders, this one adds neither "arg_archive" nor "arg_card_number".
         */
        fun createArgsFromOrderItem(orderItem: OrderHistoryResponse.OrderItem): Bundle {
            return bundleOf("arg_vouchers" to (orderItem.vendorResponse?.integrations?.map {
                VoucherArg(
                    id = it.id ?: 0L,
                    mId = it.mId!!,
                    number = it.number!!,
                    image = orderItem.imageUrl,
                    expiredDate = it.expiredDate,
                    programName = it.programName,
                    status = it.status,
                    evoucherSourceType = orderItem.type,
                    failedEvoucherEntityId = null,
                    brand = it.brand
                )
            } ?: emptyList()))
        }

        /**
         * Pass non-null args if the screen should open normally. With null args the intent has no
         * extras, and the view model reads intent.extras with a non-null assertion.
         */
        fun createIntent(
            context: Context,
            args: Bundle?
        ): Intent = Intent(context, VoucherActivity::class.java).also {
            if (args != null) {
                it.putExtras(args)
            }
        }
    }

    /**
     * Carries what the detail screen needs to load one voucher by number and mId instead of from a
     * ready-made VoucherArg.
     */
    class VoucherRequest(
        val number: String,
        val mId: String,
        val flag: Boolean,
        val token: String?,
        val voucherId: Long?
    ) : Parcelable {
        // Names the e-voucher detail reads: mId is the e-gift (master) id, number the voucher
        // number, flag marks an opening from a deep link whose source is token, voucherId the wallet row.
        val egiftId: String get() = mId
        val voucherNumber: String get() = number
        val walletId: Long? get() = voucherId
        val isFromDeepLink: Boolean get() = flag
        val source: String? get() = token

        /**
         * Fields go out as number, mId, flag as 1 or 0, token, then a presence marker (0 for none,
         * 1 followed by the long) for voucherId. createFromParcel reads in exactly this order, so
         * both sides must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(number)
            dest.writeString(mId)
            dest.writeInt(if (flag) 1 else 0)
            dest.writeString(token)
            if (voucherId == null) {
                dest.writeInt(0)
            }  else {
                dest.writeInt(1)
                dest.writeLong(voucherId)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VoucherRequest> {
                // Both asserted strings were written from non-null properties, so they hold for
                // parcels made by writeToParcel.
                override fun createFromParcel(source: Parcel) = VoucherRequest(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readString(),
                    if (source.readInt() == 0) null else source.readLong()
                )

                override fun newArray(size: Int): Array<VoucherRequest?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Created lazily on first access in onCreate, with the whole extras Bundle passed as the Koin
     * parameter the view model is built from.
     */
    private val viewModel: VoucherDetailViewModel by viewModel { parametersOf(intent.extras!!) }
    /**
     * Kept lazy because the nav host in R.id.container_fragment exists only after setContentView
     * has run.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.container_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_e_voucher_activty)

        // The empty fragment is the fallback start screen. The empty-list case and the else branch
        // keep it.
        val navGraph = navController.navInflater.inflate(R.navigation.voucher_navigation).apply {
            setStartDestination(R.id.emptyFragment)
        }

        when (val source = viewModel.source) {
            is VoucherDetailViewModel.VoucherSource.ListVoucherSource -> {
                val size = source.vouchers.size
                // Three vouchers open the stacked screen with all of them, one voucher opens its
                // detail directly, and zero vouchers keeps the empty fragment with an empty
                // Bundle.
                if (size > 1) {
                    navGraph.setStartDestination(R.id.stackedVoucherFragment)
                    navController.setGraph(navGraph, StackedVoucherFragment.createArgs(source.vouchers))
                } else if (size == 1) {
                    navGraph.setStartDestination(R.id.voucherDetailFragment)
                    navController.setGraph(navGraph, VoucherDetailFragment.createArgs(source.vouchers.first()))
                } else {
                    navController.setGraph(navGraph, Bundle())
                }

            }

            is VoucherDetailViewModel.VoucherSource.RequestVoucherSource -> {
                navGraph.setStartDestination(R.id.voucherDetailFragment)
                // Request sources always go to the detail screen, which receives the
                // VoucherRequest rather than a voucher list.
                navController.setGraph(navGraph, VoucherDetailFragment.createRequestArgs(source.request))
            }

            else -> navController.setGraph(navGraph, Bundle())
        }
    }
}
