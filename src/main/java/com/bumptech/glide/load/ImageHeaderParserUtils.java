/*
 * Works out an image's orientation or type by trying each header parser in turn on one shared
 * source. The public overloads accept a rewindable file descriptor, an InputStream or a
 * ByteBuffer. Each overload wraps its source in a reader that asks one parser and then puts the
 * source back at its start. getOrientationInternal and getTypeInternal run that reader over the
 * list. That rewind after every parser is what lets several parsers read the same bytes, so each
 * reader must leave the source rewound however the parser ends.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.BufferPool;
import unnamed.ByteBufferHelper;
import unnamed.PooledBufferedInputStream;

/**
 * Asks each header parser in list order and returns the first answer that is not the "no result"
 * value.
 */
public final class ImageHeaderParserUtils {
    /**
     * Each parser gets a fresh FileInputStream on the descriptor returned by rewindAndGet(), so
     * every parser starts reading at the file's beginning.
     */
    public static int getOrientation(List<ImageHeaderParser> list, ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, BufferPool bufferPool) {
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientationAndRewind(ImageHeaderParser imageHeaderParser) {
                // Kept outside the try so the finally block can tell whether the stream was ever
                // built; if building it throws, there is nothing to release.
                PooledBufferedInputStream bufferedStream = null;
                try {
                    // A new buffered stream is built for each parser, so none sees another
                    // parser's buffered bytes.
                    bufferedStream = new PooledBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), bufferPool);
                    return imageHeaderParser.getOrientation(bufferedStream, bufferPool);
                } finally {
                    if (bufferedStream != null) {
                        // Release runs on every path, including when the parser throws, so a
                        // failing parser does not keep the stream's pooled buffer.
                        bufferedStream.release();
                    }
                    // Called in finally, so it runs after every parser, including one that throws.
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * A null stream returns -1 without asking any parser.
     */
    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, BufferPool bufferPool) {
        // Returning here also skips the wrapping and mark below, so a null stream never reaches a
        // parser.
        if (inputStream == null) {
            return -1;
        }
        // reset() between parsers needs mark support, so streams without it are wrapped.
        if (!inputStream.markSupported()) {
            // The caller's stream is wrapped, not copied, so the bytes parsers read come out of
            // the caller's stream.
            inputStream = new PooledBufferedInputStream(inputStream, bufferPool);
        }
        // 5242880 is 5 * 1024 * 1024 bytes (5 MiB). If a parser reads more than this since the
        // mark, reset() may throw IOException.
        inputStream.mark(5242880);
        // The parameter is reassigned above, so the anonymous class captures this effectively
        // final copy.
        InputStream markedStream = inputStream;
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientationAndRewind(ImageHeaderParser imageHeaderParser) {
                try {
                    try {
                        return imageHeaderParser.getOrientation(markedStream, bufferPool);
                    } finally {
                        // Reset runs in finally so the next parser starts at the mark even after a
                        // failure.
                        markedStream.reset();
                    }
                } catch (IOException e) {
                    // OrientationReader.getOrientationAndRewind declares no checked exception, so the IOException is rethrown unchecked.
                    throw sneakyThrow(e);
                }
            }
        });
    }

    /**
     * Parsers read the caller's buffer directly, and the rewind after each one is all that keeps
     * the next parser from starting where the last stopped.
     */
    public static int getOrientation(List<ImageHeaderParser> list, ByteBuffer byteBuffer, BufferPool bufferPool) {
        if (byteBuffer == null) {
            return -1;
        }
        return getOrientationInternal(list, new OrientationReader() {
            @Override
            public int getOrientationAndRewind(ImageHeaderParser imageHeaderParser) {
                try {
                    return imageHeaderParser.getOrientation(byteBuffer, bufferPool);
                } finally {
                    // Rewinds in finally so the next parser, or the caller, reads from the start
                    // even after an exception.
                    ByteBufferHelper.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Returns -1 for an empty list or when every parser returns -1.
     */
    public static int getOrientationInternal(List<ImageHeaderParser> list, OrientationReader intParser) {
        // A parser that throws ends the loop and the exception reaches the caller; later parsers
        // are not tried. For example, if the first parser returns -1 and the second returns 3, the
        // result is 3 and the third parser is never asked.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int parse = intParser.getOrientationAndRewind(list.get(i));
            if (parse != -1) {
                return parse;
            }
        }
        return -1;
    }

    /**
     * Same per-parser flow as the file-descriptor getOrientation: a new buffered stream on the
     * rewound descriptor, released and rewound again in finally.
     */
    public static ImageType getType(List<ImageHeaderParser> list, ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, BufferPool bufferPool) {
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageType getTypeAndRewind(ImageHeaderParser imageHeaderParser) {
                PooledBufferedInputStream bufferedStream = null;
                try {
                    bufferedStream = new PooledBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), bufferPool);
                    return imageHeaderParser.getType(bufferedStream);
                } finally {
                    if (bufferedStream != null) {
                        bufferedStream.release();
                    }
                    parcelFileDescriptorRewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * Mirrors the stream form of getOrientation, with the same wrapping, the same 5 MiB mark and a
     * reset after each parser; a null stream gives UNKNOWN.
     */
    public static ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, BufferPool bufferPool) {
        if (inputStream == null) {
            return ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new PooledBufferedInputStream(inputStream, bufferPool);
        }
        inputStream.mark(5242880);
        // Effectively final copy of the possibly reassigned parameter, so the anonymous TypeReader
        // can capture it.
        InputStream markedStream = inputStream;
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageType getTypeAndRewind(ImageHeaderParser imageHeaderParser) {
                try {
                    try {
                        return imageHeaderParser.getType(markedStream);
                    } finally {
                        markedStream.reset();
                    }
                } catch (IOException e) {
                    // The IOException from reset() or the parser leaves unchanged, though
                    // TypeReader declares no checked exception.
                    throw sneakyThrow(e);
                }
            }
        });
    }

    /**
     * Unlike the other overloads this one takes no BufferPool, because ImageHeaderParser.getType
     * on a ByteBuffer is called without one.
     */
    public static ImageType getType(List<ImageHeaderParser> list, ByteBuffer byteBuffer) {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        return getTypeInternal(list, new TypeReader() {
            @Override
            public ImageType getTypeAndRewind(ImageHeaderParser imageHeaderParser) {
                try {
                    return imageHeaderParser.getType(byteBuffer);
                } finally {
                    ByteBufferHelper.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Returns UNKNOWN for an empty list or when every parser returns UNKNOWN.
     */
    public static ImageType getTypeInternal(List<ImageHeaderParser> list, TypeReader typeParser) {
        // Stops at the first parser whose answer is not UNKNOWN, so list order decides which
        // parser wins when several recognise the data.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageType parseType = typeParser.getTypeAndRewind(list.get(i));
            if (parseType != ImageType.UNKNOWN) {
                return parseType;
            }
        }
        return ImageType.UNKNOWN;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure this cast is not checked at run time, so the original exception
        // propagates unchanged.
        throw (T) thrown;
    }

    /**
     * Implementations ask a single parser and must leave the source rewound, because
     * getOrientationInternal calls them one after another on the same data.
     */
    public interface OrientationReader {
        int getOrientationAndRewind(ImageHeaderParser imageHeaderParser);
    }

    /**
     * Same contract as OrientationReader, for image types: one parser per call, and the source
     * left at its start afterwards.
     */
    public interface TypeReader {
        ImageType getTypeAndRewind(ImageHeaderParser imageHeaderParser);
    }
}
