/*
 * Builds a flow of contact lists, run through requestOn on Dispatchers.IO: any locally stored
 * contacts are offered first, and then the user is refreshed and the contacts are updated for that
 * user. A collector can therefore receive one or two lists.
 */
package ru.galvalia.shopping.domain.use_cases.info

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.galvalia.shopping.domain.interfaces.Response
import ru.galvalia.shopping.domain.interfaces.Response.Companion.requestOn
import ru.galvalia.shopping.domain.interfaces.Response.Companion.response
import ru.galvalia.shopping.domain.models.Contact
import ru.galvalia.shopping.domain.repository.ContactRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class UpdateContactsUseCase @Inject constructor(
    private val contactRepository: ContactRepository,
    private val userRepository: UserRepository
) {
    operator fun invoke(): Flow<Response<List<Contact>>> = requestOn(Dispatchers.IO) {
        // Emit locally stored contacts first, then the refreshed ones
        val cachedContacts = contactRepository.getContacts()
        // An empty local list sends nothing early, so the refreshed list is the first one seen.
        if (cachedContacts.isNotEmpty()) {
            response(cachedContacts)
        }
        val user = userRepository.updateUser()
        // Depends on the user returned by updateUser, so that call must finish first.
        val result = contactRepository.updateContacts(user)
        response(result)
    }
}
