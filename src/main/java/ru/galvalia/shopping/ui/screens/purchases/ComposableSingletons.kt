package ru.galvalia.shopping.ui.screens.purchases

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImageState
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.components.PulseAnimation
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * ComposableSingletons for PurchasesScreen
 */
object `ComposableSingletons$PurchasesScreenKt` {
    // Screen title
    internal val lambda_1: @Composable () -> Unit = { 
        Text(
            text = stringTranslation(R.string.your_orders),
            style = MaterialTheme.typography.titleLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        ) 
    }
    
    // Back navigation icon
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = stringTranslation(R.string.go_back)
        )
    }
    
    // Loading indicator
    internal val lambda_3: @Composable AnimatedVisibilityScope.() -> Unit = { 
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth()
        ) 
    }
    
    // Horizontal spacer item
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = { 
        Spacer(modifier = Modifier.width(8.dp)) 
    }
    
    // Image loading indicator
    internal val lambda_5: @Composable BoxScope.(GlideImageState.Loading) -> Unit = { state: GlideImageState.Loading ->
        PulseAnimation()
    }
    
    // Horizontal spacer item
    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(8.dp))
    }
}
