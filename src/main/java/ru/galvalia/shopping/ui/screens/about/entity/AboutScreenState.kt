/*
 * About screen state: a loading flag, false by default, and contact info, null by default.
 */
package ru.galvalia.shopping.ui.screens.about.entity

import ru.galvalia.shopping.domain.models.Contact
import ru.galvalia.shopping.ui.entity.ViewModelState

data class AboutScreenState(
    val isLoading: Boolean = false,
    val info: Contact? = null
) : ViewModelState
