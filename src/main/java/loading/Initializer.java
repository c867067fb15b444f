package loading;

import android.content.Context;

import carbon.custom.LoadingLayout;

/**
 * Runs in every LoadingLayout constructor before its XML attributes are read.
 */
public interface Initializer {
    void initialize(Context context, LoadingLayout layout);
}
