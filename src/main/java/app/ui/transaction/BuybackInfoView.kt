/*
 * Inflates a buyback info layout and keeps four TitleTextView references for account name, account
 * number, phone and email. Each setter writes its string into one of those views and makes that
 * content bold.
 */
package app.ui.transaction

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout
import com.eldarel.tsumoro.R
import com.eldarel.wallet.common.widget.TitleTextView

class BuybackInfoView : FrameLayout {

    /**
     * These are null until bindViews runs from the init block, which runs before any setter can be
     * called.
     */
    private var accountNameView: TitleTextView? = null
    private var accountNumberView: TitleTextView? = null
    private var phoneNumberView: TitleTextView? = null
    private var emailView: TitleTextView? = null

    /**
     * The body of this constructor runs after the property initializers and the init block, so the
     * views are already bound by then.
     */
    constructor(context: Context) : super(context)

    init {
        bindViews(context, null)
    }

    private fun bindViews(context: Context?, attrs: AttributeSet?) {
        inflate(getContext(), R.layout.layout_buyback_info, this)
        accountNameView = findViewById(R.id.tvBuybackAccountName)
        accountNumberView = findViewById(R.id.tvBuybackAccountNumber)
        phoneNumberView = findViewById(R.id.tvBuybackPhoneNumber)
        emailView = findViewById(R.id.tvBuybackEmail)
    }


    /**
     * The content is set first and then styled, on the same view. Calling the setter again
     * replaces the text and reapplies bold.
     */
    fun setAccountName(name: String) {
        accountNameView!!.setContent(name)
        accountNameView!!.setContentStyle(Typeface.BOLD)
    }

    fun setAccountNumber(number: String) {
        accountNumberView!!.setContent(number)
        accountNumberView!!.setContentStyle(Typeface.BOLD)
    }

    fun setEmail(email: String) {
        emailView!!.setContent(email)
        emailView!!.setContentStyle(Typeface.BOLD)
    }

    fun setPhoneNumber(phone: String) {
        phoneNumberView!!.setContent(phone)
        phoneNumberView!!.setContentStyle(Typeface.BOLD)
    }
}
