/*
 * Holds two unrelated sets of uses for the same fields, and the constructor decides which set
 * applies. With the fling constructor, `owner` is the Scrollable, `payload` the fling callback,
 * `storage` an event channel and `tracker` a velocity recorder. fling drains queued deltas from
 * the channel, feeds them to the recorder, runs a FlingBlock while `active` is true, and then
 * reports a velocity through the callback. With the asset constructor, `owner` is an Executor,
 * `callback` a WriterCallback, `storage` a File and `payload` a byte array chosen by SDK level;
 * openAsset and postResult use these fields. Every method casts the fields without checking, so a
 * method called on the other kind of instance throws ClassCastException.
 */
package app.scroll

import android.content.res.AssetManager
import android.os.Build
import animation.AnimationStates
import callbacks.FlingCallback
import channels.EventChannel
import common.PackUtils
import app.coroutine.CoroutineLauncher
import coroutines.ScopedCoroutine
import gestures.CacheEntryHolder
import gestures.DelayBlock
import gestures.FlingBlock
import gestures.FlingState
import gestures.LogicScope
import gestures.ScrollAxis
import gestures.ScrollBlock
import gestures.ScrollSettings
import gestures.Scrollable
import gestures.SequenceBlock
import launch.Undispatched
import queue.ChannelFactory
import runtime.Mapper
import sequences.SequenceBuilder
import tasks.CallbackTask
import tracking.VelocityRecorder
import units.FlingDelta
import units.ScreenDensity
import velocity.AxisTracker
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.v_2
import kotlin.jvm.internal.y_2

/**
 * Shared holder whose fields are used either by the fling logic (first constructor)
 * or by asset reading with an SDK-dependent version (second constructor).
 */
class ScrollFlingController {
    /**
     * Only scrollWithState changes this flag. It is true while the scroll block runs and is reset
     * in a finally block.
     */
    @JvmField
    var active: Boolean = false

    /**
     * This is a Scrollable or an Executor, depending on the constructor used.
     */
    @JvmField
    val owner: Any?

    @JvmField
    val callback: Any?

    @JvmField
    var source: Any? = null

    /**
     * This is an EventChannel with the fling constructor and a File with the asset constructor.
     */
    @JvmField
    val storage: Any?

    @JvmField
    val payload: Serializable?

    @JvmField
    var context: Any? = null

    /**
     * The asset constructor leaves this null, so applyDelta works only on fling instances.
     */
    @JvmField
    var tracker: Any? = null

    constructor(logic: Scrollable, settings: ScrollSettings, onFling: FlingCallback, density: ScreenDensity) {
        owner = logic
        callback = settings
        payload = onFling
        context = density
        // The channel is created with Int.MAX_VALUE as its capacity. fling later drains it through
        // drainPending.
        storage = ChannelFactory.create(Int.MAX_VALUE)
        tracker = VelocityRecorder(10)
    }

    /**
     * `manager` is not stored. openAsset takes its own AssetManager.
     */
    constructor(manager: AssetManager, executor: Executor, callback: WriterCallback, source: String, file: File) {
        active = false
        owner = executor
        this.callback = callback
        this.source = source
        storage = file
        val sdk = Build.VERSION.SDK_INT
        val version: ByteArray?
        if (sdk >= 31) {
            version = ProfileVersions.forApi31
        } else {
            version = when (sdk) {
                26 -> ProfileVersions.forApi26
                27 -> ProfileVersions.forApi27
                28, 29, 30 -> ProfileVersions.forApi28
                else -> null
            }
        }
        payload = version
    }

    @Throws(IOException::class)
    fun openAsset(manager: AssetManager, name: String): FileInputStream? {
        val stream: FileInputStream? = try {
            // When openFd throws FileNotFoundException, null is returned. The writer callback is
            // told first only if the message contains "compressed". Other IOExceptions propagate
            // to the caller.
            manager.openFd(name).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            if (message != null && message.contains("compressed")) {
                (callback as WriterCallback).reportCompressed()
            }
            null
        }
        return stream
    }

    fun postResult(code: Int, result: Serializable?) {
        // The task carries the code, the fixed 2, this controller and the result. Whether it runs
        // at once or later depends on the executor.
        val task = CallbackTask(code, 2, this, result)
        (owner as Executor).execute(task)
    }

    /** Feeds the packed x/y delta of `state` into the per-axis trackers. */
    fun applyDelta(state: FlingState) {
        val time = state.time
        val recorder = tracker as VelocityRecorder
        val delta = state.delta
        // `delta` holds x in its high 32 bits and y in its low 32 bits, as raw float bits. For
        // example, 0x3F800000_40000000 gives x = 1.0 and y = 2.0. Both samples share one
        // timestamp.
        val x = Float.fromBits((delta shr 32).toInt())
        (recorder.horizontal as AxisTracker).addSample(time, x)
        val y = Float.fromBits((delta and 0xffffffffL).toInt())
        (recorder.vertical as AxisTracker).addSample(time, y)
    }

