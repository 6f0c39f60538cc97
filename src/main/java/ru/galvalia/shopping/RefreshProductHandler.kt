package ru.galvalia.shopping

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.product.ProductScreenViewModel

/**
 * Reloads the product for the given id, code and barcode, all nullable, then shows
 * "product".
 */
class RefreshProductHandler(
    private val productViewModel: Ref.ObjectRef<ProductScreenViewModel>,
    private val screenController: NavHostController,
) : (Int?, String?, String?) -> Unit {
    override fun invoke(id: Int?, code: String?, barcode: String?) {
        // The refresh starts before navigation, so the product screen opens with the request
        // already made.
        productViewModel.element.refreshProduct(id, code, barcode)
        screenController.navigate("product", ProductNavOptions)
    }
}
