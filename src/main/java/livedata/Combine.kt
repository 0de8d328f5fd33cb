package livedata

import androidx.lifecycle.LiveData
import livedata.combine.combineThree
import livedata.combine.combineTwo

/**
 * Function form of combineTwo: emits block(a, b) whenever either source changes; a source
 * without a value yet is passed as null through the unchecked cast.
 */
fun <A, B, R> combine2(source1: LiveData<A>, source2: LiveData<B>, block: (A, B) -> R): LiveData<R> =
    source1.combineTwo(source2, block)

/**
 * Function form of combineThree, for three sources.
 */
fun <A, B, C, R> combine3(
    source1: LiveData<A>,
    source2: LiveData<B>,
    source3: LiveData<C>,
    block: (A, B, C) -> R
): LiveData<R> = source1.combineThree(source2, source3, block)
