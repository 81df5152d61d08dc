/*
 * Subclasses Glide's AppGlideModule with no overrides, keeping every library default.
 */
package biz.i20.campuzcore.util;

import com.bumptech.glide.module.AppGlideModule;

public class ZalveroGlideModule extends AppGlideModule {
}
