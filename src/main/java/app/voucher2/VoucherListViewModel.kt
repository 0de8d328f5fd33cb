package app.voucher2

import app.archive.ArchiveListFragment
import app.attachment.WalletItem
import com.eldarel.common.model.network.response.VoucherListResponse
import app.livedata.Listing

/** Voucher list whose data source is created lazily on first use. */
internal class VoucherListViewModel : ArchiveListFragment<WalletItem.VoucherItem, List<VoucherListResponse>>() {
  /**
   * The listing is created on first access, after listViewModel is usable. The same Listing
   * instance is then returned on every later call.
   */
  private val voucherList by lazy {
    viewModel.vouchers
  }

  override val dataSource: Listing<WalletItem.VoucherItem, List<VoucherListResponse>> get() {
    return voucherList
  }
}
