/*
 * Supplies byte buffers to the frame decoder: pooled arrays from the ArrayPool when one is given,
 * or fresh arrays of the requested size when the pool is null.
 */
package gif;

import decoder.FrameDecoder;
import pools.ArrayPool;
import pools.BitmapPool;

public final class ByteArrayProvider implements FrameDecoder.BufferProvider {
    public final BitmapPool bitmapPool;

    public final ArrayPool arrayPool;

    public ByteArrayProvider(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    public byte[] obtainByteArray(int size) {
        if (arrayPool == null) {
            return new byte[size];
        } else {
            return arrayPool.get(size, byte[].class);
        }
    }
}
