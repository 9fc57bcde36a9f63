package com.zenmeza.alarmsuppressor.ui.theme

import androidx.annotation.StringRes
import androidx.compose.material3.ColorScheme

import com.zenmeza.alarmsuppressor.R

/**
 * 앱에서 사용자가 선택 가능한 색 테마.
 *
 * [name] ("NIGHT_INDIGO" 등) 형태로 저장되며,
 * [fromName] 함수로 역변환한다.
 *
 * [displayNameRes]는 테마 표시 이름의 문자열 리소스.
 *
 * 컬러 값은 모두 Color.kt에 정의된 스킴을 참조한다.
 */
enum class ThemeOption(
    @StringRes val displayNameRes: Int,
    val colorScheme: ColorScheme
) {
    /**
     * The stored value is the enum name, so renaming an entry breaks the saved choice and falls
     * back to the default.
     */
    NIGHT_INDIGO(R.string.theme_name_night_indigo, NightIndigoScheme),
    SAKURA(R.string.theme_name_sakura, SakuraScheme),
    OCEAN_DEEP(R.string.theme_name_ocean_deep, OceanDeepScheme),
    FOREST_MINT(R.string.theme_name_forest_mint, ForestMintScheme),
    LAVENDER_DREAM(R.string.theme_name_lavender_dream, LavenderDreamScheme);

    companion object {
        /** [name] 값을 받아서 enum으로 복원 (없으면 기본값) */
        fun fromName(name: String?): ThemeOption =
            entries.firstOrNull { it.name == name } ?: NIGHT_INDIGO
    }
}
