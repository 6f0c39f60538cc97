package ru.galvalia.shopping.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.galvalia.shopping.data.local.entities.UserEntity

@Dao
interface UserDao {
    /**
     * Nullable: null when no user has this email.
     */
    @Query("SELECT * FROM UserEntity WHERE email = :email")
    suspend fun getUser(email: String): UserEntity?

    @Query("SELECT * FROM UserEntity WHERE isActive = 1")
    suspend fun getActiveUser(): UserEntity?

    @Query("SELECT * FROM UserEntity ORDER BY timestamp DESC")
    suspend fun getLastUser(): UserEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: UserEntity)

    @Query("DELETE FROM UserEntity")
    suspend fun clearUsers()
}
