/*
 * Runs the app's only screen as Compose UI: it loads state, theme, the scheduled-start flag and
 * both times from AppPreferences into local Compose state, then renders status, time rows, the
 * start/cancel button and a theme dialog. Every edit follows the same order: write to
 * AppPreferences first, update the local copy so the screen recomposes, then call
 * SuppressionController or WidgetUpdater, which read the saved values back. The local `state` is
 * only a mirror: it is refreshed on resume and after the button's toggle, because receivers and
 * widgets change the stored state without touching this screen.
 */
package com.zenmeza.alarmsuppressor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import com.zenmeza.alarmsuppressor.ui.theme.OneShotAlarmSuppressorTheme
import com.zenmeza.alarmsuppressor.ui.theme.ThemeOption

/** 앱의 유일한 화면: 상태, 복원 시각, 예약 시작, 시작/취소 버튼, 테마 선택. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MainScreen() }
    }
}

@Composable
private fun MainScreen() {
    val context = LocalContext.current
    // These values are read once per composition and kept by `remember`. After that, they change
    // only through the assignments below and the resume effect, never by watching preferences.
    var state by remember { mutableStateOf(AppPreferences.getState(context)) }
    var theme by remember { mutableStateOf(ThemeOption.fromName(AppPreferences.getThemeName(context))) }
    var useScheduledStart by remember { mutableStateOf(AppPreferences.getUseScheduledStart(context)) }
    // Times are held as (hour, minute) pairs. For example, 6 to 45 is shown as 06:45 by TimeRow.
    var restoreTime by remember {
        mutableStateOf(AppPreferences.getRestoreHour(context) to AppPreferences.getRestoreMinute(context))
    }
    var startTime by remember {
        mutableStateOf(AppPreferences.getStartHour(context) to AppPreferences.getStartMinute(context))
    }
    var themeDialog by remember { mutableStateOf(false) }

    // 위젯 탭이나 알람으로 상태가 바뀌었을 수 있으므로, 화면이 앞으로 올 때마다 다시 읽는다.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { state = AppPreferences.getState(context) }

    OneShotAlarmSuppressorTheme(theme) {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        stringResource(R.string.app_name),
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.weight(1f)
                    )
                    TextButton(onClick = { themeDialog = true }) {
                        Text(stringResource(R.string.theme_picker_button_description))
                    }
                }

                Text(stringResource(R.string.status_label), style = MaterialTheme.typography.labelLarge)
                Text(
                    stringResource(
                        when (state) {
                            AppPreferences.State.OFF -> R.string.status_alarm_off
                            AppPreferences.State.WAIT -> R.string.status_waiting
                            AppPreferences.State.ON -> R.string.status_alarm_on
                        }
                    ),
                    style = MaterialTheme.typography.headlineSmall
                )

                // Saving must come before `reschedule`, because `reschedule` computes the new
                // trigger time from AppPreferences rather than from `restoreTime`. While ON,
                // picking 06:45 moves the pending restore alarm to the next 06:45. While OFF, only
                // the widgets are redrawn.
                TimeRow(R.string.restore_time_label, restoreTime, R.string.restore_time_edit,
                    R.string.time_picker_title_restore) { hour, minute ->
                    AppPreferences.saveRestoreTime(context, hour, minute)
                    restoreTime = hour to minute
                    SuppressionController.reschedule(context)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.use_scheduled_start_label), modifier = Modifier.weight(1f))
                    // The switch only stores the flag and redraws widgets. It does not change a
                    // current WAIT or ON. The flag takes effect the next time `start` runs from
                    // OFF.
                    Switch(checked = useScheduledStart, onCheckedChange = {
                        AppPreferences.setUseScheduledStart(context, it)
                        useScheduledStart = it
                        WidgetUpdater.updateAll(context)
                    })
                }
                // This has the same save-then-reschedule order as the restore row. Here a pending
                // activate alarm is moved, but only while in WAIT.
                TimeRow(R.string.start_time_label, startTime, R.string.start_time_edit,
                    R.string.time_picker_title_start) { hour, minute ->
                    AppPreferences.saveStartTime(context, hour, minute)
                    startTime = hour to minute
                    SuppressionController.reschedule(context)
                }

                // `toggle` writes the new state to preferences, not to this composable, so the
                // state is read back at once to relabel the button and status.
                Button(
                    onClick = {
                        SuppressionController.toggle(context)
                        state = AppPreferences.getState(context)
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        stringResource(
                            when (state) {
                                // The OFF label depends on the flag because `start` either waits
                                // for the start time or mutes immediately.
                                AppPreferences.State.OFF ->
                                    if (useScheduledStart) R.string.suppress_start_scheduled else R.string.suppress_start
                                AppPreferences.State.WAIT -> R.string.cancel_wait
                                AppPreferences.State.ON -> R.string.suppress_cancel
                            }
                        )
                    )
                }
            }

            if (themeDialog) {
                AlertDialog(
                    onDismissRequest = { themeDialog = false },
                    title = { Text(stringResource(R.string.theme_picker_title)) },
                    text = {
                        Column {
                            // Picking a theme saves its enum name, swaps the theme this screen
                            // wraps in, asks WidgetUpdater to redraw the widgets and closes the
                            // dialog.
                            ThemeOption.entries.forEach { option ->
                                TextButton(onClick = {
                                    AppPreferences.saveThemeName(context, option.name)
                                    theme = option
                                    WidgetUpdater.updateAll(context)
                                    themeDialog = false
                                }) { Text(stringResource(option.displayNameRes)) }
                            }
                        }
                    },
                    confirmButton = {
                        TextButton(onClick = { themeDialog = false }) { Text(stringResource(R.string.button_cancel)) }
                    }
                )
            }
        }
    }
}

/** 라벨, HH:mm 시각, 변경 버튼 한 줄. 변경 버튼은 시각 선택 대화상자를 연다. */
@Composable
private fun TimeRow(
    @StringRes label: Int,
    time: Pair<Int, Int>,
    @StringRes edit: Int,
    @StringRes pickerTitle: Int,
    onPicked: (hour: Int, minute: Int) -> Unit
) {
    // Each TimeRow keeps its own open flag, so the restore and start rows open separate dialogs.
    var picking by remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(label), modifier = Modifier.weight(1f))
        // Hour and minute are zero-padded to two digits, so (6, 5) shows as "06:05".
        Text("%02d:%02d".format(time.first, time.second), style = MaterialTheme.typography.titleLarge)
        TextButton(onClick = { picking = true }) { Text(stringResource(edit)) }
    }
    if (picking) {
        // The dialog closes only after `onPicked` has saved and rescheduled. Cancel or dismiss
        // closes it without calling `onPicked`.
        TimePickerDialog(pickerTitle, time, onDismiss = { picking = false }) { hour, minute ->
            onPicked(hour, minute)
            picking = false
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimePickerDialog(
    @StringRes title: Int,
    time: Pair<Int, Int>,
    onDismiss: () -> Unit,
    onConfirm: (hour: Int, minute: Int) -> Unit
) {
    // The picker starts at the row's current time in 24-hour mode. The dialog is removed from
    // composition on close, so reopening it reads the latest `time` again.
    val pickerState = rememberTimePickerState(time.first, time.second, is24Hour = true)
    // OK hands the picker's hour and minute to `onConfirm` but does not close the dialog itself;
    // TimeRow's callback does.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(title)) },
        text = { TimeInput(pickerState) },
        confirmButton = {
            TextButton(onClick = { onConfirm(pickerState.hour, pickerState.minute) }) {
                Text(stringResource(R.string.button_ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.button_cancel)) }
        }
    )
}
