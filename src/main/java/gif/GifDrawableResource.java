/*
 * Glide resource wrapper for a GifDrawable. It reports a size computed from the drawable's
 * internal state, prepares drawing on initialize, and on recycle stops the drawable and releases
 * the internal references it holds.
 */
package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import drawables.DrawableResource;

public class GifDrawableResource extends DrawableResource<GifDrawable> {
    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize() {
        com.bumptech.glide.load.resource.gif.b_2 frameLoader = ((GifDrawable) drawable).e.a;
        // The size is the sum of two values read from the drawable's internal state.
        return frameLoader.a.b() + frameLoader.p;
    }

    @Override
    public void recycle() {
        GifDrawable drawable = (GifDrawable) this.drawable;
        drawable.stop();
        drawable.h = true;
        com.bumptech.glide.load.resource.gif.b_2 frameLoader = drawable.e.a;
        frameLoader.c.clear();
        Bitmap firstFrame = frameLoader.l;
        // Each held object is released only when non-null and is then set to null, so a second
        // recycle call releases nothing twice.
        if (firstFrame != null) {
            frameLoader.e.c(firstFrame);
            frameLoader.l = null;
        }
        frameLoader.f = false;
        com.bumptech.glide.load.resource.gif.b_2.a_2 current = frameLoader.i;
        if (current != null) {
            frameLoader.d.l(current);
            frameLoader.i = null;
        }
        com.bumptech.glide.load.resource.gif.b_2.a_2 next = frameLoader.k;
        if (next != null) {
            frameLoader.d.l(next);
            frameLoader.k = null;
        }
        com.bumptech.glide.load.resource.gif.b_2.a_2 pending = frameLoader.n;
        if (pending != null) {
            frameLoader.d.l(pending);
            frameLoader.n = null;
        }
        frameLoader.a.clear();
        frameLoader.j = true;
    }

    @Override
    public void initialize() {
        ((GifDrawable) drawable).c().prepareToDraw();
    }

    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }
}
