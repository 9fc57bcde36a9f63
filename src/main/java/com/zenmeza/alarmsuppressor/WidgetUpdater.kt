/*
 * Builds the home-screen widget views for two layouts from the stored state, theme and schedule
 * times, and pushes them to every placed instance. updateAll finds the placed widgets for each
 * provider and calls buildRemoteViews once per widget id. buildRemoteViews reads AppPreferences on
 * each call and picks background, status text, icon tint and time text from the state. It also
 * attaches two taps: a toggle broadcast back to the provider class and an activity launch of
 * MainActivity.
 */
package com.zenmeza.alarmsuppressor

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.zenmeza.alarmsuppressor.ui.theme.ThemeOption

/**
 * 홈 화면 위젯(1x1, 1x2)을 현재 상태와 테마에 맞춰 갱신한다.
 *
 * 아이콘 색상은 상태에 따라 setColorFilter로 동적으로 변경한다.
 *   - OFF  : ic_moon_outline, 연한 인디고
 *   - WAIT : ic_moon, 노랑
 *   - ON   : ic_moon, 흰색
 */
object WidgetUpdater {

    /**
     * Set as the action of the toggle broadcast that each widget's tap area sends to its own
     * provider class.
     */
    const val ACTION_TOGGLE = "com.zenmeza.alarmsuppressor.WIDGET_TOGGLE"

    /**
     * If no widgets of a size are placed, getAppWidgetIds returns an empty array and that provider
     * is skipped.
     */
    fun updateAll(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        listOf(
            Widget1x1Provider::class.java to R.layout.widget_1x1,
            Widget1x2Provider::class.java to R.layout.widget_1x2
        ).forEach { (providerCls, layoutRes) ->
            val ids = manager.getAppWidgetIds(ComponentName(context, providerCls))
            ids.forEach { id ->
                val views = buildRemoteViews(context, layoutRes, providerCls)
                manager.updateAppWidget(id, views)
            }
        }
    }

    /**
     * Holds no state of its own and derives everything from AppPreferences, so calling it again
     * after a preference change is enough to refresh. providerClass decides the broadcast target
     * and both request codes.
     */
    fun buildRemoteViews(
        context: Context,
        layoutRes: Int,
        providerClass: Class<*>
    ): RemoteViews {
        val views = RemoteViews(context.packageName, layoutRes)

        // 상태에 따른 배경/텍스트/아이콘 색상
        val state = AppPreferences.getState(context)
        // An unknown or missing stored theme name falls back to NIGHT_INDIGO in fromName.
        val theme = ThemeOption.fromName(AppPreferences.getThemeName(context))
        val useScheduledStart = AppPreferences.getUseScheduledStart(context)
        val startHour = AppPreferences.getStartHour(context)
        val startMinute = AppPreferences.getStartMinute(context)
        val endHour = AppPreferences.getRestoreHour(context)
        val endMinute = AppPreferences.getRestoreMinute(context)

        // 1) 배경 drawable: 상태 × 테마별
        val bgRes = when (state) {
            AppPreferences.State.OFF -> offBgFor(theme)
            // WAIT and ON share the active background; only OFF uses the off variant.
            AppPreferences.State.WAIT, AppPreferences.State.ON -> activeBgFor(theme)
        }
        // setInt invokes the named view method remotely, so the string must match a real View
        // method name exactly.
        views.setInt(R.id.widget_root, "setBackgroundResource", bgRes)

        // 2) 상태 텍스트 + 글자색
        val statusText = when (state) {
            AppPreferences.State.OFF -> R.string.widget_status_off
            AppPreferences.State.WAIT -> R.string.widget_status_wait
            AppPreferences.State.ON -> R.string.widget_status_on
        }
        views.setTextViewText(R.id.widget_status, context.getString(statusText))
        val textColor = when (state) {
            AppPreferences.State.OFF -> COLOR_TEXT_BRIGHT
            // WAIT is the only state whose status text uses the yellow accent.
            AppPreferences.State.WAIT -> COLOR_ACCENT_WAIT
            AppPreferences.State.ON -> COLOR_TEXT_BRIGHT
        }
        views.setTextColor(R.id.widget_status, textColor)

        // 3) 아이콘 - 상태별 drawable + 색상 필터
        val (iconRes, iconColor) = when (state) {
            AppPreferences.State.OFF  -> R.drawable.ic_moon_outline to COLOR_ICON_OFF
            AppPreferences.State.WAIT -> R.drawable.ic_moon to COLOR_ACCENT_WAIT
            AppPreferences.State.ON   -> R.drawable.ic_moon to COLOR_TEXT_BRIGHT
        }
        views.setImageViewResource(R.id.widget_icon, iconRes)
        // The colour filter tints the drawable with the ARGB int, so the same ic_moon shows yellow
        // in WAIT and white in ON.
        views.setInt(R.id.widget_icon, "setColorFilter", iconColor)

        // 4) 시각 텍스트
        val start = "%02d:%02d".format(startHour, startMinute)
        val end = "%02d:%02d".format(endHour, endMinute)
        // OFF shows the full range only when scheduled start is on; for example 23:00 to 07:30
        // gives "23:00\n↓\n07:30", otherwise just "07:30". WAIT always shows the range and ON only
        // the end time.
        val timeText = when (state) {
            AppPreferences.State.OFF -> {
                if (useScheduledStart) "$start\n↓\n$end" else end
            }
            AppPreferences.State.WAIT -> "$start\n↓\n$end"
            AppPreferences.State.ON -> end
        }
        views.setTextViewText(R.id.widget_time, timeText)
        views.setTextColor(R.id.widget_time, COLOR_TEXT_DIM)

        // 5) 클릭 → 브로드캐스트로 토글
        val toggleIntent = Intent(context, providerClass).apply {
            action = ACTION_TOGGLE
        }
        // FLAG_IMMUTABLE sets the mutability that recent Android versions require, and
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent adopt this intent's
        // contents.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // The request code is keyed to the provider class, so the two sizes get separate
        // PendingIntents. All instances of one size share one, since the widget id is not in the
        // intent.
        val pending = PendingIntent.getBroadcast(context, providerClass.hashCode(), toggleIntent, flags)
        views.setOnClickPendingIntent(R.id.widget_toggle_area, pending)

        // 6) 시간 텍스트는 클릭 시 앱 진입
        val openApp = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP
            // reuses an existing MainActivity by clearing activities above it.
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val openPending = PendingIntent.getActivity(
            context,
            providerClass.hashCode() + 1,
            openApp,
            flags
        )
        views.setOnClickPendingIntent(R.id.widget_time, openPending)

        return views
    }

