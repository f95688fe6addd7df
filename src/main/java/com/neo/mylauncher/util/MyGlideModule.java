/*
 * Glide configuration applied while Glide initialises: it sizes the memory cache, the bitmap pool
 * and the disk cache. registerComponents adds nothing.
 */
package com.neo.mylauncher.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

public class MyGlideModule implements GlideModule {
    /**
     * A quarter of the VM heap limit; for example, a 256 MB limit gives a 64 MB memory cache.
     */
    int memorySize = (int) Runtime.getRuntime().maxMemory() / 4;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setMemoryCache(new LruResourceCache(memorySize));
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        // 1.2 times Glide's computed default pool, so 10 MB becomes 12 MB; the product is
        // truncated to an int.
        int customBitmapPoolSize = (int) (1.2 * calculator.getBitmapPoolSize());
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            // No mounted external storage: the app's own cache dir.
            cacheDir = context.getCacheDir();
        }
        // 100 MiB (104,857,600 bytes), stored in a "glide" subdirectory of the chosen cache dir.
        int cacheSize = 100 * 1024 * 1024;
        builder.setDiskCache(new DiskLruCacheFactory(cacheDir.getPath(), "glide", cacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
