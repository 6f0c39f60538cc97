/*
 * A function that maps an order to its id, for keying list items.
 */
package ru.galvalia.shopping.ui.screens.purchases

import ru.galvalia.shopping.domain.models.Order

val orderIdKey = { it: Order -> it.id }
