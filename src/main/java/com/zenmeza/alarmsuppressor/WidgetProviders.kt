package com.zenmeza.alarmsuppressor

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

/**
 * 1x1, 1x2 위젯이 함께 쓰는 처리: 갱신은 WidgetUpdater로 그리고, ACTION_TOGGLE 탭은 억제를 켜거나 끈다.
 * 두 크기는 같은 액션을 받으므로 크기를 구분하지 않는다.
 */
abstract class ToggleWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, manager: AppWidgetManager, appWidgetIds: IntArray) {
        // All widgets are redrawn, not only the given ids.
        WidgetUpdater.updateAll(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Toggle taps are consumed here. Every other action goes to super, which dispatches
        // updates to onUpdate.
        if (intent.action == WidgetUpdater.ACTION_TOGGLE) SuppressionController.toggle(context)
        else super.onReceive(context, intent)
    }
}

class Widget1x1Provider : ToggleWidgetProvider()

class Widget1x2Provider : ToggleWidgetProvider()
