/*
 * Drives the real MainActivity through Compose test finders under Robolectric, with exact alarms
 * allowed before each test. Each test clicks by the localized string text, then checks
 * AppPreferences, AudioManager and the shadow AlarmManager directly.
 */
package com.zenmeza.alarmsuppressor

import android.app.AlarmManager
import android.media.AudioManager
import androidx.annotation.StringRes
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val context get() = compose.activity

    private fun text(@StringRes id: Int) = context.getString(id)

    @Before
    fun grantExactAlarms() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @Test
    fun buttonStartsAndCancelsASuppression() {
        val audio = context.getSystemService(AudioManager::class.java)
        // An alarm volume of 4 gives cancel a known value to restore, which is checked after the
        // second click.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 4, 0)

        compose.onNodeWithText(text(R.string.suppress_start)).performClick()
        assertEquals(AppPreferences.State.ON, AppPreferences.getState(context))
        // Starting immediately lowers the alarm stream to its minimum, and the status text
        // switches to the ON string.
        assertEquals(audio.getStreamMinVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM))
        compose.onNodeWithText(text(R.string.status_alarm_on)).assertExists()

        compose.onNodeWithText(text(R.string.suppress_cancel)).performClick()
        assertEquals(AppPreferences.State.OFF, AppPreferences.getState(context))
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        compose.onNodeWithText(text(R.string.suppress_start)).assertExists()
    }

    @Test
    fun stateChangedByAWidgetShowsWhenTheScreenComesBack() {
        val app = context.applicationContext
        // Pausing the activity to CREATED and toggling through the application context stands in
        // for a widget tap made while the screen is away. Resuming must fire the ON_RESUME re-read
        // for the ON status to appear.
        compose.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        SuppressionController.toggle(app)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        compose.onNodeWithText(text(R.string.status_alarm_on)).assertExists()
    }

    @Test
    fun pickedThemeIsSaved() {
        compose.onNodeWithText(text(R.string.theme_picker_button_description)).performClick()
        compose.onNodeWithText(text(R.string.theme_name_ocean_deep)).performClick()
        assertEquals("OCEAN_DEEP", AppPreferences.getThemeName(context))
    }

    @Test
    fun restoreTimeSetInThePickerIsSavedShownAndMovesThePendingRestore() {
        // Starting first puts the app in ON with a pending restore alarm, so the time change has
        // an alarm to move.
        compose.onNodeWithText(text(R.string.suppress_start)).performClick()

        // Both time rows have an edit button. Index 0 takes the first match, which is the restore
        // row because it is laid out first.
        compose.onAllNodesWithText(text(R.string.restore_time_edit))[0].performClick()
        // The test treats the first text field of TimeInput as the hour and the second as the
        // minute.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("06")
        fields[1].performTextReplacement("45")
        compose.onNodeWithText(text(R.string.button_ok)).performClick()

        assertEquals(6 to 45, AppPreferences.getRestoreHour(context) to AppPreferences.getRestoreMinute(context))
        compose.onNodeWithText("06:45").assertExists()
        // `single()` fails if rescheduling left more than one alarm. The remaining alarm's trigger
        // time must fall at 06:45.
        val restoreAt = Calendar.getInstance().apply {
            timeInMillis = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.single().triggerAtTime
        }
        assertEquals(6 to 45, restoreAt.get(Calendar.HOUR_OF_DAY) to restoreAt.get(Calendar.MINUTE))
    }
}
