/*
 * Opens a product by passing the id, code and barcode, any of which may be null, to the product
 * view model and then navigating to the product route.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.product.ProductScreenViewModel

class ProductOpenAction(
    private val productViewModel: Ref.ObjectRef<ProductScreenViewModel>,
    private val screenController: NavHostController,
) : (Int?, String?, String?) -> Unit {

    override fun invoke(id: Int?, code: String?, barcode: String?) {
        // Throws UninitializedPropertyAccessException while the reference is still empty, before
        // any refresh or navigation happens.
        val viewModel = productViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property productViewModel has not been initialized")
        viewModel.refreshProduct(id, code, barcode)
        screenController.navigate("product")
    }

}
