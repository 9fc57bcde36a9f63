package com.zenmeza.alarmsuppressor

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager
import java.io.File

/**
 * Starts the app under Robolectric, its Android host here (README: `mvn test -Dtest=AppStart`; not part of
 * the test run): the real MainActivity, exact alarms granted as a user would, one 1x1 and one 1x2 widget
 * placed, and a PNG of the screen and of each widget saved under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    /**
     * The view must already be laid out, because a zero width or height makes createBitmap throw.
     */
    private fun save(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, so target/ must exist there.
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/$name.png")
    }

    /** A widget's view laid out at its cell size, as a launcher would. */
    private fun widget(view: View, widthDp: Int, heightDp: Int): View {
        // For example, 80 dp at density 2.0 gives 160 px.
        val density = view.resources.displayMetrics.density
        val width = (widthDp * density).toInt()
        val height = (heightDp * density).toInt()
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        return view
    }

    @Test
    fun start() {
        // Granted before the activity starts, as a user would have done in settings.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val widgets = shadowOf(AppWidgetManager.getInstance(activity))
        val small = widgets.createWidget(Widget1x1Provider::class.java, R.layout.widget_1x1)
        val tall = widgets.createWidget(Widget1x2Provider::class.java, R.layout.widget_1x2)
        // Runs the main looper so widget updates posted during setup are applied before drawing.
        shadowOf(Looper.getMainLooper()).idle()

        save(activity.window.decorView, "screen")
        save(widget(widgets.getViewFor(small), 80, 80), "widget_1x1")
        // The 1x2 widget is taller, so it is laid out at 80 by 170 dp.
        save(widget(widgets.getViewFor(tall), 80, 170), "widget_1x2")
    }
}
