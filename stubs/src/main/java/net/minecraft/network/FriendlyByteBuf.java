// Stand-in for Minecraft 1.20.1's FriendlyByteBuf, written for the Fentrium mod (not the real code).
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A growable byte buffer with separate read and write positions (big-endian ints, UTF-8 strings). */
public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writeIndex, readIndex;

    private void ensure(int extra) {
        if (writeIndex + extra > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writeIndex + extra));
    }

    private void need(int n) {
        if (readIndex + n > writeIndex) throw new IndexOutOfBoundsException("read past end of buffer (" + readIndex + "+" + n + ">" + writeIndex + ")");
    }

    public FriendlyByteBuf writeInt(int v) {
        ensure(4);
        for (int s = 24; s >= 0; s -= 8) data[writeIndex++] = (byte) (v >>> s);
        return this;
    }

    public int readInt() {
        need(4);
        int v = 0;
        for (int i = 0; i < 4; i++) v = (v << 8) | (data[readIndex++] & 0xFF);
        return v;
    }

    public FriendlyByteBuf writeBoolean(boolean v) {
        ensure(1);
        data[writeIndex++] = (byte) (v ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        need(1);
        return data[readIndex++] != 0;
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // The length goes out as a fixed four-byte int here; Minecraft's writeUtf writes it as a
        // VarInt.
        writeInt(b.length);
        ensure(b.length);
        System.arraycopy(b, 0, data, writeIndex, b.length);
        writeIndex += b.length;
        return this;
    }

    /** readUtf(maxLength) */
    public String m_130136_(int maxLength) {
        int len = readInt();
        // Here the limit is four bytes per allowed character and failures throw
        // IllegalStateException; Minecraft allows three bytes per character and throws
        // DecoderException.
        if (len < 0 || len > maxLength * 4) throw new IllegalStateException("string too long: " + len + " bytes, max " + maxLength);
        need(len);
        String s = new String(data, readIndex, len, StandardCharsets.UTF_8);
        readIndex += len;
        if (s.length() > maxLength) throw new IllegalStateException("string too long: " + s.length() + " chars, max " + maxLength);
        return s;
    }

}
