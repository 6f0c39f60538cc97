/*
 * Provides two shared wrapper lambdas that only call the inner text field they receive, adding
 * nothing around it.
 */
package ru.galvalia.shopping.ui.components

import androidx.compose.runtime.Composable

internal val ComposableSingletonsInputTextFieldKt = ComposableSingletonsInputTextFieldKt()

@Suppress("LocalVariableName")
class ComposableSingletonsInputTextFieldKt {
    @Suppress("NonSkippableComposable")
    internal val `lambda-1`: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
        innerTextField()
    }

    // Same body as lambda-1, but a separate instance.
    @Suppress("NonSkippableComposable")
    internal val `lambda-2`: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
        innerTextField()
    }
}
