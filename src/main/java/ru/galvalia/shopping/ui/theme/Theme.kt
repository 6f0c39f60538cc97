package ru.galvalia.shopping.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.ln

val Red600 = Color(0xFFE53935)
val Yellow600 = Color(0xFFFDD835)

object AppColors {
    val Primary = Color(0xFF2E7D32)
}

object AppSpacing {
    val md = 16.dp
    val lg = 24.dp
}

object AppTextStyles {
    val headLineLarge = TextStyle(fontSize = 32.sp, lineHeight = 40.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * The color at the given tonal elevation level: the theme's tint laid over this color, more of it
 * the higher the level, as Material 3 does for surfaces.
 */
@Composable
fun Color.get(level: Int): Color =
    MaterialTheme.colorScheme.surfaceTint.copy(alpha = (4.5f * ln(level + 1f) + 2f) / 100f).compositeOver(this)

/**
 * A null darkTheme follows the system setting.
 */
@Composable
fun AppTheme(darkTheme: Boolean?, content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (darkTheme ?: isSystemInDarkTheme())
            darkColorScheme(primary = Color(0xFF81C784), surfaceTint = Color(0xFF81C784))
        else
            lightColorScheme(primary = AppColors.Primary, surfaceTint = AppColors.Primary),
        content = content
    )
}
