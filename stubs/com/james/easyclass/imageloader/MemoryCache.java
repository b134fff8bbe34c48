// Stands in for the com.james library's MemoryCache: an in-memory bitmap cache by key.
package com.james.easyclass.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
    // Soft references let the VM reclaim bitmaps under memory pressure.
    private final Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<>());

    public Bitmap get(String key) {
        SoftReference<Bitmap> ref = cache.get(key);
        return ref == null ? null : ref.get();
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, new SoftReference<>(bitmap));
    }
}
