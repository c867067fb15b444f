/*
 * Collects small helpers: exception suppression, object and class descriptions, argument range
 * checks, character comparison, date format building, list narrowing, HTTP method checks and
 * resolving dialog colors from the theme of a StyledDialog's windowContext. The methods are static
 * and share no state; range and style checks throw IllegalArgumentException on bad input.
 */
package ui.support;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.appcompat.widget.q_2;

import app.functional.SelectionCallback;
import app.functional.ValueProducer;

import checks.ArgChecks;

import collections.CollectionConversions;
import collections.CollectionSizes;
import collections.IntValueIterator;

import compat.ContextColors;

import dialogs.StyledDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;

import platform.PlatformSupport;

import ranges.ClosedIntRange;
import ranges.SteppedIntIterator;
import ranges.SteppedIntRange;

public class MiscUtils {
  /*
   * It is added to the given exception's suppressed exceptions only if it is a different instance.
   */
  public static final void addSuppressedIfDifferent(Throwable originalException, Throwable exception) {
    ArgChecks.checkNotNullParameter(exception,"exception");
    // Throwable forbids suppressing an exception into itself, so the same instance is skipped;
    // only exception is checked for null.
    if(originalException != exception) {
      PlatformSupport.INSTANCE.addSuppressed(originalException,exception);
    }
  }

  public static void appendObjectInfo(Object obj, StringBuilder buffer) {
    if (obj == null) {
      buffer.append("null");
      return;
    }

    // Writes the simple class name, an open brace and the identity hash in hex, e.g. Foo{1b6d3586,
    // with no closing brace.
    String className = obj.getClass().getSimpleName();
    // Anonymous classes have an empty simple name, so the full name is used, cut after its last
    // character 46 when that lies past index 0.
    if (className.length() <= 0) {
      className = obj.getClass().getName();
      int lastDot = className.lastIndexOf(46);
      if (lastDot > 0) {
        className = className.substring(lastDot + 1);
      }
    }

    buffer.append(className);
    buffer.append('{');
    buffer.append(Integer.toHexString(System.identityHashCode(obj)));
  }

  /*
   * validate radix value is valid or not
   */
  public static final int checkRadix(int radix) {
    // Accepts 2 through 36 inclusive; 37 or 1 throws with the range in the message.
    boolean validation = 2 <= radix && radix < 37;
    if(validation == false) {
      StringBuilder sb = new StringBuilder();
      sb.append("radix ");
      sb.append(radix);
      sb.append(" was not in valid range ");
      sb.append(new ClosedIntRange(2,36));
      throw new IllegalArgumentException(sb.toString());
    }
   
    return radix;
  }

  public static final int coerceIn(int value, int min, int max) {
    // An inverted range throws before value is looked at; otherwise e.g. coerceIn(15, 0, 10) gives
    // 10 and coerceIn(-3, 0, 10) gives 0.
    if(min > max) {
      StringBuilder sb = new StringBuilder();
      sb.append("Cannot coerce value to an empty range: maximum ");
      sb.append(max);
      sb.append(" is less than minimum ");
      sb.append(min);
      sb.append(".");
      throw new IllegalArgumentException(sb.toString());
    } else if(value < min )
      return min;
    else if(value > max)
      return max;
   
    return value;
  }

  public static final boolean charsEqual(char ch1, char ch2, boolean ignoreCase) {
    boolean uppercaseEqual = true;
   
    if(ch1 == ch2)
      return uppercaseEqual;
   
    if(ignoreCase == false)
      return false;

    // With ignoreCase, 'a' and 'A' match on uppercase; lowercasing the uppercased forms also
    // catches characters whose uppercase forms differ but lowercase forms agree.
    char upper1 = Character.toUpperCase(ch1);
    char upper2 = Character.toUpperCase(ch2);
    uppercaseEqual = upper1 == upper2;
    if(uppercaseEqual)
      return true;
   
    return Character.toLowerCase(upper1) == Character.toLowerCase(upper2);
  }

  public static final String getSimpleClassName(Object obj) {
    return obj.getClass().getSimpleName();
  }

  public static final String identityHex(Object obj) {
    return Integer.toHexString(System.identityHashCode(obj));
  }
  
