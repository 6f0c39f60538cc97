/*
 * Room DAO for the contact table: read every row, upsert a list, or delete everything, with no
 * filtering.
 */
package ru.galvalia.shopping.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.galvalia.shopping.data.local.entities.ContactEntity

@Dao
interface ContactDao {
    @Query("SELECT * FROM ContactEntity")
    suspend fun getContacts(): List<ContactEntity>

    /**
     * The key covers all three columns, so re-inserting an identical contact leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContacts(contacts: List<ContactEntity>)

    @Query("DELETE FROM ContactEntity")
    suspend fun clearContacts()
}
