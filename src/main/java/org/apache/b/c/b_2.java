/*
 * Buffers bytes in memory: b writes append to the internal buffer a, and a reads out bytes not yet
 * consumed, advancing read position b.
 */
package org.apache.b.c;

public class b_2 extends d_2 {

  private org.apache.b.d_2 a;

  private int b;

  public b_2(int initialCapacity) {

    a = new org.apache.b.d_2(initialCapacity);
  }

  @Override
  public int a(byte[] buf, int off, int len) {
    byte[] buffer = this.a.a();
    // Unread bytes are a.b() minus b; with 10 written and 4 read, asking for 8 copies 6.
    int avaliable = this.a.b() - b;
    int readed = len;
    if (readed > avaliable) {
      readed = avaliable;
    }
    if (readed > 0) {
      System.arraycopy(buffer, b, buf, off, readed);
      b += readed;
    }
    return readed;
  }

  @Override
  public void b(byte[] buf, int off, int len) {
    this.a.write(buf, off, len);
  }

  public int n_() {
    return a.size();
  }
}
