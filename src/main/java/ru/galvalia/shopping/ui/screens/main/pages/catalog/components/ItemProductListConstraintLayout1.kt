package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrokenImage
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.skydoves.landscapist.glide.GlideImage

import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.components.CartButton
import ru.galvalia.shopping.ui.components.Price

/**
 * Composable that holds product image, description, vendor code, add to cart button, favorites button and price.
 *
 * @param product product
 * @param enabled if true, the product is enabled for purchase
 * @param modifier modifier
 * @param onPurchaseCommit callback that is called when the product quantity is changed.
 * @param onPurchaseDelete callback that is called when the product is removed from the cart.
 * @param onAddToCart callback that is called when the product is added to cart.
 * @param onFavorite callback that is called when the favorites button is clicked.
 * @param onFocus callback that is called when the cart button gets focus.
 */
@Composable
fun ItemProductList(
	product: Product,
	enabled: Boolean,
	modifier: Modifier = Modifier,
	onPurchaseCommit: (Int) -> Unit,
	onPurchaseDelete: () -> Unit,
	onAddToCart: () -> Unit,
	onFavorite: () -> Unit,
	onFocus: () -> Unit
) {
	// Set true when the cart button gains focus and false after a purchase is committed; nothing
	// in this layout reads it, so it changes no placement or styling here.
	var focused by remember { mutableStateOf(false) }

	ConstraintLayout(
		modifier = modifier
	) {
		// Создаем ссылки
		val (image, description, code, vendorCode, priceText, favButton, addToCartButton, spacer) = createRefs()

		// Рассчитываем прозрачность
		val itemAlpha = if (product.isAvailable) 1.0f else 0.5f

		// Изображение продукта
		GlideImage(
			modifier = Modifier
				// Рисуем тень
				.shadow(
					elevation = 1f.dp,
					shape = RoundedCornerShape(12.dp)
				)
				.clip(RoundedCornerShape(12.dp))
				.background(Color.White)
				.size(100.dp)
				.constrainAs(image) {
					// Linking both top and bottom to the parent centres the 100.dp image
					// vertically with an 8.dp inset on each side.
					start.linkTo(parent.start, 8.dp)
					top.linkTo(parent.top, 8.dp)
					bottom.linkTo(parent.bottom, 8.dp)
				},
			imageModel = product.thumbUrl,
			contentScale = ContentScale.Fit,
			alpha = itemAlpha,
			loading = {
				// Placeholder
				Icon(
					imageVector = Icons.Filled.Image,
					contentDescription = "Loading Image",
					tint = MaterialTheme.colorScheme.onSurfaceVariant
				)
			},
			failure = {
				Icon(
					imageVector = Icons.Filled.BrokenImage,
					contentDescription = "Failed to Load Image",
					tint = MaterialTheme.colorScheme.error
				)
			}
		)

		// Название товара
		Text(
			modifier = Modifier.constrainAs(description) {
				start.linkTo(image.end, 8.dp)
				top.linkTo(image.top, 0.dp)
				end.linkTo(favButton.start, 4.dp)
				// fillToConstraints makes the title width exactly the span between the image and
				// the favorites button, so maxLines = 2 with an ellipsis holds long titles inside
				// that span.
				width = Dimension.fillToConstraints
			},
			text = product.titleShort,
			maxLines = 2,
			style = MaterialTheme.typography.bodyMedium,
			color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
			overflow = TextOverflow.Ellipsis
		)

		// Код товара
		Text(
			modifier = Modifier.constrainAs(code) {
				// The code column spans the description, which ends at the favorites button, so the
				// code and vendor code sit under the title.
				start.linkTo(description.start)
				end.linkTo(description.end)
				top.linkTo(description.bottom, -2.dp)
				width = Dimension.fillToConstraints
			},
			text = product.code,
			maxLines = 1,
			minLines = 1,
			overflow = TextOverflow.Ellipsis,
			style = MaterialTheme.typography.labelMedium,
			color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline
		)

		// Артикул
		Text(
			modifier = Modifier.constrainAs(vendorCode) {
				start.linkTo(code.start)
				top.linkTo(code.bottom, -2.dp)
			},
			text = product.vendorCode,
			maxLines = 1,
			minLines = 1,
			overflow = TextOverflow.Ellipsis,
			style = MaterialTheme.typography.bodySmall,
			color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline
		)

		// Price renders only when a price exists; otherwise a Spacer takes the priceText reference
		// so the spacer and cart button constraints that point at priceText still resolve.
		if (product.price != null) {
			// Итоговая цена
			Price(
				modifier = Modifier.constrainAs(priceText) {
					start.linkTo(description.start)
					end.linkTo(description.end)
					// Anchored under the vendor code text, not the description, so the price row
					// moves down when the code texts are taller; the -2.dp margin pulls it slightly
					// upward.
					top.linkTo(vendorCode.bottom, -2.dp)
				},
				price = product.price,
				color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
			)
		} else {
			// Unlike Price, this Spacer is also pinned to the parent bottom, so it fills the gap
			// under the code line instead of keeping a fixed offset.
			Spacer(modifier = Modifier.constrainAs(priceText) {
				start.linkTo(description.start)
				end.linkTo(description.end)
				top.linkTo(code.bottom)
				bottom.linkTo(parent.bottom)
			})
		}

		// Кнопка "Добавить в избранное"
		IconButton(
			modifier = Modifier.constrainAs(favButton) {
				// Top and bottom links centre the favorites button vertically on the row's right
				// edge.
				end.linkTo(parent.end, 4.dp)
				top.linkTo(parent.top)
				bottom.linkTo(parent.bottom)
			},
			onClick = onFavorite,
			content = {
				val favIcon =
					if (product.isFavorite) Icons.Rounded.Favorite else Icons.Rounded.FavoriteBorder

				val iconTint =
					if (product.isFavorite)
						if (product.isAvailable) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
					else
						if (product.isAvailable) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.outline

				Icon(
					imageVector = favIcon,
					contentDescription = "add fav",
					tint = iconTint,
				)
			}
		)

		// This invisible spacer sits between the price and the cart button; the cart button's top
		// is linked to its bottom, which pushes the button toward the row's bottom edge.
		Spacer(modifier = Modifier.constrainAs(spacer) {
			start.linkTo(priceText.end, 8.dp)
			end.linkTo(addToCartButton.start, 8.dp)
			top.linkTo(priceText.bottom)
			bottom.linkTo(parent.bottom, 8.dp)
		})

		// Кнопка "В корзину" - отрисовывается всегда
		CartButton(
			modifier = Modifier
				.constrainAs(addToCartButton) {
					// Pinned to the parent's bottom-right corner with no margin, whatever the
					// price or spacer chain resolves to.
					bottom.linkTo(parent.bottom)
					end.linkTo(parent.end)
					top.linkTo(spacer.bottom)
				},
			enabled = enabled,
			onPurchaseCommit = { purchaseCount ->
				// Снимаем фокус после подтверждения покупки
				focused = false
				onPurchaseCommit.invoke(purchaseCount)
			},
			onPurchaseDelete = onPurchaseDelete,
			onAddToCart = onAddToCart,
			onFocus = {
				focused = true
				onFocus.invoke()
			},
			product = product,
		)
	}
}