  public static DateFormat createDateTimeFormat(int dataStyle, int timeStyle) {
    StringBuilder sb = new StringBuilder();
    String pattern = "EEEE, MMMM d, yyyy";
   
    // Date styles 0 to 3 run from full to short; other values throw. Example: (1, 3) gives the US
    // pattern MMMM d, yyyy h:mm a.
    switch(dataStyle) {
       case 0:
         break;
       case 1:
         pattern = "MMMM d, yyyy";
       break;
       case 2:
         pattern = "MMM d, yyyy";
       break;
       case 3:
         pattern = "M/d/yy";
       break;
       default:
     throw new IllegalArgumentException(q_2.a("Unknown DateFormat style: ", dataStyle));
    } 
    sb.append(pattern);
    sb.append(" ");
    switch(timeStyle) {
       // Time styles 0 and 1 share the pattern with a time zone.
       case 0:
       case 1:
         pattern = "h:mm:ss a z";
       break;
       case 2:
         pattern = "h:mm:ss a";
       break;
       case 3:
         pattern = "h:mm a";
       break;
       default:
     throw new IllegalArgumentException(q_2.a("Unknown DateFormat style: ", timeStyle));
    } 
    sb.append(pattern);
    
    return new SimpleDateFormat(sb.toString(), Locale.US);
  }

  /*
   * checks whether if char is whitespace or not
   */
  public static final boolean isWhitespaceChar(char ch){
    boolean isWhitespace = true;

    // Adds Unicode space characters such as the no-break space, which Character.isWhitespace
    // excludes.
    if(!Character.isWhitespace(ch))
      isWhitespace = Character.isSpaceChar(ch);
   
    return isWhitespace;
  }
  
  public static final <T> List<T> singletonList(T element) {
    // The returned list is immutable.
    List list = Collections.singletonList(element);
    ArgChecks.checkNotNullExpressionValue(list,"singletonList(element)");
   
    return list;
  }

  public static final <T> List<T> toSingletonOrEmpty(List<? extends T> from) {
    List list;
    int size = from.size();
    // Empty input maps to the shared EmptyList and one element to a new singleton, while larger
    // lists are returned as the same instance.
    switch(size) {
     case 0:
       list = EmptyList.INSTANCE;
     break;
     case 1:
       list = singletonList((T)from.get(0));
     break;
     default:
       list = from;
    }
   
    return (List<T>)list;
  }
  
  public static boolean isBodyAllowed(String method) {
    // The check is case-sensitive, so "get" counts as allowing a body.
    return !method.equals("GET") && !method.equals("HEAD");
  }

  public static int resolveColor(StyledDialog dialog, Integer defaultColor, Integer attr, ValueProducer fullColorResIdOnly, int flag) {
    // Bit 2 of flag drops attr and bit 4 drops the fallback producer, even when they were passed.
    if((flag & 2) != 0)
      attr = null;
  
    if((flag & 4) != 0)
      fullColorResIdOnly = null;
  
    ArgChecks.checkParameterIsNotNull(dialog,"$this$resolveColor");
    Context context = dialog.windowContext;
    ArgChecks.checkParameterIsNotNull(context,"context");
    int resolvedColor;
    if(attr != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr.intValue()});

      try {
        // A theme color of 0 counts as unset and calls the fallback producer when one remains; the
        // TypedArray is recycled in every case.
        resolvedColor = a.getColor(0, 0);
        if(resolvedColor == 0 && fullColorResIdOnly != null)
          resolvedColor = ((Number)fullColorResIdOnly.invoke()).intValue();
      } finally {
        a.recycle();
      }
    } else {
      // Without attr, defaultColor, or 0 if null, goes to ContextColors.getColor.
      resolvedColor = ContextColors.getColor(context,defaultColor != null ? defaultColor : 0);
    }
    
    return resolvedColor;
  }

  public static int[] resolveColors(StyledDialog context, int[] attrResIds, SelectionCallback groupStateInspectionCallback, int notUsedFlag) {
    ArgChecks.checkParameterIsNotNull(context,"$this$resolveColors");

    Context androidContext = context.windowContext;
    ArgChecks.checkParameterIsNotNull(androidContext,"context");
    // Returns one color per attribute in attrResIds order, with 0 for any the theme leaves unset;
    // the TypedArray is recycled even if a read throws.
    TypedArray a = androidContext.getTheme().obtainStyledAttributes(attrResIds);

    try {
      SteppedIntRange range = new ClosedIntRange(0, attrResIds.length - 1);
      ArrayList<Integer> destination = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(range,10));
      Iterator iterator = range.iterator();
      
      while(((SteppedIntIterator)iterator).hasMore) {
        int color = a.getColor(((IntValueIterator)iterator).nextInt(),0);
        if(color == 0)
          color = 0;
       
        destination.add(color);
      }

      return CollectionConversions.toIntArray(destination);
    } finally {
      a.recycle();
    }
  }
  
  public static final void throwIndexOverflow() {
    // Never returns normally; it always throws ArithmeticException.
    throw new ArithmeticException("Index overflow has happened.");
  }
}
