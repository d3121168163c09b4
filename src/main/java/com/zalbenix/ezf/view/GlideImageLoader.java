package com.zalbenix.ezf.view;

import com.yancy.gallerypick.inter.ImageLoader;

/**
 * The image loader handed to the photo picker's configuration. The picker in use shows no image
 * grid of its own, so its ImageLoader asks for nothing and this loader has nothing to load.
 */
public class GlideImageLoader implements ImageLoader {
}
