/*
 * Read-only extension getters with no backing field return the binding's own views on each access,
 * so nothing is cached and each role name and its binding field always give the same view
 * instance.
 */
package app.binding2

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.common.widget.TadaAutoCompleteTextView
import com.google.android.material.button.MaterialButton

/*
 * The input-and-select form (fragment_item_input_n_select) is bound by the digital-product screens
 * under the names of their roles; these name the same views of ItemInputSelectBinding.
 */
val ItemInputSelectBinding.inputEditText: TadaAutoCompleteTextView get() = etInputText
/**
 * Listeners set through nextButton land on btnNext itself, since the getter returns that view and
 * not a wrapper.
 */
val ItemInputSelectBinding.nextButton: MaterialButton get() = btnNext
val ItemInputSelectBinding.phoneBookButton: ImageView get() = bPhoneBook
val ItemInputSelectBinding.dialCodeText: AppCompatTextView get() = tvDialCode
val ItemInputSelectBinding.infoText: TextView get() = tvInfo
val ItemInputSelectBinding.inputLabel: TextView get() = tvInputLabel
val ItemInputSelectBinding.totalPriceText: TextView get() = tvTotalPrice
val ItemInputSelectBinding.variantList: RecyclerView get() = rvVariant
val ItemInputSelectBinding.balanceList: RecyclerView get() = rvBalance
/**
 * Typed as ContentLoadingProgressBar, so callers reach its show and hide methods through this
 * name.
 */
val ItemInputSelectBinding.progressBar: ContentLoadingProgressBar get() = progressBar2
