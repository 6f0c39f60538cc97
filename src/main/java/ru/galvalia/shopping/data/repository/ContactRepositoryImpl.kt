/*
 * Mirrors the server's contact list in local storage and returns it as domain Contact objects.
 * updateContacts fetches contacts for the user and throws on a reported error. On a non-empty list
 * it replaces the stored rows with entries whose type codes and social handles are normalized.
 * getContacts only reads what is stored.
 */
package ru.galvalia.shopping.data.repository

import javax.inject.Inject
import ru.galvalia.shopping.data.local.LocalDatabase
import ru.galvalia.shopping.data.local.entities.ContactEntity
import ru.galvalia.shopping.data.remote.GalvaLiaApi
import ru.galvalia.shopping.data.remote.dto.ContactDto
import ru.galvalia.shopping.data.remote.request.ContactRequest
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.models.Contact
import ru.galvalia.shopping.domain.models.User
import ru.galvalia.shopping.domain.repository.ContactRepository

class ContactRepositoryImpl @Inject constructor(
    private val db: LocalDatabase,
    private val api: GalvaLiaApi
) : ContactRepository {

    override suspend fun getContacts(): List<Contact> {
        return db.contactDao.getContacts().map { it.from() }
    }

    override suspend fun updateContacts(user: User): List<Contact> {
        val response = api.contactRequest(
            request = ContactRequest(user.id)
        )

        response.error?.let {
            throw LocalizedException.fromError(it)
        }

        val contacts = response.contacts
        // An empty or missing list leaves stored contacts untouched and returns them.
        if (contacts.isNullOrEmpty()) return getContacts()
        // Clear-then-insert replaces the whole table, so contacts absent from the response are
        // dropped.
        db.contactDao.clearContacts()
        db.contactDao.insertContacts(contacts.map { it.to() })
        return db.contactDao.getContacts().map { it.from() }
    }

    private fun ContactEntity.from(): Contact {
        return Contact(
            type = type,
            title = title,
            data = data
        )
    }

    private fun Contact.to(): ContactEntity {
        return ContactEntity(
            type = type,
            title = title,
            data = data
        )
    }

    private fun ContactDto.to(): ContactEntity {
        // Server type codes are renamed to the app's names, and unknown codes pass through
        // unchanged.
        val typeRaw = when (type) {
            "tel" -> "phone"
            "adres" -> "address"
            "time" -> "schedule"
            "email" -> "email"
            "site" -> "website"
            "vk" -> "vk"
            "tg" -> "telegram"
            "about" -> "about"
            else -> type
        }
        return ContactEntity(
            type = typeRaw,
            title = title,
            data = if (type == "tg")
                "@${data
                    .replace("https://t.me/", "")
                    .replace("https://telegram.me/", "")
                    .replace('.', '_')
                    .replace("/", "")
                }"
            else if (type == "vk")
                "@${data
                    .replace("https://vk.com/", "")
                    .replace('.', '_')
                    .replace("/", "")
                }"
            else data
        )
    }
}
