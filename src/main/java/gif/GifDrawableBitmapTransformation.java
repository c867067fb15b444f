/*
 * Wraps a Bitmap transformation for animated GIF drawables. The drawable receives the transformed
 * first frame together with the transformation, and the original resource object is returned
 * unchanged. Cache keys, equality and hash codes all come from the wrapped transformation, so two
 * wrappers of equal transformations are interchangeable.
 */
package gif;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Transforms the first frame of a GifDrawable and hands the transformation to the drawable's
 * frame loader.
 */
public class GifDrawableBitmapTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> bitmapTransformation;

    public GifDrawableBitmapTransformation(Transformation<Bitmap> bitmapTransformation) {
        if (bitmapTransformation == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.bitmapTransformation = bitmapTransformation;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public Resource<GifDrawable> transform(Context context, Resource<GifDrawable> gifResource, int outWidth,
                                      int outHeight) {
        GifDrawable drawable = gifResource.get();
        BitmapPool pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        Bitmap firstFrame = drawable.getFirstFrame();
        // Wrapping the first frame with the Glide bitmap pool lets recycle hand the frame back to
        // that pool.
        BitmapResource firstResource = new BitmapResource(firstFrame, pool);
        Resource<Bitmap> transformed = bitmapTransformation.transform(context, firstResource, outWidth, outHeight);
        // The wrapper is recycled only when the transformation produced a new resource. If it
        // returned the input unchanged, that frame is still in use as the result.
        if (!firstResource.equals(transformed)) {
            firstResource.recycle();
        }
        Bitmap transformedFrame = transformed.get();
        drawable.setFrameTransformation(bitmapTransformation, transformedFrame);
        // The caller gets back the same GIF resource; only the drawable's frame transformation has
        // changed.
        return gifResource;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifDrawableBitmapTransformation) {
            GifDrawableBitmapTransformation other = (GifDrawableBitmapTransformation) o;
            return bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return bitmapTransformation.hashCode();
    }
}
