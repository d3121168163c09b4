// Stand-in for the unavailable GalleryPick library: the app's image loader for the picker's grid.
// This stand-in shows no grid (see config.GalleryPick), so it asks the loader for nothing.
package com.yancy.gallerypick.inter;

public interface ImageLoader {
}
