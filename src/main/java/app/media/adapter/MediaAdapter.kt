/*
 * Adapts one wrapped object, held untyped, to many unrelated callback and helper roles: Matroska
 * element parsing, caption format parsing, package signature checks, audio attributes, ranked
 * state updates, menu forwarding, layout measurement and content info building. Each method casts
 * `wrapped` to the single type it needs, so the constructor that filled `wrapped` decides which
 * methods can be called without a ClassCastException. The Matroska methods keep their working
 * state in the wrapped MatroskaReader, so a block element is parsed across calls that move
 * `blockState` through 0, 1 and 2. The companion object holds a process-wide instance that wraps
 * the application context for signature checks.
 */
package app.media.adapter

import android.app.Notification
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.media.AudioAttributesImpl
import androidx.media.AudioAttributesImplApi21
import androidx.recyclerview.widget.RecyclerView

import audio.AudioEventTask
import audio.AudioRenderer

import checks.Checks

import com.google.android.gms.internal.measurement.f4_2

import components.ComponentContainer
import components.ComponentFactory

import contentcompat.PlatformContentInfo

import display.DisplayListener

import emoji.EmojiMatch
import emoji.MatchCallback

import extractor.CryptoData
import extractor.ExtractorInput

import markers.Markers

import matroska.MatroskaReader
import matroska.Track

import media.ColorMapping
import media.Format
import media.FormatBuilder
import media.MimeTypeUtil
import media.ParseException

import menu.MenuCallback
import menu.MenuModel
import menu.SubMenuModel

import menuview.MenuPresenter
import menuview.PresenterCallback

import messaging.HandlerCallback
import messaging.IntentCall
import messaging.IntentHandler

import providers.ProvidedValue

import recycler.BoundsCallback
import recycler.DecoratedLayoutParams
import recycler.LayoutHost

import responses.ResponseHandler
import responses.ResponseListener

import app.tasks.DispatchRunnable

import stateflow.StateCell
import stateflow.StateCells

import states.FinalState
import states.InitialState
import states.RankedState
import states.ResetState
import states.State

import tasks.PendingTask

import text.Encodings

import util.ByteReader
import util.Logger

import video.DisplayHelper

import wrappers.AppWrappers

import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * Implements many interfaces at once, but only the members that match the wrapped object's type
 * work on a given instance; a call meant for another role fails at its cast.
 */
