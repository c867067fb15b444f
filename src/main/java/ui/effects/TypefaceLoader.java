/*
 * Builds typefaces from parsed font resources, either by requesting a provider font or by picking
 * the closest file in a font family, and stores results in a 16-entry cache keyed by package,
 * resource id, italic flag and weight. The file path also records the picked family entry under
 * the typeface's native handle, and loadAndCacheFile loads a raw font resource through a temporary
 * file into the same cache.
 */
package ui.effects;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompat;

import caching.BoundedCache;

import fontfile.FontFileUtils;

import fontprovider.FontRequestLoader;
import fontprovider.FontRequestSpec;

import java.io.File;
import java.lang.reflect.Field;

public class TypefaceLoader {

  // font cache pool
  public static final BoundedCache<String, Typeface> typefaceCache = new BoundedCache<>(16);
  /**
   * Maps a typeface's native handle, read by reflection, to the family entry it was built from.
   */
  public static final FontEntryCache entryCache = new FontEntryCache();

  /*
   * creates a typeface from a font family entry and caches it
   */
  public static Typeface createTypeface(Context context, FontResourcesParserCompat.a_2 entry, Resources resources, int id, int flag, int weight, androidx.core.content.res.c_2.c_3 cbLoader, Handler hHandler, boolean blocking) {
    Typeface typeface;
    if(entry instanceof FontResourcesParserCompat.ProviderResourceEntry) {
      FontResourcesParserCompat.ProviderResourceEntry providerEntry = (FontResourcesParserCompat.ProviderResourceEntry) entry;

      // When blocking, forceFetch depends on providerEntry.c being 0 and the timeout comes from
      // providerEntry.b; otherwise forceFetch is set only when no callback is given and the
      // timeout is -1.
      boolean forceFetch = blocking ? providerEntry.c == 0 : cbLoader == null;
      int timeout;
      if(blocking) {
        timeout = providerEntry.b;
      } else {
        timeout = -1;
      }
      
      FontRequestSpec fontRequest = providerEntry.a;
      typeface = FontRequestLoader.requestFont(context,fontRequest,flag,forceFetch,timeout,androidx.core.content.res.c_2.c_3.c(hHandler),new TypefaceCompat.ResourcesCallbackAdapter(cbLoader));

    } else {
      FontEntryCache cache = entryCache;
      FontResourcesParserCompat.FontFamilyFilesResourceEntry familyEntry = (FontResourcesParserCompat.FontFamilyFilesResourceEntry) entry;

      boolean italic;
      // Bit 2 of flag requests italic; the same bit feeds the cache key.
      if((flag & 2) != 0)
        italic = true;
      else
        italic = false;
    
      FontResourcesParserCompat.b_2[] entries = familyEntry.a;
    
      int prevScore = Integer.MAX_VALUE;
      
      FontResourcesParserCompat.b_2 minEntry = null;
      
      // picks the font file closest to the requested weight and style
      for(FontResourcesParserCompat.b_2 thisEntry:entries) {
        // Weight distance counts double and an italic mismatch adds 1, so style only breaks weight
        // ties: requesting 400 italic, an upright 400 scores 1 and an italic 500 scores 200.
        int thisScore = Math.abs(thisEntry.b - weight) * 2;
        
        boolean italicMismatch;
        if(thisEntry.c == italic) {
          italicMismatch = false;
        } else {
          italicMismatch = true;
        }
      
        int score = thisScore + (italicMismatch ? 1 : 0);
        
        // The strict comparison keeps the earliest entry among equal scores; an empty family
        // leaves minEntry null and yields no typeface.
        if(minEntry == null || prevScore > score) {
           prevScore = score;
           minEntry = thisEntry;
        }
      }
      
      if(minEntry == null) {
        typeface = null;
      } else {
        typeface = TypefaceCompat.b(context, resources, minEntry.f, minEntry.a, 0);

        long nativeInstance;
        if(typeface == null) {
          nativeInstance = 0L;
        } else {
          try {
            // Reflection failures are logged and treated as handle 0, which skips recording the
            // entry.
            Field nativeInstanceField = Typeface.class.getDeclaredField("native_instance");
            nativeInstanceField.setAccessible(true);
            nativeInstance = ((Number) nativeInstanceField.get(typeface)).longValue();
          } catch (NoSuchFieldException e) {
            Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            nativeInstance = 0L;
          } catch (IllegalAccessException e2) {
            Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e2);
            nativeInstance = 0L;
          }
        }

        if(nativeInstance != 0L) {
          cache.entries.put(nativeInstance, familyEntry);
        }
      }

      // cbLoader.b receives the typeface, or cbLoader.a receives -3 when none was made; the
      // provider branch passes cbLoader wrapped instead.
      if(cbLoader != null) {
        if(typeface != null) {
          cbLoader.b(typeface, hHandler);
        } else {
          cbLoader.a(-3, hHandler);
        }
      }
    }
  
    if(typeface != null) {
      String key = createCacheKey(resources, id, (flag & 2) != 0, weight);
      typefaceCache.put(key, typeface);
    }
  
    return typeface;
  }

  /*
   * copies the font resource to a temporary file, loads it and caches the result
   */
  public static Typeface loadAndCacheFile(Context context, Resources resources, int id, String tmpFileName, boolean decoding, int flag) {
    Typeface typeface = null;

    File file = FontFileUtils.getTempFile(context);
    if(file != null) {
      try {
        if(FontFileUtils.copyToFile(file,resources, id)) {
          typeface = Typeface.createFromFile(file.getPath());
        }
      } catch(RuntimeException ex) {
        // ignore
      } finally {
        // The temporary file is deleted whether or not copying or loading succeeded; a
        // RuntimeException during them only leaves typeface null.
        file.delete();
      }
    }

    if(typeface != null) {
      // Here decoding takes the italic slot of the key and flag the last slot.
      String key = createCacheKey(resources, id, decoding,flag);
      typefaceCache.put(key, typeface);
    }

    return typeface;
  }

  public static String createCacheKey(Resources resources, int id, boolean italic, int flag) {
    // Example: package android, id 5, italic true and flag 400 give android-5-true-400.
    StringBuilder sb = new StringBuilder();
    
    sb.append(resources.getResourcePackageName(id));
    sb.append('-');
    sb.append(id);
    sb.append('-');
    sb.append(italic);
    sb.append('-');
    sb.append(flag);

    return sb.toString();
  }
}
