package com.zenmeza.alarmsuppressor.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * 전체 앱의 테마 Composable.
 *
 * [option]으로 5종 팔레트 중 하나를 적용.
 * 기본값은 [ThemeOption.NIGHT_INDIGO] (한밤 인디고).
 */
@Composable
fun OneShotAlarmSuppressorTheme(
    option: ThemeOption = ThemeOption.NIGHT_INDIGO,
    content: @Composable () -> Unit
) {
    // Only bodyLarge is customised in Typography; the other text styles stay at the Material
    // defaults.
    MaterialTheme(
        colorScheme = option.colorScheme,
        typography = Typography,
        content = content
    )
}
