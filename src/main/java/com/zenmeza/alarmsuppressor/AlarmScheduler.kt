/*
 * Schedules and cancels two exact wake-up broadcasts, one to RestoreReceiver and one to
 * ActivateReceiver. Each public pair hands a fixed request code and receiver class to the private
 * schedule and cancel helpers. Those two values identify the PendingIntent, so a later schedule
 * call replaces the earlier alarm, and cancel finds it again.
 */
package com.zenmeza.alarmsuppressor

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

object AlarmScheduler {

    /**
     * The restore and activate codes differ, so their PendingIntents never match, and cancelling
     * one leaves the other alarm in place.
     */
    private const val REQUEST_RESTORE = 1001

    fun scheduleRestore(context: Context, triggerAtMillis: Long) {
        schedule(context, triggerAtMillis, REQUEST_RESTORE, RestoreReceiver::class.java)
    }

    fun cancelRestore(context: Context) {
        cancel(context, REQUEST_RESTORE, RestoreReceiver::class.java)
    }

    private const val REQUEST_ACTIVATE = 1002

    fun scheduleActivate(context: Context, triggerAtMillis: Long) {
        schedule(context, triggerAtMillis, REQUEST_ACTIVATE, ActivateReceiver::class.java)
    }

    fun cancelActivate(context: Context) {
        cancel(context, REQUEST_ACTIVATE, ActivateReceiver::class.java)
    }

    private fun schedule(
        context: Context,
        triggerAtMillis: Long,
        requestCode: Int,
        receiverClass: Class<*>
    ) {
        val alarmManager = context.getSystemService(AlarmManager::class.java)

        // Android 12+ (API 31) requires a dedicated permission to schedule exact alarms.
        // Scheduling is skipped when it is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            !alarmManager.canScheduleExactAlarms()
        ) return

        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same code and receiver is
        // reused. Setting it again moves that alarm to the new time instead of adding a second
        // one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent(context, receiverClass),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        try {
            // RTC_WAKEUP reads triggerAtMillis as wall-clock epoch milliseconds and wakes the
            // device. The allow-while-idle variant can also fire while the device is dozing.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                pendingIntent
            )
        } catch (_: SecurityException) {
            // Exact alarms are not permitted; ignore.
        }
    }

    private fun cancel(context: Context, requestCode: Int, receiverClass: Class<*>) {
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so nothing is created
        // just to be cancelled.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent(context, receiverClass),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        ) ?: return
        alarmManager.cancel(pendingIntent)
    }
}
