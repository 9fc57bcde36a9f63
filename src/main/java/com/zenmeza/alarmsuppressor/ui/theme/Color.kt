/*
 * Defines the five Material 3 colour schemes that ThemeOption points to, one per selectable theme.
 * Night Indigo, Ocean Deep and Lavender Dream are built with darkColorScheme, while Sakura and
 * Forest Mint use lightColorScheme. Any role not passed keeps that builder's default, so schemes
 * that skip roles such as onSecondary or errorContainer inherit stock Material values. Only Night
 * Indigo is assembled from named top-level colours; the others use inline literals.
 */
package com.zenmeza.alarmsuppressor.ui.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

// 색상 팔레트 5종.

// ── 1. 한밤 인디고 (Night Indigo) — 기본 ─────────────────────────
val NightIndigo = Color(0xFF1A237E)         // 인디고
/**
 * The named Night Indigo colours are public top-level values, so other code can use them directly
 * outside the scheme.
 */
val NightIndigoLight = Color(0xFF534BAE)    // 인디고 (한 단계 밝음)
val NightIndigoDark = Color(0xFF000051)     // 깊은 남색
val NightAccent = Color(0xFF7986CB)         // 강조색
val NightSurface = Color(0xFF283593)        // 인디고 카드
/**
 * Passed as secondary in NightIndigoScheme. The widget repeats this value as its WAIT accent int,
 * so changing it here does not reach the widget.
 */
val MoonYellow = Color(0xFFFFD54F)          // 달빛 노랑
/**
 * Used for every "on" text role of the default scheme. The widget's time-text colour repeats this
 * value.
 */
val SoftWhite = Color(0xFFE8EAF6)           // 부드러운 흰색

/**
 * Sets no onSecondary, secondaryContainer or error container roles, so those come from
 * darkColorScheme defaults.
 */
internal val NightIndigoScheme = darkColorScheme(
    primary = NightAccent,
    onPrimary = NightIndigoDark,
    primaryContainer = NightIndigo,
    onPrimaryContainer = SoftWhite,
    secondary = MoonYellow,
    background = NightIndigoDark,
    onBackground = SoftWhite,
    surface = NightSurface,
    onSurface = SoftWhite,
    surfaceVariant = NightIndigo,
    onSurfaceVariant = SoftWhite
)

// ── 2. 벚꽃 (Cherry Blossom) ─────────────────────────────────────
internal val SakuraScheme = lightColorScheme(
    primary = Color(0xFFA8456E),
    onPrimary = Color(0xFFFFFFFF),
    primaryContainer = Color(0xFFFFE0E8),
    onPrimaryContainer = Color(0xFF5A2238),
    secondary = Color(0xFFD08FA8),
    onSecondary = Color(0xFFFFFFFF),
    secondaryContainer = Color(0xFFFFE0E8),
    onSecondaryContainer = Color(0xFF5A2238),
    background = Color(0xFFFFF5F7),
    onBackground = Color(0xFF3A1F2A),
    surface = Color(0xFFFFEFF2),
    onSurface = Color(0xFF3A1F2A),
    surfaceVariant = Color(0xFFF5DCE3),
    onSurfaceVariant = Color(0xFF5A2238),
    errorContainer = Color(0xFFFCD7D5),
    onErrorContainer = Color(0xFF7A2020)
)

// ── 3. 심해 (Ocean Deep) ────────────────────────────────────────
internal val OceanDeepScheme = darkColorScheme(
    primary = Color(0xFF4FA0C7),
    onPrimary = Color(0xFF003049),
    primaryContainer = Color(0xFF1E5A7A),
    onPrimaryContainer = Color(0xFFC4E5F5),
    secondary = Color(0xFFFF8E66),
    background = Color(0xFF08141F),
    onBackground = Color(0xFFC4E5F5),
    surface = Color(0xFF122836),
    onSurface = Color(0xFFC4E5F5),
    surfaceVariant = Color(0xFF1E5A7A),
    onSurfaceVariant = Color(0xFFC4E5F5),
    errorContainer = Color(0xFF5A1E1E),
    onErrorContainer = Color(0xFFFFD0CC)
)

// ── 4. 숲 민트 (Forest Mint) ───────────────────────────────────
internal val ForestMintScheme = lightColorScheme(
    primary = Color(0xFF4A8B6C),
    onPrimary = Color(0xFFFFFFFF),
    primaryContainer = Color(0xFFC5E0CF),
    onPrimaryContainer = Color(0xFF1F3D2C),
    secondary = Color(0xFFB58020),
    onSecondary = Color(0xFFFFFFFF),
    secondaryContainer = Color(0xFFFFE5B5),
    onSecondaryContainer = Color(0xFF4A3308),
    background = Color(0xFFF2F7F1),
    onBackground = Color(0xFF1F3D2C),
    surface = Color(0xFFE8F0E5),
    onSurface = Color(0xFF1F3D2C),
    surfaceVariant = Color(0xFFD1DFCB),
    onSurfaceVariant = Color(0xFF1F3D2C),
    errorContainer = Color(0xFFF5D5CC),
    onErrorContainer = Color(0xFF6B2E1A)
)

// ── 5. 라벤더 드림 (Lavender Dream) ────────────────────────────
internal val LavenderDreamScheme = darkColorScheme(
    primary = Color(0xFFB5A3D8),
    onPrimary = Color(0xFF2E1F4A),
    primaryContainer = Color(0xFF7E6CA8),
    onPrimaryContainer = Color(0xFFE8D5F0),
    secondary = Color(0xFFE8C7F0),
    background = Color(0xFF1A1428),
    onBackground = Color(0xFFE8D5F0),
    surface = Color(0xFF261F3A),
    onSurface = Color(0xFFE8D5F0),
    surfaceVariant = Color(0xFF3A2D52),
    onSurfaceVariant = Color(0xFFE8D5F0),
    errorContainer = Color(0xFF5A2030),
    onErrorContainer = Color(0xFFFFCDD2)
)
