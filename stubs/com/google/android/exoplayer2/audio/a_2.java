// Stand-in for the player library's parsable byte array: bytes v read from position t up to limit u.
package com.google.android.exoplayer2.audio;

public class a_2 {

    public byte[] v;
    public int t;
    public int u;

    public a_2(int limit, boolean unused) {
        this.v = new byte[limit];
        this.u = limit;
    }

    /** Bytes left between the position and the limit. */
    public int d() {
        return u - t;
    }

    /** Resets to position 0 and the given limit, growing the array if it is too small. */
    public void C(int limit) {
        D(v.length < limit ? new byte[limit] : v, limit);
    }

    public void D(byte[] data, int limit) {
        this.v = data;
        this.u = limit;
        this.t = 0;
    }

    public void F(int position) {
        if (position < 0 || position > u) {
            throw new IllegalArgumentException("position " + position + " outside limit " + u);
        }
        this.t = position;
    }

    public void G(int bytes) {
        F(t + bytes);
    }

    public void f(byte[] buffer, int offset, int length) {
        System.arraycopy(v, t, buffer, offset, length);
        t += length;
    }

    public int v() {
        return v[t++] & 0xFF;
    }

    public int A() {
        return (v() << 8) | v();
    }

    public long w() {
        return ((long) A() << 16) | A();
    }
}
