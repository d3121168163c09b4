/*
 * Holds resource constants: attribute ids in a_2 and, in b_2, per-view attribute arrays with index
 * constants.
 */
package pl.droidsonroids.gif;

public final class q {
  public static final class b_2 {
    public static final int GifTextureView_gifSource = 0x00000000;
    public static final int GifTextureView_isOpaque = 0x00000001;
    public static final int GifView_freezesAnimation = 0x00000000;
    /**
     * Index 0 (GifTextureView_gifSource) holds gifSource and index 1 (GifTextureView_isOpaque)
     * holds isOpaque, matching a_2.
     */
    public static final int[] GifTextureView = {
            0x7f01011a, 0x7f01011b
    };
    public static final int[] GifView = {
            0x7f01011c
    };
  }

  public static final class a_2 {
    public static final int freezesAnimation=0x7f01011c;
    public static final int gifSource=0x7f01011a;
    public static final int isOpaque=0x7f01011b;
  }
}
