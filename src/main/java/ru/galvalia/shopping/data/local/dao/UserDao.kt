/*
 * Room DAO that stores users and fetches one by email, the one flagged as active, or the one used
 * most recently; each lookup returns null when nothing matches.
 */
package ru.galvalia.shopping.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.galvalia.shopping.data.local.entities.UserEntity

@Dao
interface UserDao {
    /**
     * With a single-object return, only the first row read is returned if several users match.
     */
    @Query("SELECT * FROM user WHERE email = :email")
    suspend fun getUser(email: String): UserEntity?

    @Query("SELECT * FROM user WHERE isActive = 1")
    suspend fun getActiveUser(): UserEntity?

    @Query("SELECT * FROM user ORDER BY lastUsed DESC LIMIT 1")
    suspend fun getLastUser(): UserEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: UserEntity)

    @Query("DELETE FROM user")
    suspend fun clearUsers()
}
