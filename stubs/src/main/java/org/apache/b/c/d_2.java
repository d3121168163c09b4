// Stand-in base for the first-commit file org/apache/b/c/b_2.java (a stripped memory buffer that
// nothing uses), under the ProGuard name that file extends: a byte transport that can be read from
// (a) and written to (b).
package org.apache.b.c;

public abstract class d_2 {
  public abstract int a(byte[] buf, int off, int len);

  public abstract void b(byte[] buf, int off, int len);
}
