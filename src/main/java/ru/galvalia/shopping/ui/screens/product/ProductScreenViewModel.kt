/*
 * Backs a product details screen. refreshProduct looks a product up by id, code or barcode and
 * records it in history. It shows the product with its category path, parsed specs and stock, then
 * asks the catalog for an updated copy and shows that as well. Subscriptions opened in init keep
 * the shown product's favorite flag and cart quantity in step with the favorites list and the
 * order. Cart, favorite and buy actions go to the order and favorite use cases, and outcomes reach
 * the UI as one-off events such as messages, opening the cart or a login request.
 */
package ru.galvalia.shopping.ui.screens.product

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.exceptions.InvalidApiKeyException
import ru.galvalia.shopping.domain.interfaces.Status
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase
import ru.galvalia.shopping.domain.use_cases.ManageCatalogUseCase
import ru.galvalia.shopping.domain.use_cases.ManageFavoriteUseCase
import ru.galvalia.shopping.domain.use_cases.ManageHistoryUseCase
import ru.galvalia.shopping.domain.use_cases.ManageOrderUseCase
import ru.galvalia.shopping.ui.entity.ComposeViewModel
import ru.galvalia.shopping.ui.screens.product.entity.ProductScreenEvent
import ru.galvalia.shopping.ui.screens.product.entity.ProductScreenEvent.OpenCart
import ru.galvalia.shopping.ui.screens.product.entity.ProductScreenEvent.RequestLogin
import ru.galvalia.shopping.ui.screens.product.entity.ProductScreenEvent.ShowMessage
import ru.galvalia.shopping.ui.screens.product.entity.ProductScreenState

