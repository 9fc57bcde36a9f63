/*
 * Runs the suppression flow end to end from widget taps, using Robolectric's shadow AlarmManager,
 * AudioManager and AppWidgetManager in place of a device. Taps click the views inside the rendered
 * widget and then drain the main looper so the broadcast reaches the provider. Alarms are fired by
 * hand so the receivers run, and each test then checks the stored state, the alarm volume, the
 * scheduled alarms and the widget text.
 */
package com.zenmeza.alarmsuppressor

import android.app.AlarmManager
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar

/** 위젯 탭에서 알람 발생까지: Robolectric의 AlarmManager, AudioManager, AppWidgetManager가 기기 역할을 한다. */
@RunWith(RobolectricTestRunner::class)
class SuppressionTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val audio = context.getSystemService(AudioManager::class.java)
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    @Before
    fun setUp() {
        // 사용자가 시스템 설정에서 정확한 알람을 허용한 것처럼
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // A minimum of 1 and a starting volume of 5 make muting observable as 5 → 1 and restoring
        // as 1 → 5.
        shadowOf(audio).setStreamMinVolume(1)
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0)
    }

    private fun tap(widgetId: Int, viewId: Int) {
        widgets.getViewFor(widgetId).findViewById<View>(viewId).performClick()
        // Click broadcasts are delivered on the main looper, so nothing reaches the provider until
        // it is idled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fire(alarm: ShadowAlarmManager.ScheduledAlarm) {
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun volume() = audio.getStreamVolume(AudioManager.STREAM_ALARM)

    /** The alarm is set for the next hour:minute after now, within one day. */
    private fun assertNextAt(alarm: ShadowAlarmManager.ScheduledAlarm, hour: Int, minute: Int) {
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(hour to minute, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        val now = System.currentTimeMillis()
        // The trigger time must be strictly after now and at most one day ahead. This matches
        // `nextAt` rolling a past or current time to the following day.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + 24 * 60 * 60 * 1000)
    }

    @Test
    fun widgetToggleMutesUntilTheRestoreAlarm() {
        val widget = widgets.createWidget(Widget1x1Provider::class.java, R.layout.widget_1x1)
        AppPreferences.saveRestoreTime(context, 6, 45)

        tap(widget, R.id.widget_toggle_area)
        assertEquals(AppPreferences.State.ON, AppPreferences.getState(context))
        assertEquals(1, volume())
        // The default of -1 proves that a volume was actually saved rather than the fallback being
        // returned.
        assertEquals(5, AppPreferences.getSavedAlarmVolume(context, -1))
        assertEquals("ON", widgets.getViewFor(widget).findViewById<TextView>(R.id.widget_status).text.toString())
        // While ON, the only scheduled alarm is the restore alarm.
        val restore = alarms.scheduledAlarms.single()
        assertNextAt(restore, 6, 45)

        fire(restore)
        assertEquals(5, volume())
        assertEquals(AppPreferences.State.OFF, AppPreferences.getState(context))
        assertEquals("OFF", widgets.getViewFor(widget).findViewById<TextView>(R.id.widget_status).text.toString())
    }

    @Test
    fun scheduledStartWaitsForTheActivateAlarm() {
        val widget = widgets.createWidget(Widget1x2Provider::class.java, R.layout.widget_1x2)
        AppPreferences.setUseScheduledStart(context, true)
        AppPreferences.saveStartTime(context, 23, 30)

        tap(widget, R.id.widget_toggle_area)
        assertEquals(AppPreferences.State.WAIT, AppPreferences.getState(context))
        assertEquals(5, volume())
        val activate = alarms.scheduledAlarms.single()
        assertNextAt(activate, 23, 30)

        fire(activate)
        assertEquals(AppPreferences.State.ON, AppPreferences.getState(context))
        assertEquals(1, volume())
        // The restore time is never set in this test, so 07:00 is the expected stored default.
        assertNextAt(alarms.scheduledAlarms.single(), 7, 0)
    }

    @Test
    fun toggleFromWaitOrOnCancels() {
        val widget = widgets.createWidget(Widget1x1Provider::class.java, R.layout.widget_1x1)
        AppPreferences.setUseScheduledStart(context, true)
        // With scheduled start on, the first tap goes OFF → WAIT and the second cancels. The
        // cancel must also remove the pending activate alarm.
        tap(widget, R.id.widget_toggle_area)
        tap(widget, R.id.widget_toggle_area)
        assertEquals(AppPreferences.State.OFF, AppPreferences.getState(context))
        assertEquals(emptyList<Any>(), alarms.scheduledAlarms)

        AppPreferences.setUseScheduledStart(context, false)
        // Without scheduled start, the taps go OFF → ON → OFF, and cancelling from ON must put the
        // volume back to 5.
        tap(widget, R.id.widget_toggle_area)
        tap(widget, R.id.widget_toggle_area)
        assertEquals(AppPreferences.State.OFF, AppPreferences.getState(context))
        assertEquals(5, volume())
        assertEquals(emptyList<Any>(), alarms.scheduledAlarms)
    }

    @Test
    fun widgetTimeTapOpensTheApp() {
        val widget = widgets.createWidget(Widget1x2Provider::class.java, R.layout.widget_1x2)
        // Tapping the time text opens MainActivity and must not toggle the suppression.
        tap(widget, R.id.widget_time)
        assertEquals(
            ComponentName(context, MainActivity::class.java),
            shadowOf(context).nextStartedActivity.component
        )
        assertEquals(AppPreferences.State.OFF, AppPreferences.getState(context))
    }
}
