/*
 * Stores step records in one SQLite table through SQLiteOpenHelper, shared as a single
 * process-wide instance. stepsDao wraps that helper in a StepsDaoImpl. Its suspend methods switch
 * to Dispatchers.IO to insert one row or to read the rows whose recordDate text falls in a range.
 */
package com.lanmemex.app.room

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.lanmemex.app.room.dao.StepsDao
import com.lanmemex.app.room.entity.StepsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's local database: the table of StepsEntity (step_record). Framework SQLite serves StepsDao here,
 * because the Room annotation processor that would generate its implementation is not run in this build.
 */
class StepsDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, "lanmemex.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // The column names must match the keys StepsDaoImpl writes and reads.
        db.execSQL(
            "CREATE TABLE step_record (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "recordSteps INTEGER NOT NULL, recordDate TEXT NOT NULL, recordDateMillis INTEGER NOT NULL)"
        )
    }

    /**
     * The schema is at version 1 and the upgrade does nothing, so raising the version alone leaves
     * the old table as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Returns a new DAO object on each call, and all of them share this helper.
     */
    fun stepsDao(): StepsDao = StepsDaoImpl(this)

    companion object {
        @Volatile
        private var instance: StepsDatabase? = null

        // The volatile read skips the lock once the instance is set. The second check inside the
        // lock keeps two threads from building two helpers. Only the application context is kept,
        // so no activity is held.
        fun getInstance(context: Context): StepsDatabase =
            instance ?: synchronized(this) {
                instance ?: StepsDatabase(context.applicationContext).also { instance = it }
            }
    }
}

/** StepsDao over [StepsDatabase]: the queries its annotations name, with the values as parameters. */
class StepsDaoImpl(private val db: SQLiteOpenHelper) : StepsDao {
    override suspend fun insertSteps(stepsEntity: StepsEntity) {
        withContext(Dispatchers.IO) {
            val values = ContentValues().apply {
                // An id of 0 is left out so AUTOINCREMENT assigns one. A nonzero id is inserted as
                // given, and insertOrThrow throws if that id already exists.
                if (stepsEntity.id != 0) put("id", stepsEntity.id)
                put("recordSteps", stepsEntity.recordSteps)
                put("recordDate", stepsEntity.recordDate)
                put("recordDateMillis", stepsEntity.recordDateMillis)
            }
            db.writableDatabase.insertOrThrow("step_record", null, values)
        }
    }

    override suspend fun getSteps(startDate: String, endDate: String): List<StepsEntity> =
        withContext(Dispatchers.IO) {
            // BETWEEN compares the TEXT values and includes both ends. It selects by date only if
            // recordDate strings sort like dates, as a fixed-width year-month-day form does. No
            // ORDER BY is given.
            db.readableDatabase.rawQuery(
                "SELECT * FROM step_record WHERE recordDate BETWEEN ? AND ?", arrayOf(startDate, endDate)
            ).use { c ->
                List(c.count) {
                    // Each element moves the cursor to its own index before reading, and use
                    // closes the cursor once the list is built.
                    c.moveToPosition(it)
                    StepsEntity(
                        id = c.getInt(c.getColumnIndexOrThrow("id")),
                        recordSteps = c.getInt(c.getColumnIndexOrThrow("recordSteps")),
                        recordDate = c.getString(c.getColumnIndexOrThrow("recordDate")),
                        recordDateMillis = c.getLong(c.getColumnIndexOrThrow("recordDateMillis")),
                    )
                }
            }
        }
}
