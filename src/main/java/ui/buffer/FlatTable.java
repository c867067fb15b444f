/*
 * Locates field data of a table in a ByteBuffer via a vtable found by a backward offset stored at
 * the table position; init must run before getFieldOffset.
 */
package ui.buffer;


import java.nio.ByteBuffer;

public class FlatTable {

  public ByteBuffer buffer;

  public int position;
  public int vtableSize;
  public int vtableOffset;

  public FlatTable() {
  }


  /*
   * Address of the field data
   */
  public int getFieldOffset(int fieldVal) {
    int offsetValue;
    // Indexes at or past vtableSize yield 0.
    if(fieldVal < this.vtableSize) {
      offsetValue = (int) this.buffer.getShort(this.vtableOffset + fieldVal);
    } else {
      offsetValue = 0;
    }

    return offsetValue;
  }

  public void init(int position, ByteBuffer buffer) {
    this.buffer = buffer;
    if(buffer != null) {
      this.position = position;
      // Example: a table at 100 storing 12 puts its vtable at 88.
      this.vtableOffset = position - buffer.getInt(position);
      this.vtableSize = this.buffer.getShort(this.vtableOffset);
    } else {
      this.position = 0;
      this.vtableOffset = 0;
      this.vtableSize = 0;
    }
  }
}
