/*
 * Registers StepSensorListener on a shadowed step-counter sensor, sends it cumulative totals, and
 * checks the counts handed to the callback and what reaches StepsDatabase.
 */
package com.lanmemex.app.fitness

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import com.lanmemex.app.awaitMain
import com.lanmemex.app.room.StepsDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class StepSensorListenerTest {
    @Test
    fun stepCounterEventsAreRecordedThroughStepsDao() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val sensorManager = shadowOf(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        sensorManager.addSensor(sensor)
        val counted = mutableListOf<Int>()
        // The callback appends each reported count, which is how the test sees what the listener
        // computed.
        val listener = StepSensorListener(context) { counted += it }

        listener.register()
        for (total in listOf(1000f, 1030f, 1050f)) {
            sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(total)).build())
        }
        listener.unregister()

        // Counts are relative to the first total: 1000 gives 0, 1030 gives 30, 1050 gives 50.
        assertEquals(listOf(0, 30, 50), counted)
        val today = LocalDate.now().toString()
        val dao = StepsDatabase.getInstance(context).stepsDao()
        // Polled rather than read once, since the row may be written after unregister; runBlocking
        // lets the suspend getSteps run inside the poll.
        awaitMain { runBlocking { dao.getSteps(today, today) }.any { it.recordSteps == 50 } }
    }
}
