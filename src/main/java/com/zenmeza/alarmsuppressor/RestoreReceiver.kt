package com.zenmeza.alarmsuppressor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** 복원 시각에 AlarmScheduler가 깨운다: 알람 볼륨을 되돌리고 OFF. */
class RestoreReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Restores the saved alarm volume, or leaves it as is if none is saved, and sets OFF.
        SuppressionController.restore(context)
    }
}
