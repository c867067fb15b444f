package loading;

import android.view.View;

import carbon.custom.LoadingLayout;

/**
 * A tap on a state slot (0 no-wifi, 1 error) or on a button inside one (2) shows the loading slot
 * and runs the retry listener 500 ms later.
 */
public final class RetryClickListener implements View.OnClickListener {
    private final LoadingLayout layout;
    private final View.OnClickListener retry;

    public RetryClickListener(LoadingLayout layout, View.OnClickListener retry, int slot) {
        this.layout = layout;
        // Every slot is handled alike, so slot is not kept.
        this.retry = retry;
    }

    @Override
    public void onClick(View view) {
        layout.showLayoutAfterDelay(view, retry);
    }
}
