// Stand-in for the ProGuard-named byte array stream that the first-commit file
// org/apache/b/c/b_2.java (a stripped memory buffer that nothing uses) writes into: a
// ByteArrayOutputStream that also exposes its buffer (a) and the number of bytes written (b).
package org.apache.b;

import java.io.ByteArrayOutputStream;

public class d_2 extends ByteArrayOutputStream {
  public d_2(int size) {
    super(size);
  }

  public byte[] a() {
    return buf;
  }

  public int b() {
    return count;
  }
}
