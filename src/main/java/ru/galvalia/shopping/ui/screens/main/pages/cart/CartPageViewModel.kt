/*
 * Keeps the cart screen's state by merging the order, favorites, unique-count preference and
 * catalog flows into CartPageState, and turns user actions into order and favorite use-case calls.
 * Loading and Finished statuses toggle isTransferringData. Errors become message events, except an
 * invalid API key, which triggers a logout and then a login request. Checkout refreshes the order,
 * moves unavailable items to favorites, and emits Checkout only after the order flow no longer
 * holds any of them.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.takeWhile
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.exceptions.InvalidApiKeyException
import ru.galvalia.shopping.domain.interfaces.Status
import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase
import ru.galvalia.shopping.domain.use_cases.ManageCatalogUseCase
import ru.galvalia.shopping.domain.use_cases.ManageFavoriteUseCase
import ru.galvalia.shopping.domain.use_cases.ManageOrderUseCase
import ru.galvalia.shopping.domain.use_cases.ManagePreferencesUseCase
import ru.galvalia.shopping.ui.entity.ComposeViewModel
import ru.galvalia.shopping.ui.screens.main.pages.cart.entity.CartPageEvent
import ru.galvalia.shopping.ui.screens.main.pages.cart.entity.CartPageState

@HiltViewModel
class CartPageViewModel @Inject constructor(
	override val resourcesProvider: Provider<Resources>,
	private val manageOrderUseCase: ManageOrderUseCase,
	private val manageFavoriteUseCase: ManageFavoriteUseCase,
	private val manageAccountUseCase: ManageAccountUseCase,
	manageCatalogUseCase: ManageCatalogUseCase,
	managePreferencesUseCase: ManagePreferencesUseCase
) : ComposeViewModel<CartPageState, CartPageEvent>() {
	override val initialState = CartPageState()

	init {
		// update cart
		receive(manageOrderUseCase.orderFlow) { order ->
			updateState {
				copy(purchases = order.purchases)
			}
		}

		// update favorite state
		receive(manageFavoriteUseCase.favoriteFlow) { favorites ->
			updateState {
				// A purchase found among favorites is replaced by that favorite's product object.
				// A purchase still marked favorite but absent from the list is unmarked, and all
				// others stay unchanged.
				copy(purchases = purchases.map { purchase ->
					val favoriteProduct = favorites.firstOrNull { it.id == purchase.id }
					if (favoriteProduct == null && purchase.isFavorite) {
						purchase.copy(isFavorite = false)
					} else {
						favoriteProduct ?: purchase
					}
				})
			}
		}

		// update has unique
		receive(managePreferencesUseCase.countUniqueFlow) { countUnique ->
			updateState { copy(countUnique = countUnique) }
		}

		// update amount
		receive(manageCatalogUseCase.productFlow) { catalog ->
			updateState {
				// A catalog product with the same id replaces the whole purchase object, so
				// catalog changes show up in the cart.
				copy(purchases = purchases.map { purchase ->
					catalog.firstOrNull { it.id == purchase.id } ?: purchase
				})
			}
		}
	}

	fun refreshCart() = manageOrderUseCase.update().receiveResponse()

	fun onPurchaseCommit(product: Product, quantity: Int) =
		manageOrderUseCase.changeQuantity(product, quantity).receiveResponse()

	fun onPurchaseDelete(purchase: Product) = manageOrderUseCase.removeProduct(purchase).receiveResponse()

	fun onCheckout() = manageOrderUseCase.update().receiveData { order ->
		order?.also {
			updateState { copy(purchases = order.purchases) }

			// This list is captured before anything is moved, because the takeWhile and the
			// Checkout flag below both depend on it.
			val outOfStock = order.purchases.filter { !it.isAvailable }
			if (outOfStock.isNotEmpty()) {
				// With move set, onFavorite deletes each item from the cart once the add succeeds,
				// and its toast is suppressed.
				outOfStock.forEach { product ->
					onFavorite(product, move = true, showToast = false)
				}
			}

			// Collection stops at the first order that has no purchase sharing an id with
			// outOfStock, and onCompletion then sends Checkout. If outOfStock is empty, the first
			// emission already fails the predicate, so Checkout(false) follows at once.
			manageOrderUseCase.orderFlow
				.takeWhile { order -> order.purchases.any { p -> outOfStock.any { o -> o.id == p.id } } }
				.onCompletion { sendEvent { CartPageEvent.Checkout(outOfStock.isNotEmpty()) } }
				.launchIn(viewModelScope)
		}
	}

	fun onOrderConfirmed(order: Order) = sendEvent {
		val priceNumberFormatter = DecimalFormat(
			"###,###.##",
			DecimalFormatSymbols(Locale.ENGLISH).apply {
				decimalSeparator = '.'
				groupingSeparator = Typography.nbsp
			}
		)
		// A null price counts as 0. For example, 2 × 150.5 plus 1 × 1200 gives 1501, which is
		// formatted as "1 501" with a non-breaking space and at most two decimals.
		val total = order.purchases.map { it.price?.times(it.inCart) ?: 0f }.sum()
		val totalText = priceNumberFormatter.format(total)
		// The placeholders are replaced as literal text, not through format arguments.
		val message = getString(R.string.order_confirmed).replace("%d", order.id.toString()).replace("%s", totalText)
		CartPageEvent.OnOrderConfirmed(
			message = message,
			action = getString(R.string.your_orders),
			dismiss = getString(R.string.be_in_touch),
		)
	}

	fun onClearCart() = manageOrderUseCase.clear().receiveResponse()

	fun onFavorite(purchase: Product, move: Boolean = false, showToast: Boolean = true) {
		// A product already in favorites is removed unless it is being moved; otherwise it is
		// added.
		if (purchase.isFavorite && !move) {
			manageFavoriteUseCase.removeProduct(purchase).receiveResponse()
		} else {
			manageFavoriteUseCase.addProduct(purchase).receiveData { favorites ->
				if (favorites?.any { it.id == purchase.id } == true) {
					if (move) onPurchaseDelete(purchase)
					if (showToast) {
						sendEvent {
							CartPageEvent.ShowMessage(
								message = getString(if (move) R.string.moved_to_favorites else R.string.added_to_favorites)
							)
						}
					}
				}
			}
		}
	}

	override fun getStateFromStatus(state: CartPageState, status: Status) = state.run {
		when (status) {
			is Status.Error -> {
				val message = status.exception.localizedMessage
				if (status.exception is InvalidApiKeyException) {
					// Logout runs only if the account fetch completes without error. RequestLogin
					// is sent when logout completes, whether it failed or not.
					manageAccountUseCase.get().onCompletion { error ->
						if (error == null) {
							manageAccountUseCase.logout()
								.onCompletion { sendEvent { CartPageEvent.RequestLogin(message) } }
								.receiveResponse()
						}
					}.launchIn(viewModelScope)
				} else {
					sendEvent { CartPageEvent.ShowMessage(message) }
				}

				// An error returns the state unchanged, including isTransferringData.
				this
			}

			is Status.Finished -> copy(isTransferringData = false)
			is Status.Loading -> copy(isTransferringData = true)
		}
	}
}