    suspend fun scrollWithState(logic: Scrollable, block: FlingBlock) {
        active = true
        try {
            val scrollBlock = ScrollBlock(logic, block, null)
            // The ScrollBlock runs in a ScopedCoroutine built from the caller's continuation and
            // context, so it inherits the caller's context.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val coroutine = ScopedCoroutine(continuation, continuation.context)
                Undispatched.startUndispatched(coroutine, coroutine, scrollBlock)
            }
        } finally {
            // Runs even when the block throws or is cancelled, so `active` never stays true.
            active = false
        }
    }

    companion object {
        @JvmStatic
        fun performScroll(controller: ScrollFlingController, scope: LogicScope, value: Float): Float {
            val logic = controller.owner as Scrollable
            // Converts `value` to an offset through adjustFloat and toOffset, then dispatches it
            // through the scope's logic and scroll source with 1. The returned offset is mapped
            // back through adjustOffset and toFloat.
            val offset = logic.toOffset(logic.adjustFloat(value))
            val inner = scope.logic
            return logic.toFloat(logic.adjustOffset(Scrollable.dispatchScroll(inner, inner.scrollSource, offset, 1)))
        }

        @JvmStatic
        suspend fun fling(
            controller: ScrollFlingController,
            logic: Scrollable,
            start: FlingState,
            factor: Float,
            limit: Float
        ) {
            val deltaRef = y_2(0)
            deltaRef.t = start
            controller.applyDelta(start)
            // Merges in deltas that were queued before the fling started, so the first velocity
            // reflects them too.
            val pending = drainPending(controller.storage as EventChannel)
            if (pending != null) {
                controller.applyDelta(pending)
                deltaRef.t = (deltaRef.t as FlingState).merge(pending)
            }
            val velocityRef = v_2()
            velocityRef.t = logic.toFloat(logic.adjustOffset((deltaRef.t as FlingState).delta))
            // If the delta is negligible, fling returns here without running the block and without
            // invoking the callback.
            if (CacheEntryHolder.isNegligible(velocityRef.t)) {
                return
            }
            val animationRef = y_2(0)
            animationRef.t = AnimationStates.initial(0f, 0f, 30)
            controller.scrollWithState(
                logic,
                FlingBlock(velocityRef, animationRef, deltaRef, factor, controller, limit, logic, null)
            )
            val recorder = controller.tracker as VelocityRecorder
            // Float.MAX_VALUE is passed as the bound for both axes.
            var velocity = PackUtils.pack(
                (recorder.horizontal as AxisTracker).computeVelocity(Float.MAX_VALUE),
                (recorder.vertical as AxisTracker).computeVelocity(Float.MAX_VALUE)
            )
            if (velocity == 0L) {
                // No tracked velocity: derive one from the last delta, capped by `limit`
                val min = Math.min(Math.abs(velocityRef.t) / 100, limit)
                val scaled = logic.adjustFloat(Math.signum(velocityRef.t)) * min * 1000
                velocity = if (scaled == 0f) {
                    0L
                } else if (logic.axis == ScrollAxis.Horizontal) {
                    PackUtils.pack(scaled, 0f)
                } else {
                    PackUtils.pack(0f, scaled)
                }
            }
            (controller.payload as FlingCallback).invoke(FlingDelta(velocity))
        }

        @JvmStatic
        suspend fun awaitNextDelta(
            controller: ScrollFlingController,
            deltaRef: y_2,
            velocityRef: v_2,
            logic: Scrollable,
            animationRef: y_2,
            timeout: Long
        ): Boolean {
            // A negative timeout returns false without waiting.
            if (timeout < 0L) {
                return false
            }
            val next = CoroutineLauncher.runWithTimeout(timeout, DelayBlock(controller, null)) as FlingState?
            val moved: Boolean
            // A null result from runWithTimeout ends the wait with false.
            if (next != null) {
                val flag = (deltaRef.t as FlingState).flag
                val delta = next.delta
                // The queued delta replaces the current one rather than being merged into it. Only
                // the previous flag is kept.
                deltaRef.t = FlingState(delta, next.time, flag)
                velocityRef.t = logic.toFloat(logic.adjustOffset(delta))
                animationRef.t = AnimationStates.initial(0f, 0f, 30)
                controller.applyDelta(next)
                // Returns true only when the new delta is not negligible.
                moved = !CacheEntryHolder.isNegligible(velocityRef.t)
            } else {
                moved = false
            }
            return moved
        }

        /** Merges all queued deltas of `channel` into one, or returns null if none. */
        @JvmStatic
        fun drainPending(channel: EventChannel): FlingState? {
            val action = Mapper(17, channel)
            // Items are folded from first to last with merge: queued a, b, c return
            // a.merge(b).merge(c), and a single item is returned unchanged.
            var merged: FlingState? = null
            val iterator = SequenceBuilder.iterate(SequenceBlock(action, null))
            while (iterator.hasNext()) {
                var item = iterator.next() as FlingState
                if (merged != null) {
                    item = merged.merge(item)
                }
                merged = item
            }
            return merged
        }
    }
}
