package com.zenmeza.alarmsuppressor

import android.content.Context
import android.media.AudioManager
import java.util.Calendar

/**
 * 알람 억제의 시작, 예약 시작, 복원, 취소를 한곳에서 처리한다.
 * 위젯, 알람 리시버, 메인 화면이 모두 이 객체를 호출하며, 상태가 바뀔 때마다 위젯을 갱신한다.
 */
object SuppressionController {

    /** 위젯 탭: OFF → 시작, WAIT/ON → 취소 */
    fun toggle(context: Context) {
        // Only OFF starts. Both WAIT and ON go to cancel.
        if (AppPreferences.getState(context) == AppPreferences.State.OFF) start(context) else cancel(context)
    }

    /** 예약 시작이 켜져 있으면 시작 시각까지 WAIT, 아니면 바로 음소거한다. */
    fun start(context: Context) {
        if (AppPreferences.getUseScheduledStart(context)) {
            // The start alarm is set before the state becomes WAIT, and the volume is left
            // untouched until it fires.
            AlarmScheduler.scheduleActivate(context, nextStartAt(context))
            setState(context, AppPreferences.State.WAIT)
        } else {
            activate(context)
        }
    }

    /** 지금 음소거: 알람 볼륨을 저장하고 최소로 낮춘 뒤, 복원 시각에 복원 알람을 건다. */
    fun activate(context: Context) {
        val audio = context.getSystemService(AudioManager::class.java)
        // The volume is saved before it is lowered, so restore has the value to return to.
        AppPreferences.saveAlarmVolume(context, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        // Flags 0 means no volume UI and no sound for the change.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMinVolume(AudioManager.STREAM_ALARM), 0)
        // The restore alarm goes at the next restore time, which is always later than now and at
        // most one day ahead.
        AlarmScheduler.scheduleRestore(context, nextRestoreAt(context))
        setState(context, AppPreferences.State.ON)
    }

    /** 저장해 둔 알람 볼륨으로 되돌리고 OFF (저장된 값이 없으면 현재 볼륨 그대로). */
    fun restore(context: Context) {
        val audio = context.getSystemService(AudioManager::class.java)
        val current = audio.getStreamVolume(AudioManager.STREAM_ALARM)
        // If nothing is saved, the fallback is the current volume, so the volume stays unchanged.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, AppPreferences.getSavedAlarmVolume(context, current), 0)
        setState(context, AppPreferences.State.OFF)
    }

    /** WAIT/ON 취소: 두 알람을 모두 취소하고, 음소거 중(ON)이었으면 볼륨도 되돌린다. */
    fun cancel(context: Context) {
        // Both alarms are cancelled whatever the state, so no stray alarm is left behind.
        AlarmScheduler.cancelActivate(context)
        AlarmScheduler.cancelRestore(context)
        // The state is read before being changed. restore sets OFF itself.
        if (AppPreferences.getState(context) == AppPreferences.State.ON) restore(context)
        else setState(context, AppPreferences.State.OFF)
    }

    /** 시각 설정이 바뀐 뒤: ON이면 복원 알람, WAIT이면 시작 알람을 새 시각으로 옮기고 위젯을 갱신한다. */
    fun reschedule(context: Context) {
        when (AppPreferences.getState(context)) {
            AppPreferences.State.ON -> AlarmScheduler.scheduleRestore(context, nextRestoreAt(context))
            AppPreferences.State.WAIT -> AlarmScheduler.scheduleActivate(context, nextStartAt(context))
            // There is no alarm to move in OFF, but widgets are still redrawn to show the new
            // times.
            AppPreferences.State.OFF -> Unit
        }
        WidgetUpdater.updateAll(context)
    }

    private fun setState(context: Context, state: AppPreferences.State) {
        AppPreferences.setState(context, state)
        WidgetUpdater.updateAll(context)
    }

    private fun nextRestoreAt(context: Context): Long =
        nextAt(AppPreferences.getRestoreHour(context), AppPreferences.getRestoreMinute(context))

    private fun nextStartAt(context: Context): Long =
        nextAt(AppPreferences.getStartHour(context), AppPreferences.getStartMinute(context))

    /** 지금 이후 처음 오는 hour:minute (벽시계 시각). */
    private fun nextAt(hour: Int, minute: Int): Long {
        val now = System.currentTimeMillis()
        val at = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Equal to now also counts as past. For example, at 07:10 a time of 07:00 gives tomorrow
        // 07:00, and 07:30 gives today 07:30.
        if (at.timeInMillis <= now) at.add(Calendar.DAY_OF_MONTH, 1)
        return at.timeInMillis
    }
}
