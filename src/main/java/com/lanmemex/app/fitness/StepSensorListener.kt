package com.lanmemex.app.fitness

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.lanmemex.app.constants.LanmemexPref
import com.lanmemex.app.room.StepsDatabase
import com.lanmemex.app.room.entity.StepsEntity
import com.lanmemex.app.util.getPref
import com.lanmemex.app.util.setPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * Counts today's steps through StepCountCoordinator from the step counter, or from the accelerometer on a
 * device without one, while registered. The count is kept in PREF_COUNTED_STEPS (for the date in
 * PREF_COUNTED_STEPS_DATE) and passed to [onSteps]; a day's count is recorded through StepsDao when the day
 * changes and when the listener is unregistered.
 */
class StepSensorListener(context: Context, private val onSteps: (Int) -> Unit) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val stepsDao = StepsDatabase.getInstance(context).stepsDao()
    private val coordinator = StepCountCoordinator()
    private var hasStepSensor = false
    private var lastSteps = -1

    fun register() {
        val stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        hasStepSensor = stepSensor != null
        if (stepSensor != null) {
            sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL)
        } else {
            // The accelerometer signal is scaled as for a 480-unit high view.
            coordinator.setYOffset(480 * 0.5f)
            coordinator.setScale(480)
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
            }
        }
        rollDay()
        onSteps(LanmemexPref.PREF_COUNTED_STEPS.getPref(0))
    }

    fun unregister() {
        sensorManager.unregisterListener(this)
        record(LanmemexPref.PREF_COUNTED_STEPS.getPref(0), today())
    }

    override fun onSensorChanged(event: SensorEvent) {
        rollDay()
        val steps = coordinator.getStepCount(event, hasStepSensor)
        // The accelerometer count is repeated until the next step, so after a day change the last
        // day's count is not taken for the new day's.
        if (steps != lastSteps && steps > LanmemexPref.PREF_COUNTED_STEPS.getPref(0)) {
            LanmemexPref.PREF_COUNTED_STEPS.setPref(steps)
            onSteps(steps)
        }
        lastSteps = steps
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    /** On a new day the last day's count is recorded and the count starts again from zero. */
    private fun rollDay() {
        val date = LanmemexPref.PREF_COUNTED_STEPS_DATE.getPref("")
        if (date == today()) return
        if (date.isNotEmpty()) record(LanmemexPref.PREF_COUNTED_STEPS.getPref(0), date)
        LanmemexPref.PREF_COUNTED_STEPS.setPref(0)
        LanmemexPref.PREF_COUNTED_STEPS_DATE.setPref(today())
    }

    private fun record(steps: Int, date: String) {
        CoroutineScope(Dispatchers.IO).launch {
            stepsDao.insertSteps(StepsEntity(recordSteps = steps, recordDate = date, recordDateMillis = System.currentTimeMillis()))
        }
    }

    private fun today() = LocalDate.now().toString()
}
