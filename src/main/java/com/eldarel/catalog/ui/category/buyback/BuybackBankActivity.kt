/*
 * Shows a searchable dropdown of bank names loaded from a string-array resource and returns the
 * tapped name to the starting activity. One ArrayAdapter is shared by the list and the search
 * field: each text change filters the adapter, and a tap reads the name from the same filtered
 * adapter. On a tap the name goes into a RESULT_OK intent under KEY_SELECTED_BANK and the activity
 * finishes. The toolbar's up arrow finishes without setting a result.
 */
package com.eldarel.catalog.ui.category.buyback

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.binding2.BuybackBankActivityBinding
import com.eldarel.tsumoro.R
import com.eldarel.tsumoro.catalog.R as CatalogR
import com.eldarel.wallet.base.BaseActivity

class BuybackBankActivity : BaseActivity(), View.OnKeyListener {

    companion object {
        /**
         * Extra key under which the chosen bank name is returned in the result intent.
         */
        const val KEY_SELECTED_BANK = "selectedBank"
    }

    /**
     * Inflated on first access, which happens in onCreate; no locking is used.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        BuybackBankActivityBinding.inflate(layoutInflater)
    }

    /**
     * Inside binding.run the views are receivers, and the trailing Unit makes the block's value
     * match onCreate's return type.
     */
    override fun onCreate(savedInstanceState: Bundle?) = binding.run {
        super.onCreate(savedInstanceState)

        setContentView(root)

        val banks = resources.getStringArray(R.array.banks);

        // This single adapter is used by both the click listener and the search watcher, so both
        // see the same filtered contents.
        val adapter = ArrayAdapter(this@BuybackBankActivity, CatalogR.layout.text_dropdown_item, banks)

        bankList.setAdapter(adapter)
        // The position indexes the filtered list, so adapter.getItem(position) is used instead of
        // banks[position]; for example, after filtering to two matches, position 0 is the first
        // match, not the first bank.
        bankList.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val result = Intent()

            result.putExtras(
                bundleOf(
                    KEY_SELECTED_BANK to adapter.getItem(position)
                )
            )
            setResult(RESULT_OK, result)
            finish()
        }

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(
            ContextCompat.getDrawable(root.context, R.drawable.ic_left_arrow)
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // No result is set on this path, so the caller receives the default RESULT_CANCELED.
        toolbar.setNavigationOnClickListener {
            this@BuybackBankActivity.finish()
        }

        // Keeps the keyboard closed on open, even though the search field is present.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Narrows the bank list to the typed text
        searchBank.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = Unit
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                adapter.filter.filter(s)
            }
        })

        // Last expression of run, giving onCreate its Unit value.
        Unit
    }


    // No key is handled here
    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        return when (view.id) {
            else -> false
        }
    }
}
