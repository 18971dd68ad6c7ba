/*
 * Turns sensor events into a running step total, adding new steps to the count stored under
 * PREF_COUNTED_STEPS. When the device has a step-counter sensor, each event adds the counter's
 * change since the previous event. Otherwise it detects steps from accelerometer swings between
 * turning points. All state persists across calls, so one instance must see the event stream in
 * order. setScale and setYOffset must run before accelerometer events arrive. With the scale still
 * zero, every reading equals the offset and no step is ever found.
 */
package com.lanmemex.app.fitness

import android.hardware.Sensor
import android.hardware.SensorEvent

import com.lanmemex.app.app.LanmeMexApp

import kotlin.math.abs

class StepCountCoordinator {

    private var lastSensorMillis: Long = 0
    private var countingSteps = 0
    private var mYOffset = 0f

    private val mScale = FloatArray(2)
    private val mLastValues = FloatArray(3 * 2)
    private val mLastDirections = FloatArray(3 * 2)
    private val mLastExtremes = arrayOf(FloatArray(3 * 2), FloatArray(3 * 2))
    private val mLastDiff = FloatArray(3 * 2)
    private var mLastMatch = -1

    fun setYOffset(yOffset: Float) {
        this.mYOffset = yOffset
    }

    /**
     * Halves the given height to form the scale factors. For example, h = 480 gives h1 = 240 and
     * mScale[1] = -240 / 60 = -4.
     */
    fun setScale(h: Int) {
        val h1 = h * 0.5f
        mScale[0] = -(h1 * 1f.div(19.6133f))
        mScale[1] = -(h1 * 1f.div(60f))
    }

    private var steps = 0
    fun getStepCount(event: SensorEvent, hasStepSensor: Boolean): Int {
        val sensor = event.sensor
        val values = event.values
        val type = sensor.type

        if (hasStepSensor) {
            when (type) {
                Sensor.TYPE_STEP_COUNTER -> {
                    // An empty event yields -1 as the counter reading.
                    val newSteps = if (values.isEmpty()) -1 else values[0].toInt()
                    // The first reading becomes the baseline, so that event adds zero steps.
                    if (steps == 0) steps = newSteps
                    // Only the change since the previous event is added to the stored value, so
                    // the total grows only if the stored count is updated between calls. For
                    // example, readings 5000 then 5012 add 12.
                    countingSteps =
                        LanmeMexApp.prefs.getInt("PREF_COUNTED_STEPS", 0) + (newSteps - steps)
                    steps = newSteps
                }
            }
        } else {
            when (type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    var vSum = 0f

                    for (i in 0 until 3) {
                        // Each axis is scaled and offset before averaging. The average at the next
                        // step gives a single signal value per event.
                        val v = mYOffset + event.values[i] * mScale[1]
                        vSum += v
                    }
                    val k = 0
                    val v = vSum / 3

                    val direction =
                        if (v > mLastValues[k]) 1f else if (v < mLastValues[k]) -1f else 0f

                    // A reversal means the previous value was a turning point. It is stored as
                    // type 0 when the signal turns upward and type 1 when it turns downward.
                    if (direction == -mLastDirections[k]) {
                        // Direction changed.
                        val extType = if (direction > 0) 0 else 1
                        mLastExtremes[extType][k] = mLastValues[k]
                        // The swing is the gap between the latest stored values of the two
                        // turning-point types.
                        val diff = abs(mLastExtremes[extType][k] - mLastExtremes[1 - extType][k])

                        if (diff > 6f) {
                            // An extremum detected.
                            val isAlmostAsLargeAsPrevious = diff > mLastDiff[k] * 2 / 3f
                            val isPreviousLargeEnough = mLastDiff[k] > diff / 3f
                            // This rejects a match when the last accepted turning point was of the
                            // opposite type.
                            val isNotContra = mLastMatch != 1 - extType

                            if (isAlmostAsLargeAsPrevious && isPreviousLargeEnough && isNotContra) {
                                val nowMillis = System.currentTimeMillis()
                                // Steps closer than 300 ms apart are ignored.
                                if (nowMillis - lastSensorMillis > 300L) {
                                    countingSteps =
                                        LanmeMexApp.prefs.getInt("PREF_COUNTED_STEPS", 0) + 1
                                    lastSensorMillis = nowMillis
                                }
                                mLastMatch = extType
                            } else {
                                mLastMatch = -1
                            }
                        }
                        // Every swing at a turning point is recorded, even one below the
                        // threshold, for the next comparison.
                        mLastDiff[k] = diff
                    }
                    mLastDirections[k] = direction
                    mLastValues[k] = v
                }
            }

        }
        return countingSteps
    }
}