@HiltViewModel
class ProductScreenViewModel @Inject constructor(
    override val resourcesProvider:    Provider<Resources>,
    private val manageCatalogUseCase:  ManageCatalogUseCase,
    private val manageFavoriteUseCase: ManageFavoriteUseCase,
    private val manageHistoryUseCase:  ManageHistoryUseCase,
    private val manageAccountUseCase:  ManageAccountUseCase,
    private val manageOrderUseCase:    ManageOrderUseCase
) : ComposeViewModel<ProductScreenState, ProductScreenEvent>() {
    override val initialState = ProductScreenState()

    init {
        // If the favorites list holds the shown product, that entry replaces it. Otherwise the
        // shown product is kept but with isFavorite cleared, so a removal made anywhere is
        // reflected. A null product stays null.
        receive(manageFavoriteUseCase.favoriteFlow) { favorites ->
            updateState { copy(product = favorites.find { product?.id == it.id } ?: product?.let { if (it.isFavorite) it.copy(isFavorite = false) else it }) }
        }
        // Works like the favorites subscription: a matching purchase replaces the shown product,
        // otherwise its inCart count is reset to 0.
        receive(manageOrderUseCase.orderFlow) { order ->
            updateState { copy(product = order.purchases.find { product?.id == it.id } ?: product?.let { if (it.inCart != 0) it.copy(inCart = 0) else it }) }
        }
    }

    override fun getStateFromStatus(state: ProductScreenState, status: Status) = when(status) {
        is Status.Loading  -> state.copy(isLoading = true)
        is Status.Finished -> state.copy(isLoading = false)
        is Status.Error -> {
            // The message is captured before branching so the same text reaches RequestLogin after
            // the logout flows finish.
            val message = status.exception.localizedMessage
            // For an invalid API key, logout runs only if the account flow completes without an
            // exception. RequestLogin is sent when the logout flow completes, since onCompletion
            // runs on success and on failure alike. Any other error only shows its message.
            when(status.exception) {
                is InvalidApiKeyException -> manageAccountUseCase.get()
                    .onCompletion { exception ->
                        if (exception == null)
                            receiveResponse(
                                manageAccountUseCase.logout()
                                    .onCompletion {
                                        sendEvent { RequestLogin(message) }
                                    }
                            )
                    }
                    .launchIn(viewModelScope)
                else -> sendEvent { ShowMessage(message) }
            }
            // An error leaves the state unchanged, including isLoading.
            state
        }
    }

    fun refreshProduct(id: Int? = null, code: String? = null, barcode: String? = null) {
        // Only the first non-null key is used, in the order id, code, barcode. For example, id = 5
        // together with a barcode looks the product up by id. With no key at all the screen is
        // cleared.
        when {
            id      != null -> manageCatalogUseCase.getProductById(id)
            code    != null -> manageCatalogUseCase.getProductByCode(code)
            barcode != null -> manageCatalogUseCase.getProductByBarcode(barcode)
            else    -> null
        }?.let { flow ->
            receiveData(flow) { product ->
                if (product == null)
                    clearState()
                else {
                    // History, the immediate display and the catalog refresh are started in this
                    // order. The lookup result appears at once and is replaced if updateProduct
                    // returns a newer copy.
                    receiveStatus(manageHistoryUseCase.addProduct(product))
                    showProduct(product)
                    updateProduct(product)
                }
            }
        } ?: clearState()
    }

    private fun clearState() {
        updateState { copy(product = null, path = listOf(), properties = mapOf()) }
    }

    fun onPurchaseCommit(product: Product, quantity: Int) {
        receiveResponse(manageOrderUseCase.changeQuantity(product, quantity))
    }

    /**
     * The confirmation is shown only when the returned order actually contains the product.
     */
    fun onAddToCart(product: Product) = receiveData(manageOrderUseCase.addProduct(product)) { order ->
        if (order?.purchases?.find { it.id == product.id } != null)
            sendEvent { ShowMessage(getString(R.string.added_to_cart)) }
    }

    /**
     * Only emits the navigation event; the cart itself is not changed here.
     */
    fun onBuyNow(product: Product): Job = sendEvent { OpenCart(product.id) }

    /**
     * Toggles based on the product's current flag. Removal is silent, while adding confirms only
     * when the returned list contains the product.
     */
    fun onFavorite(product: Product) {
        if (product.isFavorite)
            receiveResponse(manageFavoriteUseCase.removeProduct(product))
        else receiveData(manageFavoriteUseCase.addProduct(product)) { favorites ->
            if (favorites?.find { it.id == product.id } != null)
                sendEvent { ShowMessage(getString(R.string.added_to_favorites)) }
        }
    }

    private fun updateProduct(product: Product) {
        // A null result keeps the copy that showProduct already displayed.
        receiveData(manageCatalogUseCase.updateProduct(product)) { product ->
            product?.let { showProduct(it) }
        }
    }

    private fun showProduct(product: Product) {
        // Specs and stock are computed inside the path callback so that product, path, properties
        // and stock land in a single state update.
        receiveData(manageCatalogUseCase.getPath(product.parentId)) { path ->
            val productSpecs = getProductSpecs(product)
            val productStock = getProductStock(product)
            updateState {
                copy(
                    product = product,
                    path = path.orEmpty(),
                    properties = productSpecs,
                    stock = productStock,
                    isLoading = false
                )
            }
        }
    }

    private fun getProductSpecs(product: Product): Map<Int, String> {
        return (
            product.properties.split("\n").mapNotNull {
                // Each line is split at its first colon: the name is the text before it and the
                // value is everything after it. For example, "a: B." gives name "a" and value "b".
                // A line with no colon, or with nothing after the colon, is left whole by both
                // regexes, so it only survives if the whole line equals a known name.
                val name = it.replaceFirst("([^:]+):.+".toRegex(), "$1").lowercase().trim()
                val value = it.replaceFirst("[^:]+:(.+)".toRegex(), "$1").lowercase().trim().removeSuffix(".").trim()

                // Lines whose value is "0", "см" or "от" are dropped.
                if (value != "0" && value !="см" && value !="от")
                   when(name) {
                       "комплектация"  -> Pair(R.string.contains, value)
                       "упаковка"      -> Pair(R.string.packing, value)
                       "материал"      -> Pair(R.string.material, value)
                       "производитель" -> Pair(R.string.manufacturer, value)
                       "возраст"       -> Pair(R.string.age, value)
                       "размер упаковки" -> Pair(R.string.packing_size, value)
                       "размер"        -> Pair(R.string.size, value)
                       else            -> null
                }
                else null
            }.toMutableList().apply {
                // The product code is always added and the other identifiers only when non-blank.
                // A stock string not in the four-number format is shown here as plain text,
                // because getProductStock returns nothing for it. The final filter then removes
                // blank values, such as an empty code.
                add(Pair(R.string.product_code, product.code))
                if (product.vendorCode.isNotBlank()) add(Pair(R.string.vendor_code, product.vendorCode))
                if ((product.barcode).isNotBlank()) add(Pair(R.string.barcode, product.barcode))
                if (product.stock != null && !product.stock.matches("\\d+/\\d+\\+\\d+/\\d+".toRegex())) {
                    add(Pair(R.string.stock, product.stock))
                }
            }.toMap()
        ).filterValues { it.isNotBlank() }.toMap()
    }

    // Stock string has the form "inStock/reservedLocal+reservedOnline/available"
    private fun getProductStock(product: Product): Map<Int, String> {
        // A matching string such as "12/1+2/9" splits into 12, 1, 2 and 9, one value per label. A
        // null stock yields an empty map through orEmpty.
        if (product.stock != null && !product.stock.matches("\\d+/\\d+\\+\\d+/\\d+".toRegex())) {
            return mapOf()
        }

        return (
            product.stock?.split("[/+]".toRegex())?.mapIndexed { index, s ->
                when(index) {
                  0 -> Pair(R.string.stock_info_in_stock, s)
                  1 -> Pair(R.string.stock_info_reserved_local, s)
                  2 -> Pair(R.string.stock_info_reserved_online, s)
                  3 -> Pair(R.string.stock_info_available, s)
                  else -> null
                }
            }.orEmpty()
        ).asSequence().mapNotNull {
            return@mapNotNull if (it != null) Pair(it.first, it.second) else null
        }.filter {
            it.second.isNotBlank()
        }.toMap()
    }

    /**
     * The order subscription in init then resets the shown product's inCart count to 0 once the
     * product leaves the order.
     */
    fun onRemoveFromCart(product: Product) {
        receiveResponse(manageOrderUseCase.removeProduct(product))
    }
}