    /** 테마별 ON/WAIT 배경 drawable */
    private fun activeBgFor(theme: ThemeOption): Int = when (theme) {
        // The when is exhaustive over ThemeOption, so adding a theme fails to compile until both
        // this mapping and offBgFor get a drawable.
        ThemeOption.NIGHT_INDIGO   -> R.drawable.widget_bg_active_night_indigo
        ThemeOption.SAKURA         -> R.drawable.widget_bg_active_sakura
        ThemeOption.OCEAN_DEEP     -> R.drawable.widget_bg_active_ocean_deep
        ThemeOption.FOREST_MINT    -> R.drawable.widget_bg_active_forest_mint
        ThemeOption.LAVENDER_DREAM -> R.drawable.widget_bg_active_lavender_dream
    }

    /** 테마별 OFF 배경 drawable */
    private fun offBgFor(theme: ThemeOption): Int = when (theme) {
        ThemeOption.NIGHT_INDIGO   -> R.drawable.widget_bg_off_night_indigo
        ThemeOption.SAKURA         -> R.drawable.widget_bg_off_sakura
        ThemeOption.OCEAN_DEEP     -> R.drawable.widget_bg_off_ocean_deep
        ThemeOption.FOREST_MINT    -> R.drawable.widget_bg_off_forest_mint
        ThemeOption.LAVENDER_DREAM -> R.drawable.widget_bg_off_lavender_dream
    }

    /* ───── 색상 상수 ───── */
    private const val COLOR_TEXT_BRIGHT = 0xFFFFFFFF.toInt()     // 흰색 (OFF/ON 상태 텍스트, ON 아이콘)
    /**
     * Same ARGB as SoftWhite in Color.kt. These are plain ints for RemoteViews, so editing the
     * Compose palette does not change the widget.
     */
    private const val COLOR_TEXT_DIM    = 0xFFE8EAF6.toInt()     // 시간 텍스트
    /**
     * Same ARGB as MoonYellow in Color.kt; the two are kept equal only by hand.
     */
    private const val COLOR_ACCENT_WAIT = 0xFFFFD54F.toInt()     // 노랑 (WAIT 상태 텍스트/아이콘)
    private const val COLOR_ICON_OFF    = 0xFF9FA8DA.toInt()     // 연한 인디고 outline (OFF 아이콘)
}
