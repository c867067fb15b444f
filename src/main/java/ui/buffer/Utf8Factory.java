/*
 * Supplies a new Utf8Old.a_2 on every get call; INSTANCE is a shared ready-made supplier.
 */
package ui.buffer;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import java.util.function.Supplier;

public final class Utf8Factory implements Supplier {
    public static final Utf8Factory INSTANCE = new Utf8Factory();

    @Override // java.util.function.Supplier
    public final Object get() {
        int i = Utf8Old.b;
        return new Utf8Old.a_2();
    }
}
