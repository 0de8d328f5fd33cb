/*
 * Holds the state for a membership detail screen. It takes the membership id from the screen
 * arguments, asks the repository to load detail, form and policy data on the IO dispatcher, and
 * derives loading and form-state LiveData from those results. The editable form lives in
 * formFields: updateFormField and validateRequired change entries in place and publish the list
 * again, and buildCustomerRequest turns it into the request body that postForm sends. Image
 * helpers hand off to an uploader whose upload state is exposed as imageState, while the selected
 * option, editing field and photo file are plain holders set and read by the screen.
 */
package com.eldarel.wallet.ui.membership.detail

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.wallet.api.Resource
import app.wallet.api.WalletApi
import com.eldarel.common.model.app.FormField
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.common.model.network.response.PrireTraDetailResponse
import com.eldarel.common.model.network.response.PrireTraFormResponse
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.common.model.network.response.PostFormOpemMembershipResponse
import com.eldarel.wallet.base.BaseViewModel
import io.supercharge.shimmerlayout.ShimmerLayout
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.combine.combineTwo
import app.member.PrireTra
import app.livedata.ApiCall
import network.mapResource
import app.attachment.AttachmentUploader
import app.attachment.PrireTraRepo
import app.attachment.StoreListViewModel
import app.policy.PolicyHelper

class DetailViewModel(arg: Bundle) : BaseViewModel() {

    internal val repository: WalletApi by lazy(ScopeGetLazy(getKoin()._scopeRegistry.rootScope, null, null))
    val prireTra: PrireTra? = arg.getParcelable("arg-priretra")
    /**
     * Uses the parcelled object's id when present; otherwise it reads the int argument, which
     * Bundle.getInt returns as 0 when the key is absent.
     */
    internal val membershipId: Int = prireTra?.id
        ?: arg.getInt("arg-id")
    internal val membershipRepository = PrireTraRepo(scope.coroutineContext)

    internal val cardCache = StoreListViewModel(scope)

    private val fileManager = AttachmentUploader()
    val imageState: MutableLiveData<AttachmentUploader.UploadState> = fileManager.uploadState

    private val formResponse = membershipRepository.formLiveData
    val detailResponse = membershipRepository.detailLiveData
    val detailResponseX: LiveData<PrireTraDetailResponse> = mapResource(detailResponse)
    /**
     * Each non-null detail response unwrapped by mapResource restarts the collector block through
     * switchMap, and any earlier block is dropped.
     */
    val detail = detailResponseX.switchMap {
        liveData(block = DistributorsCollector(it, this@DetailViewModel))
    }
    val loading = detailResponse.combineTwo(detail, LoadingPredicate)
    val formModel = detailResponse.combineTwo(formResponse, UiStateCombiner)

    val formFields = MutableLiveData<List<FormField>>()
    private var selectedOption: String? = null
    private var editingField: FormField? = null
    private var photoFile: File? = null
    val policyLink = membershipRepository.policyLiveData

    fun bindPolicyLink(textView: TextView, layout: ShimmerLayout?): Observer<Resource<PolicyLinkResponse>> {
        return PolicyHelper.PolicyViews.observePolicyState(membershipRepository, textView, layout)
    }

    /**
     * Nothing is returned here; callers observe the repository-backed LiveData exposed above.
     */
    fun loadDetail() {
        scope.launch(Dispatchers.IO) {
            membershipRepository.loadDetail(membershipId)
        }
    }

    fun loadForm() {
        scope.launch(Dispatchers.IO) {
            membershipRepository.loadForm(membershipId)
        }
    }

    fun postForm(accountId: Int?): ApiCall<PostFormOpemMembershipResponse> {
        // The request is built inside the block passed to ApiCall, so it reads formFields as they
        // are when the block runs, and it sends no country code because isForABBCase stays false.
        return ApiCall(context2) {
            val customerRequest = buildCustomerRequest()
            repository.postMembershipDetailForm(
                id = accountId,
                request = customerRequest
            )
        }
    }

    fun readImage(context: Context, uri: Uri): AttachmentUploader.FileFromUri? {
        return fileManager.copyUriToCache(context, uri)
    }

    fun saveImage(context: Context, bitmap: Bitmap, filename: String?): AttachmentUploader.ImageInfo {
        return fileManager.saveCompressedImage(
            context,
            bitmap,
            filename,
            10000000L
        )
    }

