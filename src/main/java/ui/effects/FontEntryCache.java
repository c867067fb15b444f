/*
 * Maps long keys to font family file entries in a ConcurrentHashMap that other code fills and
 * reads.
 */
package ui.effects;

import androidx.core.content.res.FontResourcesParserCompat;

import java.util.concurrent.ConcurrentHashMap;

public class FontEntryCache {
  public ConcurrentHashMap<Long, FontResourcesParserCompat.FontFamilyFilesResourceEntry> entries = new ConcurrentHashMap<>();
}
