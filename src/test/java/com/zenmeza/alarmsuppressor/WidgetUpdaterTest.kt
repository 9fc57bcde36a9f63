/*
 * Builds each widget's RemoteViews straight from WidgetUpdater, applies them to real views, and
 * reads the status and time texts for both layouts after seeding state and times.
 */
package com.zenmeza.alarmsuppressor

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetUpdaterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun texts(layout: Int, provider: Class<*>): Pair<String, String> {
        // `apply` inflates the RemoteViews into actual views under a throwaway FrameLayout parent,
        // so the TextViews can be looked up by id.
        val view = WidgetUpdater.buildRemoteViews(context, layout, provider).apply(context, FrameLayout(context))
        return view.findViewById<TextView>(R.id.widget_status).text.toString() to
            view.findViewById<TextView>(R.id.widget_time).text.toString()
    }

    @Test
    fun bothWidgetsShowTheSavedStateAndTimes() {
        AppPreferences.saveRestoreTime(context, 6, 30)
        AppPreferences.saveStartTime(context, 22, 15)
        AppPreferences.setState(context, AppPreferences.State.WAIT)
        // In WAIT, both layouts show the start time, an arrow, then the restore time. For example,
        // 22:15 and 06:30 give "22:15\n↓\n06:30".
        assertEquals("WAIT" to "22:15\n↓\n06:30", texts(R.layout.widget_1x1, Widget1x1Provider::class.java))
        assertEquals("WAIT" to "22:15\n↓\n06:30", texts(R.layout.widget_1x2, Widget1x2Provider::class.java))

        AppPreferences.setState(context, AppPreferences.State.ON)
        // In ON, only the restore time is shown, since muting has already begun.
        assertEquals("ON" to "06:30", texts(R.layout.widget_1x1, Widget1x1Provider::class.java))
        assertEquals("ON" to "06:30", texts(R.layout.widget_1x2, Widget1x2Provider::class.java))
    }
}
