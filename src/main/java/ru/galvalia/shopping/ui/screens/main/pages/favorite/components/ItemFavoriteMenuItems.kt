package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

@Composable
fun DeleteIcon() = Icon(painterResource(R.drawable.ic_cart_off), contentDescription = null)

@Composable
fun PurchaseDeleteAction() = Text(stringTranslation(R.string.remove_from_cart))

@Composable
fun RemoveFavoriteIcon() = Icon(painterResource(R.drawable.ic_heart_broken), contentDescription = null)

@Composable
fun RemoveFavoriteAction() = Text(stringTranslation(R.string.remove_from_favorites))