    fun setSelectedOption(option: String?) {
        selectedOption = option
    }

    fun getSelectedOption(): String? = selectedOption

    fun updateFormField(
        form: FormField,
        display: String,
        value: String,
        isError: Boolean = false,
        errorMessage: String? = null
    ) {
        // Does nothing while no list has been published yet.
        val currentList = formFields.value as? MutableList<FormField> ?: return
        // Matches on both key and type, so fields that share a key but differ in type are edited
        // separately; no match gives -1, which getOrNull turns into an early return.
        val index = currentList.indexOfFirst { it.key == form.key && it.type == form.type }

        // The matched field object is changed in place and then stored back at the same index.
        val updatedField = currentList.getOrNull(index)?.apply {
            displayValue = display
            this.value = value
            this.isError = isError
            this.error = errorMessage
        } ?: return

        currentList[index] = updatedField
        // Assigning value notifies observers, and as with any setValue call this must run on the
        // main thread.
        formFields.value = currentList
    }

    fun setEditingField(value: FormField?) {
        editingField = value
    }

    fun getEditingField(): FormField? {
        return editingField
    }

    fun setPhotoFile(file: File?) {
        photoFile = file
    }

    fun getPhotoFile(): File? {
        return photoFile
    }

    fun submitForm(context: Context, form: PrireTraFormResponse) {
        scope.launch(Dispatchers.IO, block = CustomerDataFormSetup(form, this, context))
    }

    fun saveFile(context: Context, file: File) {
        fileManager.uploadFile(context, file)
    }

    fun buildCustomerRequest(isForABBCase: Boolean = false): CustomerFormRequest {
        val customerData = mutableListOf<CustomerFormRequest.ValueCustomerData>()
        // These keys are sent as dedicated request properties below, so they are kept out of the
        // generic customerData list.
        val existingItemKeys = setOf("name", "email", "phone", "birthday", "sex", "city")

        // Example: name "Ann", color "red" and city "" produce customerData with only color,
        // because name is a dedicated key and city is blank.
        val uniqueFields = formFields.value
            ?.filter { it.value.isNotBlank() }
            ?.filter { it.key !in existingItemKeys }
            ?: emptyList()

        uniqueFields.forEach {
            customerData.add(
                CustomerFormRequest.ValueCustomerData(
                    it.key,
                    it.value.trim(),
                )
            )
        }

        // The phone number comes from the repository config rather than from any form field.
        val config = membershipRepository.config

        return CustomerFormRequest(
            findFieldValue("name")?.trim(),
            findFieldValue("email")?.trim(),
            config?.phone,
            findFieldValue("birthday")?.trim(),
            findFieldValue("sex")?.trim(),
            findFieldValue("city")?.trim(),
            customerData,
            // Falls back to "ID" when no country code is configured
            if (isForABBCase) {
                // Example: with isForABBCase true and countryCode "MY" the value is "MY"; when
                // isForABBCase is false the value is null whatever the config holds.
                if (config?.countryCode.isNullOrBlank()) "ID" else config?.countryCode
            } else null,
        )
    }

    /**
     * Returns the first field with this key regardless of its type, or null when no list is set or
     * nothing matches.
     */
    fun findFieldValue(key: String): String? {
        val fields = formFields.value as? MutableList<FormField> ?: return null
        return fields.firstOrNull { it.key == key }?.value
    }

    //VALIDATION
    fun validateRequired(): Boolean {
        // A mandatory field counts as invalid when its value is empty or only whitespace.
        val invalidFields = (formFields.value as? MutableList<FormField>)?.let {
            it.filter { it.isMandatory }.filter { it.value.isBlank() }
        } ?: emptyList()
        invalidFields.forEach {
            // Sends each invalid field back with its current values and the error flag set;
            // errorMessage stays null.
            updateFormField(
                form = it,
                display = it.displayValue.orEmpty(),
                value = it.value,
                isError = true,
            )
        }
        // True when no mandatory field is blank, and also when no list has been published.
        return invalidFields.isEmpty()
    }

    /**
     * A snapshot of the detail and form resources plus a loading or finished status for the
     * screen.
     */
    data class FormModel(
        val responseDetail: Resource<PrireTraDetailResponse>?,
        val responseForm: Resource<PrireTraFormResponse>?,
        val status: FormStatus,
    ) {
        enum class FormStatus {
            LOADING, FINISHED
        }
    }

}
