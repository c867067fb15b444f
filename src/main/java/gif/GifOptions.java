package gif;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.Option;

/* Options for decoding GIFs. */
public final class GifOptions {
    /**
     * Allows to override the default {@link DecodeFormat} for gifs.
     */
    public static final Option<DecodeFormat> DECODE_FORMAT =
            Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
                    DecodeFormat.DEFAULT);

    /**
     * Defaults to false, so callers must set it explicitly for it to take effect.
     */
    public static final Option<Boolean> DISABLE_ANIMATION = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
            false
    );
}
