/*
 * Persists the suppressor's settings in one private SharedPreferences file. It holds a three-value
 * state, restore and start times as hour and minute pairs, a saved alarm volume and a theme name.
 * Every accessor opens the file through prefs, and writes use apply. Getters return fixed or
 * caller-given defaults when a key has never been written.
 */
package com.zenmeza.alarmsuppressor

import android.content.Context
import android.content.SharedPreferences

object AppPreferences {

    /**
     * Stored by its enum name, so renaming a constant makes saved values unreadable, and getState
     * then falls back to OFF.
     */
    enum class State { OFF, WAIT, ON }

    private const val PREFS_NAME = "alarm_suppressor_prefs"
    private const val KEY_STATE = "state"
    private const val KEY_RESTORE_HOUR = "restore_hour"
    private const val KEY_RESTORE_MINUTE = "restore_minute"
    private const val KEY_SAVED_ALARM_VOLUME = "saved_alarm_volume"
    private const val KEY_THEME = "theme"
    private const val KEY_START_HOUR = "start_hour"
    private const val KEY_START_MINUTE = "start_minute"
    private const val KEY_USE_SCHEDULED_START = "use_scheduled_start"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // ── state ────────────────────────────────────────────────────────────────

    fun setState(context: Context, value: State) {
        prefs(context).edit().putString(KEY_STATE, value.name).apply()
    }

    fun getState(context: Context): State {
        // A missing state key defers to the legacy boolean on every read, because the migration
        // never writes the new key. For example, an install holding is_suppressing=true reads as
        // ON until setState is first called.
        val name = prefs(context).getString(KEY_STATE, null) ?: return migrateLegacyIsSuppressing(context)
        // A stored name that matches no constant makes valueOf throw, and that is turned into OFF.
        return runCatching { State.valueOf(name) }.getOrDefault(State.OFF)
    }

    /** Falls back to the old boolean key when no state has been saved yet. */
    private fun migrateLegacyIsSuppressing(context: Context): State {
        val wasOn = prefs(context).getBoolean("is_suppressing", false)
        return if (wasOn) State.ON else State.OFF
    }

    // ── restore time ─────────────────────────────────────────────────────────

    fun saveRestoreTime(context: Context, hour: Int, minute: Int) {
        // Hour and minute go into one edit, so both values are applied together. They are stored
        // without range checks.
        prefs(context).edit()
            .putInt(KEY_RESTORE_HOUR, hour)
            .putInt(KEY_RESTORE_MINUTE, minute)
            .apply()
    }

    /**
     * Without a saved value, the restore time reads as 07:00.
     */
    fun getRestoreHour(context: Context): Int =
        prefs(context).getInt(KEY_RESTORE_HOUR, 7)

    fun getRestoreMinute(context: Context): Int =
        prefs(context).getInt(KEY_RESTORE_MINUTE, 0)

    // ── scheduled start ───────────────────────────────────────────────────────

    fun setUseScheduledStart(context: Context, value: Boolean) {
        prefs(context).edit().putBoolean(KEY_USE_SCHEDULED_START, value).apply()
    }

    fun getUseScheduledStart(context: Context): Boolean =
        prefs(context).getBoolean(KEY_USE_SCHEDULED_START, false)

    fun saveStartTime(context: Context, hour: Int, minute: Int) {
        prefs(context).edit()
            .putInt(KEY_START_HOUR, hour)
            .putInt(KEY_START_MINUTE, minute)
            .apply()
    }

    /**
     * Without a saved value, the start time reads as 23:00.
     */
    fun getStartHour(context: Context): Int =
        prefs(context).getInt(KEY_START_HOUR, 23)

    fun getStartMinute(context: Context): Int =
        prefs(context).getInt(KEY_START_MINUTE, 0)

    // ── alarm volume ─────────────────────────────────────────────────────────

    fun saveAlarmVolume(context: Context, volume: Int) {
        prefs(context).edit().putInt(KEY_SAVED_ALARM_VOLUME, volume).apply()
    }

    /**
     * Returns the caller's defaultVolume until a volume has been saved.
     */
    fun getSavedAlarmVolume(context: Context, defaultVolume: Int): Int =
        prefs(context).getInt(KEY_SAVED_ALARM_VOLUME, defaultVolume)

    // ── theme ────────────────────────────────────────────────────────────────

    fun saveThemeName(context: Context, themeName: String) {
        prefs(context).edit().putString(KEY_THEME, themeName).apply()
    }

    /**
     * Returns null when no theme was ever saved, which leaves the default to the caller.
     */
    fun getThemeName(context: Context): String? =
        prefs(context).getString(KEY_THEME, null)
}
