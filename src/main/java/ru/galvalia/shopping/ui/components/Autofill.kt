package ru.galvalia.shopping.ui.components

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(
   autofillTypes: Array<AutofillType>,
   onFill: (String) -> Unit,
) = composed {
   val autofillNode = AutofillNode(
      autofillTypes = autofillTypes.toList(),
      onFill = onFill,
   )
   // Registers the node on every recomposition that rebuilds this modifier; the node is never
   // removed from the tree here.
   LocalAutofillTree.current += autofillNode
   val autofill = LocalAutofill.current
   return@composed onGloballyPositioned {
      // Autofill services need the field's window position to place their suggestions, so it is
      // updated on each layout.
      autofillNode.boundingBox = it.boundsInWindow()
   }.onFocusChanged {
      // No autofill service may be available, in which case focus changes do nothing.
      if (autofill != null) {
         if (it.isFocused) autofill.requestAutofillForNode(autofillNode)
         else autofill.cancelAutofillForNode(autofillNode)

      }
   }

}
