package utils;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.blankj.utilcode.util.EncryptUtils;

public final class DeviceUtils {

    /**
     * Looks below the root only: each direct child and its descendants are searched, the root
     * itself is never matched. Null when the root is not a ViewGroup or nothing has the id.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Colors the text and tints its compound drawables with the same color.
     */
    public static void tintTextView(TextView textView, int color) {
        textView.setTextColor(color);
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(color));
    }

    /**
     * The MD5 of the content, so the same content maps to the same file name.
     */
    public static String fileNameOf(String content) {
        return EncryptUtils.encryptMD5ToString(content);
    }
}
