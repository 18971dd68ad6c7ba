package com.lanmemex.app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With id 0, Room generates the key, so each insert adds a new row.
 */
@Entity(tableName = "step_record")
data class StepsEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val recordSteps: Int = 0,
    val recordDate: String = "",
    val recordDateMillis: Long = 0L
)
