/*
 * Connects a composable element to the platform autofill service for the given autofill types. A
 * single AutofillNode is created and added to the local autofill tree. Each layout pass updates
 * the node's window bounds. Gaining focus requests autofill for the node and losing focus cancels
 * it. Filled text goes to the caller's onFill.
 */
package ru.galvalia.shopping.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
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
   // The node is built only once, so it reads onFill through this state to call the lambda from
   // the latest composition instead of the first one.
   val currentOnFill by rememberUpdatedState(onFill)
   val autofillNode = remember {
      AutofillNode(
         autofillTypes = autofillTypes.toList(),
         onFill = { currentOnFill(it) },
      )
   }
   // The node is made and registered once while this modifier stays composed, not on every
   // recomposition; it is never removed from the tree here.
   val autofillTree = LocalAutofillTree.current
   remember(autofillTree) { autofillTree += autofillNode }
   val autofill = LocalAutofill.current
   return@composed onGloballyPositioned {
      autofillNode.boundingBox = it.boundsInWindow()
   }.onFocusChanged {
      // With no autofill service available, focus changes do nothing.
      if (autofill != null) {
         if (it.isFocused) autofill.requestAutofillForNode(autofillNode)
         else autofill.cancelAutofillForNode(autofillNode)

      }
   }

}
