/*
 * Gathers static view and reflection helpers: finding public bind and inflate methods on binding
 * classes, argument checks, mapping the default locale to a language code, inflating layouts,
 * device manufacturer and layout direction checks, and a visibility test. Reflection failures are
 * rethrown unchanged through rethrowUnchecked.
 */
package ui.support;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.lang.reflect.Method;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public class ViewUtils {
  /*
   * finds the bind(View) method of the given class
   */
  public static final <T> Method findBindMethod(Class<T> viewBindClazz)  {
    try {
      // getMethod finds only public methods, so a missing or non-public bind(View) surfaces as
      // NoSuchMethodException thrown unwrapped.
      return viewBindClazz.getMethod("bind", View.class);
    } catch(Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  public static void checkArgument(boolean argument,
      String errorMessage) {
    if(!argument) throw new IllegalArgumentException(errorMessage);
  }

  /*
   * throws exception if parameter is null
   */
  public static <T> T requireNonNull(T obj) {
    if(obj == null)
      throw new NullPointerException("Argument must not be null");
   
    return obj;
  }

  /*
   * maps the default locale to a language code
   */
  public static final String getLanguageCode() {
    String language = Locale.getDefault().getLanguage();
    // A CN country gives jt whatever the language; otherwise tl maps to fil, in to id, and every
    // other language, e.g. zh in Taiwan, to en.
    return Intrinsics.areEqual(Locale.getDefault().getCountry(), "CN") ? "jt"
        : Intrinsics.areEqual(language, "tl") ? "fil" : Intrinsics.areEqual(language, "in") ? "id" : "en";
  }

  /*
   * Inflate new view
   */
  public static final <T> T inflate(ViewGroup v, int resId, ViewGroup p) {
    Intrinsics.checkParameterIsNotNull(v,"$this$inflate");

    // attachToRoot is false, so p only supplies layout parameters; the cast to T is unchecked.
    return (T)LayoutInflater.from(v.getContext()).inflate(resId,p,false);
  }

  /*
   * finds the inflate(LayoutInflater) method of the given class
   */
  public static final <T> Method findInflateMethod(Class<T> cls) {
    try {
      return cls.getMethod("inflate", LayoutInflater.class);
    } catch(Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  public static boolean isLgeOrSamsung() {
    String manufacturer = Build.MANUFACTURER;

    // Lowercasing in Locale.ENGLISH keeps the match independent of the device locale, e.g. a
    // Turkish dotless i.
    return manufacturer.toLowerCase(Locale.ENGLISH).equals("lge") || manufacturer.toLowerCase(Locale.ENGLISH).equals("samsung");
  }

  /*
   * checks view layout direction
   */
  public static final <T extends View> boolean isRtl(T view) {
    boolean rtlFlags;

    // Before API 17 the answer is always false.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      Resources resources = view.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources,"resources");
      Configuration config = resources.getConfiguration();
      Intrinsics.checkExpressionValueIsNotNull(config,"resources.configuration");
      // The direction comes from the resources' configuration, not the view's own setting.
      rtlFlags = config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    } else rtlFlags = false;

    return rtlFlags;
  }

  /*
   * checks view visibility; a button also needs non-blank text
   */
  public static final <T extends View> boolean isVisibleView(T view) {
    Intrinsics.checkParameterIsNotNull(view,"$this$isVisible");

    // A Button also needs text that is not blank after trimming, so a visible button labelled with
    // spaces counts as not visible.
    if(view instanceof Button) {
      Button button = (Button) view;
      if(button.getVisibility() != View.VISIBLE)
        return false;
      CharSequence text = button.getText();
      Intrinsics.checkExpressionValueIsNotNull(text,"this.text");
      return !StringsKt.isBlank(StringsKt.trim(text));
    }

    return view.getVisibility() == View.VISIBLE;
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    // The unchecked cast to a type parameter erases to Throwable, so checked exceptions escape
    // without being declared; the method never returns and the RuntimeException return type only
    // lets callers write throw.
    throw (T)throwable;
  }
}
