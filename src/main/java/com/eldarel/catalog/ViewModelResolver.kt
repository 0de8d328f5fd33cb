package com.eldarel.catalog

import androidx.lifecycle.t0_2
import androidx.lifecycle.y_2
import b70.b_2
import k70.a_2

class ViewModelResolver(
    private val owner: y_2,
    private val qualifier: a_2?,
    private val parameters: (() -> Any)?,
) : () -> t0_2 {

    /**
     * Resolves the CatalogViewModel for the given owner, passing the optional qualifier and
     * parameters through unchanged.
     */
    override fun invoke(): t0_2 {
        return b_2.b(owner, CatalogViewModel::class, qualifier, parameters)
    }
}