class MediaAdapter : androidx.core.view.c_2, IntentHandler, BoundsCallback, MatchCallback, MenuCallback,
    PresenterCallback, ResponseListener, DisplayHelper, ComponentFactory {

    /**
     * The one piece of state; its runtime type differs per instance (executor, list,
     * MatroskaReader, AudioAttributes.Builder, StateCell, Context, layout host, and so on), and
     * every method reads it through a cast.
     */
    @JvmField
    var wrapped: Any? = null

    constructor(wrap: Any?) {
        wrapped = wrap
    }

    /**
     * Forwards all five response values unchanged to the wrapped ResponseHandler.
     */
    override fun onResponse(source: String, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (wrapped as ResponseHandler).handleResponse(source, status, error, body, headers)
    }

    /**
     * Wraps the intent in an IntentCall and hands it, with a new PendingTask, to a
     * DispatchRunnable on the wrapped executor; the task is returned as soon as the runnable has
     * been submitted.
     */
    override fun handle(intent: Intent): PendingTask {
        val executor: Executor = wrapped as ExecutorService
        val call = IntentCall(intent)
        Checks.notNullWithMessage(executor, "Executor must not be null")
        val task = PendingTask()
        executor.execute(DispatchRunnable(18, task, call))
        return task
    }

    // Reads the caption service descriptors; keeps the current list when none is present
    fun parseCaptionFormats(descriptor: androidx.room.z_2): List<*> {
        // Starts from the wrapped list so that a descriptor with no tag 134 returns it unchanged;
        // if tag 134 appears more than once, the list from the last one wins.
        var data = wrapped as List<*>
        val reader = ByteReader(descriptor.o as ByteArray)
        while (reader.bytesLeft() > 0) {
            val tag = reader.readUnsignedByte()
            val length = reader.readUnsignedByte()
            // The end of this entry is computed before its body is read, so the reader can jump
            // there afterwards whatever the body consumed.
            val position = reader.position + length
            if (tag == 134) {
                val arrayList = ArrayList<Any>()
                // Only the low five bits give the entry count, so at most 31 formats come from one
                // tag.
                val count = (reader.readUnsignedByte() and 0x1F)
                for (i in 0 until count) {
                    val language = reader.readString(3, Encodings.TEXT_CHARSET)
                    val flags = reader.readUnsignedByte()
                    // The top bit of the flags byte chooses the format: for flags 0x83 the bit is
                    // set, giving cea-708 on channel 0x83 and 0x3F = 3; for flags 0x03 it is
                    // clear, giving cea-608 with the channel fixed at 1.
                    val hasSecondaryChannel = if ((flags and 0x80) != 0) 1 else 0
                    val channelNumber: Int
                    val mimeType: String
                    if (hasSecondaryChannel != 0) {
                        channelNumber = (flags and 0x3F)
                        mimeType = "application/cea-708"
                    } else {
                        mimeType = "application/cea-608"
                        channelNumber = 1
                    }
                    val header = reader.readUnsignedByte().toByte()
                    reader.skipBytes(1)
                    // Only cea-708 entries get initialization data, a single one-byte array
                    // holding 1 when bit 0x40 of the header byte is set and 0 otherwise; cea-608
                    // entries get null.
                    val initializationData = if (hasSecondaryChannel != 0) {
                        Collections.singletonList(if ((header.toInt() and 0x40) != 0) byteArrayOf(1) else byteArrayOf(0))
                    } else {
                        null
                    }
                    val builder = FormatBuilder()
                    builder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
                    builder.language = language
                    builder.accessibilityChannel = channelNumber
                    builder.initializationData = initializationData
                    arrayList.add(Format(builder))
                }
                data = arrayList
            }
            // Moves to the precomputed end so unknown tags are skipped whole and a tag 134 body
            // with trailing bytes does not shift the next tag.
            reader.setPosition(position)
        }
        return data
    }

    /**
     * Always logs the error; the AudioEventTask with code 4 is posted only when the renderer's
     * event dispatcher has a handler, otherwise logging is the only effect.
     */
    fun onAudioSinkError(error: Exception) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val eventDispatcher = (wrapped as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler
        if (handler != null) {
            handler.post(AudioEventTask(eventDispatcher, error, 4))
        }
    }

    fun buildAudioAttributes(): AudioAttributesImpl {
        val wrappedBuilder = wrapped as AudioAttributes.Builder
        return AudioAttributesImplApi21(wrappedBuilder.build(), -1)
    }

    /**
     * Usage 16 is passed to the builder as 12; every other value goes through as is, and the
     * adapter is returned for chaining.
     */
    fun setUsage(usage: Int): MediaAdapter {
        val wrappedValue = if (usage == 16) 12 else usage
        val builder = wrapped as AudioAttributes.Builder
        builder.setUsage(wrappedValue)
        return this
    }

    /**
     * Returns true when at least one package sharing the uid passes signature verification; if
     * none does, the outcome of the last package checked is the one logged.
     */
    fun isTrustedUid(uid: Int): Boolean {
        val context = wrapped as Context
        val packages = AppWrappers.of(context).context.packageManager.getPackagesForUid(uid)
        var result: VerificationResult?

        if (packages != null && packages.size != 0) {
            result = null
            for (packageName in packages) {
                result = try {
                    // Debug certificates are accepted in the first verification only when
                    // DebugCertificates allows them for this context.
                    val packageInfo = AppWrappers.of(context).context.packageManager.getPackageInfo(packageName, 64)
                    val allowDebug = DebugCertificates.isAllowed(context)
                    if (packageInfo == null) {
                        VerificationResult(false, "null pkg", null)
                    } else if (packageInfo.signatures!!.size != 1) {
                        VerificationResult(false, "single cert required", null)
                    } else {
                        val signature = SignatureBytes(packageInfo.signatures!![0].toByteArray())
                        val infoPackageName = packageInfo.packageName
                        // The registry lookup may read from disk, so disk reads are allowed for
                        // its duration and the previous thread policy is restored in `finally`,
                        // even when verify throws.
                        val threadPolicy = StrictMode.allowThreadDiskReads()
                        var verified = try {
                            SignatureRegistry.verify(infoPackageName, signature, allowDebug, false)
                        } finally {
                            StrictMode.setThreadPolicy(threadPolicy)
                        }
                        if (verified.valid) {
                            val applicationInfo = packageInfo.applicationInfo
                            // A debuggable app must not carry a release certificate
                            if (applicationInfo != null && (applicationInfo.flags and 2) != 0) {
                                val releasePolicy = StrictMode.allowThreadDiskReads()
                                val releaseResult = try {
                                    SignatureRegistry.verify(infoPackageName, signature, false, true)
                                } finally {
                                    StrictMode.setThreadPolicy(releasePolicy)
                                }
                                if (releaseResult.valid) {
                                    verified = VerificationResult(false, "debuggable release cert app rejected", null)
                                }
                            }
                        }
                        verified
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    val name = packageName.toString()
                    val message = if (name.length != 0) "no pkg " + name else "no pkg "
                    VerificationResult(false, message, null)
                }
                // A package that is not found becomes an invalid result through the catch, so the
                // loop moves on to the next package.
                if (result.valid) {
                    break
                }
            }
        } else {
            result = VerificationResult(false, "no pkgs", null)
        }
        // `result` is non-null here because either the else branch set it or the package array had
        // at least one entry, so the loop assigned it at least once.
        val throwable = result!!.cause
        val valid = result.valid

        // Failure details are written only when debug logging is enabled for the tag, with the
        // cause attached when the result carries one.
        if (!valid && Log.isLoggable("GoogleCertificatesRslt", 3)) {
            if (throwable != null) {
                Log.d("GoogleCertificatesRslt", result.message(), throwable)
            } else {
                Log.d("GoogleCertificatesRslt", result.message())
            }
        }

        return valid
    }

    /**
     * Reads the wrapped StateCell's current value without changing it; null comes back as null.
     */
    fun currentState(): State? {
        return (wrapped as StateCell).value as State?
    }

    /**
     * Closing a submenu also closes the root of its parent menu with `false`, and the presenter's
     * callback, when set, is then told about the original item.
     */
    override fun onCloseMenu(item: MenuModel, allMenusAreClosing: Boolean) {
        if (item is SubMenuModel) {
            item.parentMenu.rootMenu().close(false)
        }
        val callback = (wrapped as MenuPresenter).callback
        if (callback != null) {
            callback.onCloseMenu(item, allMenusAreClosing)
        }
    }

    /**
     * Handles one binary element; for ids 161 and 163 it runs a resumable block parser whose
     * progress lives in `blockState` (0 = nothing read, 1 = track number read, 2 = header read,
     * samples pending), so a call interrupted by an exception can resume where the reader's fields
     * left off.
     */
    @Throws(ParseException::class)
    fun onBinaryElement(id: Int, size: Int, input: ExtractorInput) {
        val values = wrapped as MatroskaReader

        val varintReader = values.varintReader
        val tracks = values.tracks
        val seekIdBytes = values.seekEntryIdBytes
        val dataBuffer = values.blockScratch

        if (id == 161 || id == 163) {
            // In state 0 the track number varint is read and its byte length is kept, because
            // later sample sizes are counted from the element size minus that length.
            if (values.blockState == 0) {
                values.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                values.blockTrackNumberLength = varintReader.lastLength
                // The block duration is reset to Long.MIN_VALUE + 1 for each new block, so a
                // duration from an earlier block is not reused.
                values.blockDurationUs = -9223372036854775807L
                values.blockState = 1
                dataBuffer.reset(0)
            }
            val trackOutput = tracks.get(values.blockTrackNumber) as Track?
            if (trackOutput == null) {
                // A block for an unregistered track is skipped whole: the track number bytes are
                // already consumed, so only the rest of the element is skipped, and the state
                // returns to 0.
                input.skipFully(size - values.blockTrackNumberLength)
                values.blockState = 0
                return
            }
            trackOutput.output!!
            // In state 1 the first three header bytes sit in the scratch buffer: two for the
            // relative timecode and one flags byte whose bits 1 and 2 give the lacing mode.
            if (values.blockState == 1) {
                values.readScratch(input, 3)
                // Lacing is 0 to 3: 0 means one sample, 1 and 3 read per-sample sizes from the
                // header, 2 splits the payload evenly; any other value cannot occur after the
                // mask.
                val lacing = (dataBuffer.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    values.blockSampleCount = 1
                    val current = values.blockSampleSizes
                    // The sizes array is reused when it is large enough and otherwise grown to at
                    // least double its length, so repeated blocks do not allocate each time.
                    val sizes = if (current == null) {
                        IntArray(1)
                    } else if (current.size < 1) {
                        IntArray(Math.max(current.size * 2, 1))
                    } else {
                        current
                    }
                    values.blockSampleSizes = sizes
                    // With one sample, its size is the element size minus the track number bytes
                    // and the three header bytes; for size 500 and a one-byte track number that
                    // gives 496.
                    sizes[0] = size - values.blockTrackNumberLength - 3
                } else {
                    values.readScratch(input, 4)
                    // The fourth header byte stores the sample count minus one, so a byte of 2
                    // means three samples.
                    val sampleCount = (dataBuffer.data[3].toInt() and 0xFF) + 1
                    values.blockSampleCount = sampleCount
                    val current = values.blockSampleSizes
                    val sizes = if (current == null) {
                        IntArray(sampleCount)
                    } else if (current.size < sampleCount) {
                        IntArray(Math.max(current.size * 2, sampleCount))
                    } else {
                        current
                    }
                    values.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            while (true) {
                                lastIndex = values.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                // `readScratch` is given a running total, so `data[headerSize]` is
                                // the newest lace byte; for sizes 300 and 100 the bytes are 255,
                                // 45 and then 100, and `headerSize` ends at 7.
                                values.blockSampleSizes!![sampleIndex] = 0
                                while (true) {
                                    val nextHeaderSize = headerSize + 1
                                    values.readScratch(input, nextHeaderSize)
                                    val laceByte = dataBuffer.data[headerSize].toInt() and 0xFF
                                    values.blockSampleSizes!![sampleIndex] += laceByte
                                    val accumulated = values.blockSampleSizes!![sampleIndex]
                                    if (laceByte != 255) {
                                        totalSize += accumulated
                                        sampleIndex++
                                        headerSize = nextHeaderSize
                                        break
                                    }
                                    headerSize = nextHeaderSize
                                }
                            }
                            // The last sample gets whatever remains: with element size 1000, a
                            // one-byte track number, header 7 and earlier sizes totalling 400, it
                            // is 1000 - 1 - 7 - 400 = 592.
                            values.blockSampleSizes!![lastIndex] = size - values.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                throw ParseException.malformed(null, "Unexpected lacing value: " + lacing)
                            }
                            // EBML lacing: first size is a varint, the rest are signed deltas
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            while (true) {
                                lastIndex = values.blockSampleCount - 1
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                values.blockSampleSizes!![sampleIndex] = 0
                                var readPosition = headerSize + 1
                                values.readScratch(input, readPosition)
                                // A first byte of zero has no length marker bit, so the varint
                                // width cannot be found and the block is rejected.
                                if (dataBuffer.data[headerSize].toInt() == 0) {
                                    throw ParseException.malformed(null, "No valid varint length mask found")
                                }
                                var lengthBits = 0
                                var end = readPosition
                                var laceValue = 0L
                                while (true) {
                                    if (lengthBits >= 8) {
                                        laceValue = 0L
                                        end = readPosition
                                        break
                                    }
                                    // The position of the highest set bit gives how many extra
                                    // bytes follow: 0x81 has it at bit 7 (no extra bytes), 0x41 at
                                    // bit 6 (one extra byte).
                                    val mask = 1 shl (7 - lengthBits)
                                    if ((dataBuffer.data[headerSize].toInt() and mask) == 0) {
                                        lengthBits++
                                        continue
                                    }
                                    end = readPosition + lengthBits
                                    values.readScratch(input, end)
                                    // The marker bit is removed and the extra bytes are appended
                                    // big-endian: 0x41 0x2C gives 1 followed by 0x2C, which is
                                    // 300.
                                    laceValue = (dataBuffer.data[headerSize].toInt() and 0xFF and mask.inv()).toLong()
                                    while (readPosition < end) {
                                        laceValue = (laceValue shl 8) or (dataBuffer.data[readPosition].toInt() and 0xFF).toLong()
                                        readPosition++
                                    }
                                    if (sampleIndex > 0) {
                                        // After the first sample, values are signed deltas stored
                                        // with a bias of 2^(7n+6) - 1 for n extra bytes: a single
                                        // byte 0xA0 gives 32 - 63 = -31.
                                        laceValue -= (1L shl (lengthBits * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // Checks that the decoded value fits an Int before it is
                                // converted, so no size is silently truncated.
                                if (laceValue < -2147483648L || laceValue > 2147483647L) {
                                    throw ParseException.malformed(null, "EBML lacing sample size out of range.")
                                }
                                var sampleSize = laceValue.toInt()
                                val sampleSizes = values.blockSampleSizes!!
                                // Each later size is the previous size plus its delta: a first
                                // size of 300 followed by a delta of -31 gives 269.
                                if (sampleIndex != 0) {
                                    sampleSize += sampleSizes[sampleIndex - 1]
                                }
                                sampleSizes[sampleIndex] = sampleSize
                                totalSize += sampleSize
                                sampleIndex++
                                headerSize = end
                            }
                            values.blockSampleSizes!![lastIndex] = size - values.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing divides the payload after the four header bytes
                        // evenly: element size 1001 with a one-byte track number and three samples
                        // gives 996 / 3 = 332 each.
                        val laceSize = size - values.blockTrackNumberLength - 4
                        val count = values.blockSampleCount
                        Arrays.fill(sizes, 0, count, laceSize / count)
                    }
                }
                val data = dataBuffer.data
                // The first byte is sign-extended, so the timecode is a signed 16-bit offset:
                // bytes 0xFF 0xFE give -2, which is scaled and added to the cluster time.
                val highByte = data[0].toInt() shl 8
                val relativeTimecode = (data[1].toInt() and 0xFF) or highByte
                val clusterTimeUs = values.clusterTimecodeUs
                values.blockTimeUs = values.scaleTimecodeToUs(relativeTimecode.toLong()) + clusterTimeUs
                // The flags become 1 when the track type is 2, or for id 163 when bit 0x80 of the
                // header flags byte is set; in every other case they are 0.
                values.blockFlags = if (trackOutput.type != 2 && (id != 163 || (dataBuffer.data[2].toInt() and 0x80) != 128)) 0 else 1
                values.blockState = 2
                values.blockSampleIndex = 0
            }
            // For id 163 every sample is written and committed at once, and the state returns to 0
            // so the next element starts a new block.
            if (id == 163) {
                while (true) {
                    val index = values.blockSampleIndex
                    if (index >= values.blockSampleCount) {
                        break
                    }
                    val oRead = values.writeSampleData(input, trackOutput, values.blockSampleSizes!![index], false)
                    val blockTime = values.blockTimeUs
                    // Sample times are spaced by the track's default duration converted from ns to
                    // µs: index 2 with 20,000,000 ns adds 40,000 µs to the block time.
                    values.commitSample(trackOutput, values.blockSampleIndex * trackOutput.defaultSampleDurationNs / 1000 + blockTime, values.blockFlags, oRead, 0)
                    values.blockSampleIndex++
                }
                values.blockState = 0
                return
            }
            // For id 161 samples are only written, and the value returned by `writeSampleData`
            // replaces each stored size; the state stays at 2, which id 165 requires.
            while (true) {
                val index = values.blockSampleIndex
                if (index >= values.blockSampleCount) {
                    return
                }
                val sampleSizes = values.blockSampleSizes!!
                sampleSizes[index] = values.writeSampleData(input, trackOutput, sampleSizes[index], true)
                values.blockSampleIndex++
            }
        }
        when (id) {
            165 -> {
                // Additional data is read only while a block is pending in state 2; it is kept
                // only for additional id 4 on a track with codec "V_VP9", otherwise it is skipped.
                if (values.blockState == 2) {
                    val trackOutput2 = tracks.get(values.blockTrackNumber) as Track?
                    val additionalId = values.blockAdditionalId
                    val additionalData = values.blockAdditionalData
                    if (additionalId == 4 && "V_VP9" == trackOutput2!!.codecId) {
                        additionalData.reset(size)
                        input.readFully(additionalData.data, 0, size)
                        return
                    }
                    input.skipFully(size)
                }
            }
            16877 -> {
                values.assertInTrackEntry(id)
                val track = values.currentTrack
                val addIdType = track.blockAddIdType
                // The bytes are stored in `dolbyVisionConfig` only when the track's
                // `blockAddIdType` is one of the two accepted values; otherwise the element is
                // skipped.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(size)
                    return
                }
                val bytes = ByteArray(size)
                track.dolbyVisionConfig = bytes
                input.readFully(bytes, 0, size)
            }
            16981 -> {
                values.assertInTrackEntry(id)
                val bytes = ByteArray(size)
                values.currentTrack.sampleStrippedBytes = bytes
                input.readFully(bytes, 0, size)
            }
            18402 -> {
                val bytes = ByteArray(size)
                input.readFully(bytes, 0, size)
                values.assertInTrackEntry(id)
                // Unlike the other track fields, these bytes are read before the track-entry
                // check, so the input is consumed even if that check throws.
                values.currentTrack.cryptoData = CryptoData(1, 0, 0, bytes)
            }
            21419 -> {
                // Reads up to four bytes right-aligned into a zeroed four-byte buffer, giving a
                // big-endian unsigned value: size 2 with 0x12 0x34 yields 0x1234; a size above 4
                // would make the offset negative.
                Arrays.fill(seekIdBytes.data, 0.toByte())
                input.readFully(seekIdBytes.data, 4 - size, size)
                seekIdBytes.setPosition(0)
                values.seekEntryId = seekIdBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                values.assertInTrackEntry(id)
                val bytes = ByteArray(size)
                values.currentTrack.codecPrivate = bytes
                input.readFully(bytes, 0, size)
            }
            30322 -> {
                values.assertInTrackEntry(id)
                val bytes = ByteArray(size)
                values.currentTrack.projectionData = bytes
                input.readFully(bytes, 0, size)
            }
            else -> throw ParseException.malformed(null, "Unexpected id: " + id)
        }
    }

    /**
     * Returns false for the presenter's own menu; any other item must be a SubMenuModel with a
     * non-null item, and the result comes from the presenter's callback, or false when none is
     * set.
     */
    override fun onOpenSubMenu(item: MenuModel): Boolean {
        val presenter = (wrapped as MenuPresenter)

        if (item === presenter.menu) {
            return false
        }
        (item as SubMenuModel).item!!

        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(item)
        }
        return false
    }

    override fun parentStart(): Int {
        return (wrapped as LayoutHost).startPadding()
    }

    override fun parentEnd(): Int {
        val host = wrapped as LayoutHost
        // The end position is the host height minus the end padding, as children are measured by
        // their top and bottom edges.
        return host.height - host.endPadding()
    }

    /**
     * Applies one unsigned integer element to the reader; most ids need an open track entry and
     * write to `currentTrack`, and ids that are not listed are ignored.
     */
    @Throws(ParseException::class)
    fun onIntegerElement(operation: Int, id: Long) {
        val d = wrapped as MatroskaReader
        // Per the error messages, ContentEncodingOrder (20529) must be 0 and ContentEncodingScope
        // (20530) must be 1; any other value throws.
        if (operation != 20529) {
            if (operation != 20530) {
                when (operation) {
                    131 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.type = id.toInt()
                    }
                    136 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.flagDefault = id == 1L
                    }
                    // Timecode values (block duration, cue times, cluster time) all go through
                    // `scaleTimecodeToUs`, so they are stored in µs.
                    155 -> d.blockDurationUs = d.scaleTimecodeToUs(id)
                    159 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.channelCount = id.toInt()
                    }
                    176 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.width = id.toInt()
                    }
                    179 -> {
                        d.assertInCues(operation)
                        d.cueTimesUs.add(d.scaleTimecodeToUs(id))
                    }
                    186 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.height = id.toInt()
                    }
                    215 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.number = id.toInt()
                    }
                    231 -> d.clusterTimecodeUs = d.scaleTimecodeToUs(id)
                    238 -> d.blockAdditionalId = id.toInt()
                    241 -> {
                        // Only the first cluster position of a cue point is kept
                        if (!d.seenClusterPosition) {
                            d.assertInCues(operation)
                            d.cueClusterPositions.add(id)
                            d.seenClusterPosition = true
                        }
                    }
                    251 -> d.blockHasReferenceBlock = true
                    16871 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.blockAddIdType = id.toInt()
                    }
                    16980 -> if (id != 3L) {
                        throw ParseException.malformed(null, "ContentCompAlgo " + id + " not supported")
                    }
                    17029 -> if (id < 1L || id > 2L) {
                        throw ParseException.malformed(null, "DocTypeReadVersion " + id + " not supported")
                    }
                    17143 -> if (id != 1L) {
                        throw ParseException.malformed(null, "EBMLReadVersion " + id + " not supported")
                    }
                    18401 -> if (id != 5L) {
                        throw ParseException.malformed(null, "ContentEncAlgo " + id + " not supported")
                    }
                    18408 -> if (id != 1L) {
                        throw ParseException.malformed(null, "AESSettingsCipherMode " + id + " not supported")
                    }
                    // The seek position in the element is relative, so the segment content
                    // position is added to get an absolute offset.
                    21420 -> d.seekEntryPosition = id + d.segmentContentPosition
                    21432 -> {
                        val mode = id.toInt()
                        d.assertInTrackEntry(operation)
                        // Input values 0, 1, 3 and 15 map to 0, 2, 1 and 3; any other value leaves
                        // `stereoMode` unchanged.
                        when (mode) {
                            0 -> d.currentTrack.stereoMode = 0
                            1 -> d.currentTrack.stereoMode = 2
                            3 -> d.currentTrack.stereoMode = 1
                            15 -> d.currentTrack.stereoMode = 3
                        }
                    }
                    21680 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.displayWidth = id.toInt()
                    }
                    21682 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.displayUnit = id.toInt()
                    }
                    21690 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.displayHeight = id.toInt()
                    }
                    21930 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.flagForced = id == 1L
                    }
                    21938 -> {
                        d.assertInTrackEntry(operation)
                        val track = d.currentTrack
                        track.hasColorInfo = true
                        track.bitsPerChannel = id.toInt()
                    }
                    21945 -> {
                        d.assertInTrackEntry(operation)
                        val range = id.toInt()
                        // Input 1 is stored as 2 and input 2 as 1; other values leave `colorRange`
                        // unchanged.
                        if (range == 1) {
                            d.currentTrack.colorRange = 2
                        } else if (range == 2) {
                            d.currentTrack.colorRange = 1
                        }
                    }
                    21946 -> {
                        d.assertInTrackEntry(operation)
                        val transfer = ColorMapping.transferFromIso(id.toInt())
                        // A value that `transferFromIso` maps to -1 is ignored, and this element
                        // does not set `hasColorInfo`.
                        if (transfer != -1) {
                            d.currentTrack.colorTransfer = transfer
                        }
                    }
                    21947 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.hasColorInfo = true
                        // `hasColorInfo` is set even when the color space mapping returns -1 and
                        // `colorSpace` stays unchanged.
                        val colorSpace = ColorMapping.colorSpaceFromIso(id.toInt())
                        if (colorSpace != -1) {
                            d.currentTrack.colorSpace = colorSpace
                        }
                    }
                    21948 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.maxContentLuminance = id.toInt()
                    }
                    21949 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.maxFrameAverageLuminance = id.toInt()
                    }
                    21998 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.maxBlockAdditionId = id.toInt()
                    }
                    22186 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.codecDelayNs = id
                    }
                    22203 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.seekPreRollNs = id
                    }
                    25188 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.audioBitDepth = id.toInt()
                    }
                    30114 -> d.discardPadding = id
                    30321 -> {
                        d.assertInTrackEntry(operation)
                        when (id.toInt()) {
                            0 -> d.currentTrack.projectionType = 0
                            1 -> d.currentTrack.projectionType = 1
                            2 -> d.currentTrack.projectionType = 2
                            3 -> d.currentTrack.projectionType = 3
                        }
                    }
                    2352003 -> {
                        d.assertInTrackEntry(operation)
                        d.currentTrack.defaultSampleDurationNs = id.toInt()
                    }
                    2807729 -> d.timecodeScale = id
                }
            } else if (id != 1L) {
                throw ParseException.malformed(null, "ContentEncodingScope " + id + " not supported")
            }
        } else if (id != 0L) {
            throw ParseException.malformed(null, "ContentEncodingOrder " + id + " not supported")
        }
    }

    override fun c(n: Uri) {
        androidx.compose.ui.graphics.Api31Helper.y(wrapped as ContentInfo.Builder, n)
    }

    override fun e(flags: Int) {
        androidx.compose.ui.graphics.Api31Helper.x(wrapped as ContentInfo.Builder, flags)
    }

    /**
     * Measures from the outer edge of the decoration and margin: top 100 with a top inset of 8 and
     * a top margin of 4 gives 88.
     */
    override fun childStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as DecoratedLayoutParams
        return view.top - (view.layoutParams as DecoratedLayoutParams).decorInsets.top - layoutParams.topMargin
    }

    /**
     * The mirror of `childStart`: bottom 200 with a bottom inset of 8 and a bottom margin of 4
     * gives 212.
     */
    override fun childEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as DecoratedLayoutParams
        return view.bottom + (view.layoutParams as DecoratedLayoutParams).decorInsets.bottom + layoutParams.bottomMargin
    }

    override fun childAt(index: Int): View {
        return (wrapped as LayoutHost).childAt(index)
    }

    /**
     * Reports the current default display once, immediately; no listener is kept, so `unregister`
     * has nothing to undo.
     */
    override fun register(listener: DisplayListener) {
        listener.onDefaultDisplayChanged((wrapped as WindowManager).defaultDisplay)
    }

    override fun setExtras(extras: Bundle) {
        androidx.compose.ui.graphics.Api31Helper.z(wrapped as ContentInfo.Builder, extras)
    }

    override fun getResult(): Any {
        return this
    }

    override fun build(): androidx.core.view.g_2 {
        return androidx.core.view.g_2(PlatformContentInfo((wrapped as ContentInfo.Builder).build()))
    }

    override fun unregister() {}

    /**
     * The child's animation is cleared only when a view exists at the index, but `removeViewAt` is
     * called in every case.
     */
    fun removeChildAt(index: Int) {
        val parent: ViewGroup = this.wrapped as RecyclerView
        val child = parent.getChildAt(index)
        if (child != null) {
            RecyclerView.s(child)
            child.clearAnimation()
        }
        parent.removeViewAt(index)
    }

    override fun create(container: ComponentContainer): Any {
        return (wrapped as ProvidedValue)
    }

    fun applyUsage(usage: Int): MediaAdapter {
        return setUsage(usage)
    }

    /**
     * When the matched text equals the wrapped string, the low two flag bits are kept and bit 4 is
     * set (flags 9 become 5), and false is returned to stop matching; otherwise matching
     * continues.
     */
    override fun onMatch(text: CharSequence, start: Int, end: Int, match: EmojiMatch): Boolean {
        if (TextUtils.equals(text.subSequence(start, end), wrapped as String)) {
            match.flags = (match.flags and 3) or 4
            return false
        }
        return true
    }

    /**
     * Updates the wrapped StateCell with a compare-and-set retry loop, so a concurrent change
     * between read and write causes the decision to be made again from the fresh value.
     */
    fun updateState(newState: State) {
        val cell = this.wrapped as StateCell
        var current: Any?
        var next: Any?
        do {
            current = cell.value
            val state = current as State?
            next = state
            // A ResetState or InitialState.DEFAULT is replaced outright; a RankedState is replaced
            // only by a strictly higher rank (rank 2 gives way to 3, not to 2); a FinalState is
            // kept.
            if (state !is ResetState && state != InitialState.DEFAULT) {
                if (state !is RankedState) {
                    if (state !is FinalState) {
                        // Any other current value, null included, throws instead of being
                        // replaced.
                        throw f4_2()
                    }
                } else if (newState.rank > state.rank) {
                    next = newState
                }
            } else {
                next = newState
            }
            // Nulls are swapped for `Markers.NULL_VALUE` before the compare-and-set, so both the
            // expected and the new value use that marker.
            val nullMarker = Markers.NULL_VALUE
            if (current == null) {
                current = nullMarker
            }
            if (next == null) {
                next = nullMarker
            }
        } while (!cell.compareAndSet(current, next))
    }

    /**
     * The code selects what is wrapped: 14 gives a plain object and builds a main-looper Handler
     * calling back into this adapter, 21 a ten-byte ByteReader, 22 an AudioAttributes.Builder, and
     * any other value a StateCell starting at InitialState.DEFAULT for `updateState`.
     */
    constructor(i: Int) {
        when (i) {
            14 -> {
                this.wrapped = Any()
                Handler(Looper.getMainLooper(), HandlerCallback(this, 1))
            }
            21 -> {
                this.wrapped = ByteReader(10)
            }
            22 -> {
                this.wrapped = AudioAttributes.Builder()
            }
            else -> {
                this.wrapped = StateCells.create(InitialState.DEFAULT)
            }
        }
    }

    constructor(notification: Notification) {
        this.wrapped = notification
    }

    constructor(clip: ClipData, source: Int) {
        this.wrapped = androidx.compose.ui.graphics.Api31Helper.i(clip, source)
    }

    /**
     * Leaves `wrapped` null; `getInstance` uses it and then sets the application context.
     */
    constructor()

    companion object {
        @JvmField
        var sInstance: MediaAdapter? = null

        @JvmField
        var sSecondary: MediaAdapter? = null

        @JvmStatic
        fun getInstance(context: Context): MediaAdapter {
            Checks.notNull(context)

            // The locks are always taken in the same order, this class and then SignatureRegistry,
            // and the null check runs under the outer lock so only one instance is ever created.
            synchronized(MediaAdapter::class.java) {
                if (sInstance == null) {
                    synchronized(SignatureRegistry::class.java) {
                        if (SignatureRegistry.appContext == null) {
                            SignatureRegistry.appContext = context.applicationContext
                        } else {
                            Log.w("GoogleCertificates", "GoogleCertificates has been initialized already")
                        }
                    }
                    val instance = MediaAdapter()
                    instance.wrapped = context.applicationContext
                    sInstance = instance
                }
            }
            return sInstance!!
        }

        // Returns the candidate equal to the package's only signing certificate
        @JvmStatic
        fun matchSignature(info: PackageInfo, vararg candidates: SignatureData): SignatureData? {
            val signatures = info.signatures

            if (signatures == null) {
                return null
            }

            // Both zero and several signatures return null here, with the same warning logged.
            if (signatures.size != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                return null
            }

            val signature = SignatureBytes(info.signatures!![0].toByteArray())

            // Candidates are compared in order and the first equal one is returned, so with
            // duplicates the earliest wins.
            for (i in candidates.indices) {
                if (candidates[i].equals(signature)) {
                    return candidates[i]
                }
            }

            return null
        }

        @JvmStatic
        fun hasMatchingSignature(info: PackageInfo?, matchAll: Boolean): Boolean {
            if (info == null) {
                return false
            }

            if (info.signatures == null) {
                return false
            }

            return (if (matchAll) matchSignature(info, *TrustedSignatures.all) else matchSignature(info, TrustedSignatures.all[0])) != null
        }
    }

}
