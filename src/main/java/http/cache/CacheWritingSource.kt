/*
 * Copies every chunk read from the source into a cache editor's sink. End of data closes that
 * sink, while a read error or a failed discard on close aborts the edit; closed makes either
 * happen at most once.
 */
package http.cache

import app.net.client.Util
import java.io.IOException
import java.util.concurrent.TimeUnit
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout
import okhttp3.internal.cache.DiskLruCache.Editor

internal class CacheWritingSource(private val source: BufferedSource,
                                  private val editor: Editor, private val cacheSink: BufferedSink) : Source {
	var closed = false

	override fun close() {
		if (!closed && !Util.discard(this, 100,  TimeUnit.MILLISECONDS)) {
			closed = true
			editor.abort()
		}
		source.close()
	}

	override fun read(sink: Buffer, byteCount: Long): Long {
		val r: Long

		try {
			r = source.read(sink, byteCount)
		} catch (e: IOException) {
			if (!closed) {
				closed = true
				editor.abort()
			}
			throw e
		}
		if (r == -1L) {
			if (!closed) {
				closed = true
				cacheSink.close()
			}
			return -1
		}

		// The new bytes sit at the end of sink: with 10 bytes buffered and r = 4, copying starts
		// at offset 6.
		sink.copyTo(cacheSink.buffer, sink.size - r, r)
		cacheSink.emitCompleteSegments()
		return r
	}

	override fun timeout(): Timeout {
		return source.timeout()
	}
}
