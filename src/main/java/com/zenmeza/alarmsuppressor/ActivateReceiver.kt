package com.zenmeza.alarmsuppressor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** 예약 시작 시각에 AlarmScheduler가 깨운다: 지금 음소거를 시작한다. */
class ActivateReceiver : BroadcastReceiver() {
    /**
     * Runs on the main thread; activate saves the volume, mutes, and arms the restore alarm.
     */
    override fun onReceive(context: Context, intent: Intent) {
        SuppressionController.activate(context)
    }
}
