package com.eldarel.wallet.base

/**
 * A fragment that wants the first say on a back press. BaseActivity asks the first one it finds;
 * returning true consumes the press, false lets the activity go back as usual.
 */
interface BackHandler {
    fun handleBack(): Boolean
}
