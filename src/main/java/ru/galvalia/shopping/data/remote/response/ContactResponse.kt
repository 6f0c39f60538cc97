/*
 * Server reply carrying the shop's contacts or an error; both fields are nullable because either
 * may be missing.
 */
package ru.galvalia.shopping.data.remote.response

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.dto.ContactDto
import ru.galvalia.shopping.data.remote.enums.Error

data class ContactResponse(
    @Json(name = "error") val error: Error?,
    @Json(name = "contacts") val contacts: List<ContactDto>?
)
