/*
 * Hosts the franchisee page and its sharing actions. A Koin module is loaded at the start of
 * onCreate and unloaded in onDestroy, and the view model is resolved lazily from it with the
 * ambassador, name and currency taken from the intent extras. observeShareResult asks the view
 * model for a share message and shows or hides a loading dialog. On success it builds a
 * WhatsApp-channel ShareRequest and hands it to onShareItemSelected. That method sends the text to
 * a fixed app package, the clipboard or the system chooser, and then posts a share-tracking call.
 */
package com.eldarel.franchisee

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.FileProvider
import app.wallet.api.Resource
import com.eldarel.common.model.network.response.ShareAmbassadorResponse
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseActivity
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import share.ShareRequest
import app.analytics.DialogHelper
import app.analytics.DialogUtils
import app.analytics.copyToClipboard
import app.analytics.lazyViewModel
import app.analytics.showToast
import viewmodel.StateHolderOwner
import viewmodel.WalletStateViewModel
import java.io.File

class FranchiseeActivity : BaseActivity(), StateHolderOwner {

    override val stateHolder: WalletStateViewModel by lazyViewModel { WalletStateViewModel() }

    /**
     * Override is enabled so that loading the module again for a new activity instance replaces
     * the earlier definition. The factory uses this activity's stateHolder.
     */
    private val diModule = module {
        // The destructuring order must match the parametersOf order used in the viewModel delegate
        // below.
        viewModel(override = true) { (ambassador: CardDetail.Ambassador, name: String, currency: String) ->
            FranchiseeViewModel(ambassador, name, currency, stateHolder)
        }
    }

    /**
     * The extras are read on first access to viewModel, under the keys "franchisee", "name" and
     * "currency". Missing strings become empty.
     */
    private val viewModel: FranchiseeViewModel by viewModel {
        val bundle = intent.extras!!
        val parentAmbassador = bundle.getSerializable("franchisee") as CardDetail.Ambassador
        parametersOf(parentAmbassador, bundle.getString("name",""),bundle.getString("currency",""))
    }

    private fun logState(state: Resource<*>?) {
        println("state: $state")
    }

    private fun shareViaChooser(message: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message)
        try {
            startActivity(Intent.createChooser(sharingIntent, resources.getString(R.string.share)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun observeShareResult(id: Int, ambassadorId: Int? = null, code: String? = null) {
        viewModel.requestShareMessage(id, ambassadorId, code).observe(this) { shareState ->
            if (shareState.state is Resource.Loading) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }

            if (shareState.state is Resource.Success<*>) {
                val res = (shareState.state as Resource.Success<*>).data as ShareAmbassadorResponse
                // The id falls back to 0 when no ambassadorId was given, and the request's
                // ambassadorId takes the response's shareId.
                val itemShare = ShareRequest(
                    id = ambassadorId ?: 0,
                    link = res.link,
                    text = res.caption,
                    channel = ShareRequest.ShareChannel.WA,
                    ambassadorId = res.shareId
                )
                // The share state's shareMessage is passed as the image file path argument.
                onShareItemSelected(itemShare, shareState.shareMessage)
            }

            if (shareState.state is Resource.Error) {
                DialogUtils.showError(this, shareState.state as Resource.Error)
            }
        }
    }

    private fun shareToApp(
        type: ShareRequest.ShareChannel,
        packageName: String,
        text: String,
        attachedFile: String? = null
    ) {
        // Without a file this is a plain-text send. With one, the file is exposed through this
        // app's ImageFileProvider authority as a content URI in EXTRA_STREAM, and the receiving
        // app is granted read access.
        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            this.type = "text/plain"
            attachedFile?.let {
                val photoURI = FileProvider.getUriForFile(
                    this@FranchiseeActivity,
                    "${this@FranchiseeActivity.packageName}.ImageFileProvider",
                    File(it)
                )
                setDataAndType(photoURI, "image/*")
                this.type = "image/*"
                putExtra(Intent.EXTRA_STREAM, photoURI)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            }
            // Restricting the intent to one package makes startActivity fail when that app is
            // absent, which the catch below handles.
            this.setPackage(packageName)
        }

        try {
            startActivity(sharingIntent)
        } catch (e: ActivityNotFoundException) {
            // Offers to download the missing app for that channel.
            DialogHelper.showDownloadAppDialog(this, type.channelName, packageName)
        }
    }

    fun onShareItemSelected(itemShare: ShareRequest, imageFilePath: String?) {
        val wallet = itemShare.text
        val url = itemShare.link

        val typeName = itemShare.channel

        // Only the WA branch attaches the image file. COPYLINK uses the link, and every other
        // branch sends the caption text.
        when (typeName) {
            ShareRequest.ShareChannel.FB -> {
                shareToApp(typeName, "com.facebook.katana", wallet)
            }
            ShareRequest.ShareChannel.LINE -> {
                shareToApp(typeName, "jp.naver.line.android", wallet)
            }
            ShareRequest.ShareChannel.MESSENGER -> {
                shareToApp(typeName, "com.facebook.orca", wallet)
            }
            ShareRequest.ShareChannel.LINKEDIN -> {
                shareToApp(typeName, "com.linkedin.android", wallet)
            }
            ShareRequest.ShareChannel.COPYLINK -> {
                url.toString().copyToClipboard(this)
                showToast(getString(R.string.message_copy_success))
            }
            ShareRequest.ShareChannel.MORE -> {
                shareViaChooser(wallet)
            }
            ShareRequest.ShareChannel.WA -> {
                shareToApp(typeName, "com.whatsapp", wallet, imageFilePath)
            }
            else -> {
            }
        }

        // Tracking is posted after every channel, including ones that match no branch.
        viewModel.postShareTrack(
            typeName.channelName,
            itemShare.ambassadorId,
            itemShare.id
        ).observe(this, this::onShareTracked)
    }

    private fun onShareTracked(state: Resource<*>) {
    }

    /** The share sheet of the whole franchisee page (not one item). */
    fun showBottomSheet(ambassadorId: Int) {
        com.eldarel.franchisee.detail.sell.FranchiseeShareBottomSheet().apply {
            arguments = com.eldarel.franchisee.detail.sell.FranchiseeShareBottomSheet.createArgs(ambassadorId)
        }.show(supportFragmentManager, "franchisee-share")
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Loaded before anything else in onCreate so the view model definition exists by the time
        // viewModel is first used, and paired with the unload in onDestroy.
        loadKoinModules(diModule)

        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // The light status bar flag needs API 23, so older versions only draw behind the status bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // The translucent flag is cleared and system bar backgrounds are enabled so that the
        // transparent statusBarColor takes effect. Together with the fullscreen layout flag, this
        // lets content draw under the status bar.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
        setContentView(com.eldarel.tsumoro.vf.R.layout.activity_franchisee)

        // The network state is only logged here.
        viewModel.ambassadorNetworkState.observe(this) {
            logState(it)
        }
    }

    override fun onDestroy() {
        unloadKoinModules(diModule)
        super.onDestroy()
    }
}
