/*
 * Copies user data field by field between the domain User and the stored UserEntity, in both
 * directions, without changing or defaulting any value.
 */
package ru.galvalia.shopping.data.mapper

import ru.galvalia.shopping.data.local.entities.UserEntity
import ru.galvalia.shopping.domain.models.User

fun User.toUserEntity(): UserEntity {
    return UserEntity(
        id = id,
        name = name,
        email = email,
        isActive = isActive,
        isSaved = isSaved,
        lastUsed = lastUsed,
        lastUpdate = lastUpdate,
        orderId = orderId
    )
}

/**
 * Reverses toUserEntity: the same eight fields map one to one, so a round trip keeps every value.
 */
fun UserEntity.toUser(): User {
    return User(
        id = id,
        name = name,
        email = email,
        isActive = isActive,
        isSaved = isSaved,
        lastUsed = lastUsed,
        lastUpdate = lastUpdate,
        orderId = orderId
    )
}
