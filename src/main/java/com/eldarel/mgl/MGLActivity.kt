/*
 * Hosts the lead-generation screens and carries out their share actions. onCreate reads the
 * program, name and currency from the launching intent and builds MGLViewModel from them;
 * fragments reach that view model and the public share methods by casting their activity to this
 * class. A share request goes to the view model, and its result drives a loading dialog. On
 * success the result goes to handleShareItem, which sends the text to one app by package, to the
 * clipboard or to a system chooser.
 */
package com.eldarel.mgl

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.DialogHelper
import app.analytics.copyToClipboard
import app.analytics.DialogUtils
import app.analytics.lazyViewModel
import app.analytics.showToast
import app.share2.ShareIntent
import app.wallet.api.Resource
import com.eldarel.garudamiles.MGLViewModel
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import viewmodel.StateHolderOwner
import viewmodel.WalletStateViewModel
import java.io.File

/**
 * The lead-generation (member get lead) page, opened from the card's "share offer" button
 * (DynamicFeature.MglFeature.buildIntent: "arg-mgl", "name", "currency"). The card's barcode
 * (LeadGeneration.cardBarcode) is the masked card id the lead-generation endpoints take. The
 * activity-scoped MGLViewModel is created here, before the graph's fragments look it up.
 */
class MGLActivity : BaseActivity(), StateHolderOwner {

    override val stateHolder: WalletStateViewModel by lazyViewModel { WalletStateViewModel() }

    /**
     * Set once in onCreate and read-only outside this class; reading it before onCreate has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MGLViewModel
        private set

    /**
     * The view model is built before super.onCreate because a restored activity recreates its
     * fragments inside super.onCreate, and those fragments may read viewModel. Missing extras or a
     * missing arg-mgl parcel crash here through the !! operators.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras!!
        @Suppress("DEPRECATION")
        val mgl = extras.getParcelable<CardDetail.LeadGeneration>("arg-mgl")!!
        // An absent name or currency becomes an empty string rather than null.
        val name = extras.getString("name", "")
        val currency = extras.getString("currency", "")
        // ViewModelProvider keeps the view model across configuration changes, so this factory
        // runs only on first creation; after a rotation the existing instance is returned and the
        // freshly read extras are not used.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MGLViewModel(mgl.cardBarcode, mgl, name, currency) as T
        }).get(MGLViewModel::class.java)
        super.onCreate(savedInstanceState)
        setContentView(com.eldarel.tsumoro.mgl.R.layout.activity_mgl)
    }

    /** The WhatsApp share of one item (or of the program when [itemId] is null): tracked link first. */
    fun fetchWhatsAppShareData(maskedProgramId: String, itemId: String?, imageUrl: String?) {
        requestShare(maskedProgramId, itemId, imageUrl, ShareIntent.ShareTarget.WA)
    }

    /** The detail page's WhatsApp button: shares the whole program. */
    fun openStoreDetail(link: String) {
        // Shares the whole program to WhatsApp using the view model's leadGenerationId as the
        // program id, with no item and no image.
        requestShare(viewModel.leadGenerationId.toString(), null, null, ShareIntent.ShareTarget.WA)
    }

    /** The detail page's copy-link button: copies the program's link. */
    fun openStoreLocation(link: String) {
        link.copyToClipboard(this)
        showToast(getString(R.string.message_copy_success))
    }

    /**
     * Each call starts a new observation tied to this activity's lifecycle. The loading dialog
     * shows only while the state is Loading and is dismissed for any other state. Success builds a
     * ShareIntent from the returned caption, share id and link and passes the state's message as
     * the image file path; Error shows the error dialog.
     */
    private fun requestShare(maskedProgramId: String, itemId: String?, imageUrl: String?, target: ShareIntent.ShareTarget) {
        viewModel.requestShareMessage(maskedProgramId, itemId, imageUrl).observe(this) { state ->
            if (state.state is Resource.Loading) showLoadingDialog() else dismissLoadingDialog()
            val res = state.state
            if (res is Resource.Success) {
                val data = res.data
                handleShareItem(ShareIntent(maskedProgramId, data?.caption, data?.shareId, target, data?.link), state.message)
            }
            if (res is Resource.Error) DialogUtils.showError(this, res)
        }
    }

    /** Opens the chosen app (or the clipboard / chooser) with the share text holding the tracked link. */
    fun handleShareItem(item: ShareIntent, imageFilePath: String?) {
        // Prefers the message, falls back to the link, and uses an empty string when both are
        // null.
        val text = item.message ?: item.link.orEmpty()
        when (item.shareWith) {
            ShareIntent.ShareTarget.FB -> shareToApp(item.shareWith, "com.facebook.katana", text)
            ShareIntent.ShareTarget.LINE -> shareToApp(item.shareWith, "jp.naver.line.android", text)
            ShareIntent.ShareTarget.MESSENGER -> shareToApp(item.shareWith, "com.facebook.orca", text)
            ShareIntent.ShareTarget.LINKEDIN -> shareToApp(item.shareWith, "com.linkedin.android", text)
            // Only the WhatsApp branch passes a file, so only it can attach an image.
            ShareIntent.ShareTarget.WA -> shareToApp(item.shareWith, "com.whatsapp", text, imageFilePath)
            ShareIntent.ShareTarget.COPYLINK -> {
                // Copies the link, not the message text.
                item.link.orEmpty().copyToClipboard(this)
                showToast(getString(R.string.message_copy_success))
            }
            ShareIntent.ShareTarget.MORE -> {
                // No package is set, so the chooser lists every app that accepts plain text; if
                // none can start, the exception is only printed.
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
                try {
                    startActivity(Intent.createChooser(sharingIntent, resources.getString(R.string.share)))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * setPackage limits the intent to one app; if that app is not installed, startActivity throws
     * ActivityNotFoundException and the user is offered a download dialog, titled from type.title.
     */
    private fun shareToApp(type: ShareIntent.ShareTarget, packageName: String, text: String, attachedFile: String? = null) {
        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            // this.type is written out because the parameter named type would otherwise shadow the
            // intent's property inside apply.
            this.type = "text/plain"
            attachedFile?.let {
                val photoURI = FileProvider.getUriForFile(
                    this@MGLActivity, "${this@MGLActivity.packageName}.ImageFileProvider", File(it)
                )
                setDataAndType(photoURI, "image/*")
                // Setting the type after setDataAndType clears the data URI again, so the file
                // reaches the target app through EXTRA_STREAM, and the read grant flag lets that
                // app open the URI.
                this.type = "image/*"
                putExtra(Intent.EXTRA_STREAM, photoURI)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            setPackage(packageName)
        }
        try {
            startActivity(sharingIntent)
        } catch (e: ActivityNotFoundException) {
            DialogHelper.showDownloadAppDialog(this, type.title, packageName)
        }
    }
}
