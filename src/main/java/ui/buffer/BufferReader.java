/*
 * Declares typed reads of bytes, primitives and strings from a buffer, each addressed by an
 * integer index.
 */
package ui.buffer;

/*
 * Define The low-level data access.
 */
public interface BufferReader {
  byte get(int capacityIndex);
  short getShort(int capacityIndex);
  int getInt(int capacityIndex);
  long getLong(int capacityIndex);
  float getFloat(int capacityIndex);
  double getDouble(int capacityIndex);
  String getString(int capacityIndex, int charBuffer);
}
