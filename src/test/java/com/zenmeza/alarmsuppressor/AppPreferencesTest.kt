/*
 * Checks how AppPreferences reads the stored state: the default, the old boolean key, a value
 * written by `setState`, and an unrecognised name.
 */
package com.zenmeza.alarmsuppressor

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("alarm_suppressor_prefs", Context.MODE_PRIVATE)

    @Test
    fun savedStateFallsBackToTheLegacyKeyAndReadsUnknownNamesAsOff() {
        // With nothing stored, the state reads as OFF. Setting only "is_suppressing" to true then
        // reads as ON.
        assertEquals(AppPreferences.State.OFF, AppPreferences.getState(context))
        prefs.edit().putBoolean("is_suppressing", true).commit()
        assertEquals(AppPreferences.State.ON, AppPreferences.getState(context))

        AppPreferences.setState(context, AppPreferences.State.WAIT)
        assertEquals(AppPreferences.State.WAIT, AppPreferences.getState(context))

        // A "state" string that names no enum entry, here "PAUSED", reads as OFF rather than
        // failing.
        prefs.edit().putString("state", "PAUSED").commit()
        assertEquals(AppPreferences.State.OFF, AppPreferences.getState(context))
    }
}
