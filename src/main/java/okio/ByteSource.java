/*
 * Closeable source contract whose read takes a Buffer sink and byte count, plus a timeout.
 */
package okio;

import java.io.Closeable;
import java.io.IOException;

public interface ByteSource extends Closeable {
   long read(Buffer sink, long byteCount) throws IOException;

   Timeout timeout();

   @Override
   void close() throws IOException;
}
