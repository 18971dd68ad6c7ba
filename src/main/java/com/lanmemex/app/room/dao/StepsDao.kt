/*
 * Room DAO that stores step records and returns those whose recordDate lies within an inclusive
 * date range.
 */
package com.lanmemex.app.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.lanmemex.app.room.entity.StepsEntity

/**
 * BETWEEN compares recordDate as text, so date strings need an order matching calendar order.
 */
@Dao
interface StepsDao {
    // 插入数据
    @Insert
    suspend fun insertSteps(stepsEntity: StepsEntity)

    // 查询步数
    @Query("SELECT * FROM step_record WHERE recordDate BETWEEN :startDate AND :endDate")
    suspend fun getSteps(startDate: String, endDate: String): List<StepsEntity>
}
