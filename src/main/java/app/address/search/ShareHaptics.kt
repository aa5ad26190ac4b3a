package app.address.search

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * Every public method wraps its platform call in runCatching, so haptics never throw to the
 * caller. Vibrator may be null.
 */
class ShareHaptics(
    private val compose: HapticFeedback,
    private val vibrator: Vibrator?,
) {
    fun tickLight() {
        runCatching { compose.performHapticFeedback(HapticFeedbackType.TextHandleMove) }
    }

    /**
     * 목적: 짧은 단발 진동을 제공한다.
     * 반환: 없음.
     * 예외: Vibrator가 없거나 진동에 실패하면 햅틱 피드백으로 폴백한다.
     */
    fun vibrateShortPulse() {
        // A 40 ms single pulse at amplitude 200. When the vibrator is missing or fails, Compose
        // haptics run instead.
        if (vibrateOneShot(durationMs = 40L, amplitude = 200)) return
        runCatching { compose.performHapticFeedback(HapticFeedbackType.LongPress) }
    }

    fun performClick() {
        runCatching { compose.performHapticFeedback(HapticFeedbackType.LongPress) }
    }

    /**
     * 목적: 두 번 이어지는 진동을 제공한다.
     * 반환: 없음.
     * 예외: Vibrator가 없거나 진동에 실패하면 햅틱 피드백으로 폴백한다.
     */
    fun vibrateDoublePulse() {
        // Timings pair with amplitudes in ms: wait 0, buzz 35 at 255, pause 70, buzz 35 at 255,
        // 140 ms in all.
        if (
            vibrateWaveform(
                timings = longArrayOf(0L, 35L, 70L, 35L),
                amplitudes = intArrayOf(0, 255, 0, 255),
            )
        ) return
        runCatching { compose.performHapticFeedback(HapticFeedbackType.LongPress) }
    }

    fun tickSecondary() {
        runCatching { compose.performHapticFeedback(HapticFeedbackType.TextHandleMove) }
    }

    /**
     * 목적: 약하게 시작하는 두 번의 진동 패턴을 제공한다.
     * 반환: 없음.
     * 예외: Vibrator가 없거나 진동에 실패하면 햅틱 피드백으로 폴백한다.
     */
    fun vibrateSoftPulse() {
        // Buzz 18 ms at 180, pause 60 ms, then buzz 32 ms at 255, 110 ms in all.
        if (
            vibrateWaveform(
                timings = longArrayOf(0L, 18L, 60L, 32L),
                amplitudes = intArrayOf(0, 180, 0, 255),
            )
        ) return
        runCatching { compose.performHapticFeedback(HapticFeedbackType.LongPress) }
    }

    /**
     * False means no vibration happened, so callers fall back.
     */
    fun vibrateOneShot(durationMs: Long, amplitude: Int): Boolean {
        val device = vibrator ?: return false
        if (!device.hasVibrator()) return false
        return runCatching {
            device.vibrate(VibrationEffect.createOneShot(durationMs, amplitude))
        }.isSuccess
    }

    private fun vibrateWaveform(timings: LongArray, amplitudes: IntArray): Boolean {
        val device = vibrator ?: return false
        if (!device.hasVibrator()) return false
        return runCatching {
            // A repeat index of -1 plays the waveform once.
            device.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
        }.isSuccess
    }

    /** A finished action (job-done confirmed, service started). */
    fun onSuccess() = vibrateSoftPulse()

    /** Back from sharing: a light tick. */
    fun markResumed() = tickLight()

    /** A send that failed and gave the text back to the input. */
    fun resetInput() = vibrateShortPulse()
}
