package ru.galvalia.shopping.ui.screens.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenState

/**
 * Показывает бейдж с количеством товаров в заказе.
 * Если включён подсчёт уникальных позиций, показываем число позиций, иначе суммируем поштучно
 */
@OptIn(ExperimentalMaterial3Api::class)
class NavBadgeContent(
    private val state: State<MainScreenState>
) {
    /**
     * The badge reads state.value while composing, so it recomposes whenever the order changes.
     */
    @Composable
    operator fun invoke(scope: BoxScope) {
        Badge {
            val order = state.value.order
            // Example: two purchases with inCart 3 and 1 show 2 in unique mode and 4 otherwise. An
            // empty order shows 0.
            val count = if (state.value.countUnique) order.purchases.size
            else order.purchases.sumOf { it.inCart }
            Text(count.toString())
        }
    }
}
