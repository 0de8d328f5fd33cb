package com.eldarel.wallet

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun applicationIsTadaApp() {
        assertTrue(RuntimeEnvironment.getApplication() is TadaApp)
    }
}
