package ru.galvalia.shopping

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.product.ProductScreenViewModel

/**
 * Reloads the product for the given catalogId, barcode and storage, all nullable, then shows
 * "product".
 */
class RefreshProductHandler(
    private val productViewModel: Ref.ObjectRef<ProductScreenViewModel>,
    private val screenController: NavHostController,
) : Function3<Int?, String?, String?, Unit> {
    override fun invoke(catalogId: Int?, barcode: String?, storage: String?) {
        // The refresh starts before navigation, so the product screen opens with the request
        // already made.
        productViewModel.element.refreshProduct(catalogId, barcode, storage)
        screenController.navigate("product", ProductNavOptions)
    }
}
