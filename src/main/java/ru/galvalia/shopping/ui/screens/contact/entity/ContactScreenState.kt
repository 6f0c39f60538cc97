package ru.galvalia.shopping.ui.screens.contact.entity

import ru.galvalia.shopping.domain.models.Contact
import ru.galvalia.shopping.ui.entity.ViewModelState

/**
 * Состояние экрана "Контакты". Хранит данные для отображения
 */
data class ContactScreenState(
    val isLoading: Boolean = false,
    val contacts: List<Contact> = emptyList()
) : ViewModelState
