/*
 * Frame layout that reserves its first three children as state slots (index 0 the noWifi view, 1
 * the error view, 2 the loading view), built in the constructor from optional layout attributes or
 * blank placeholder Views. Children declared in XML follow at index 3 and up. After inflation
 * every child but the last is hidden. Callers then switch slots with showLayoutAfterDelay or
 * through the retry setters, which wrap click handling in RetryClickListener. The text views found
 * in the error and noWifi slots get the tint, text and drawable from attributes. The static
 * Initializer and configuration listener are shared by every instance.
 */
package carbon.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.zalrivan.sheetviewer.R;

import com.google.android.material.appbar.AppBarLayout;

import loading.Initializer;
import loading.RetryClickListener;

import utils.DeviceUtils;

public class LoadingLayout extends FrameLayout {

    /**
     * Set in the constructor to the first direct TextView child of slot 1 and slot 0, or else to
     * the view tagged tv_error or tv_no_wifi. Either one may stay null.
     */
    public TextView errorTextView, noWifiTextView;

    public interface ConfigurationChangedListener {
        public void onLayoutConfigurationChanged(Context context, View view);
    }

    public static void setDefaultConfigurationChangedListener(ConfigurationChangedListener defaultConfigurationChangedListener) {
        LoadingLayout.defaultConfigurationChangedListener = defaultConfigurationChangedListener;
    }

    /**
     * Static, so one listener serves every LoadingLayout. onConfigurationChanged hands it the
     * context and the layout that changed.
     */
    public static ConfigurationChangedListener defaultConfigurationChangedListener;
    /**
     * Also static. The constructor calls it before reading attributes, when the layout has no
     * children yet.
     */
    public static Initializer initializer;

    public static void setInitializer(Initializer initializer) {
        LoadingLayout.initializer = initializer;
    }

    public int tintColor = 0;
    /**
     * -1 means the attribute was absent, and the constructor then adds a blank View so the slot
     * indices stay fixed.
     */
    public int noWifiLayoutId = -1, errorLayoutId = -1, loadingLayoutId = -1;
    public boolean inCoordinatorLayout = false;

    /**
     * Shows only slot 2 and hides the other slots along with any content children. After 500 ms it
     * passes layoutBackGround to listener.onClick, posted through this view's message queue.
     */
    public void showLayoutAfterDelay(final View layoutBackGround, final View.OnClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i == 2) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        postDelayed(() -> listener.onClick(layoutBackGround), 500);
    }

    /**
     * Looks only at direct children and returns the first TextView among them. Returns null when v
     * is not a ViewGroup (such as a blank placeholder) or has no TextView child.
     */
    public final TextView findFirstTextView(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                final View v2 = g.getChildAt(i);
                if (v2 instanceof TextView) {
                    return (TextView) v2;
                }
            }
        }
        return null;
    }

    /**
     * Gives each of the three slots this layout's own padding, with height added at the bottom,
     * replacing the slot's padding. Because the base is the parent's padding, repeated calls do
     * not add up: bottom padding 8 with height 56 gives 64 every time.
     */
    public final void addBottomPadding(int height) {
        for (int i = 0; i < 3; i++) {
            getChildAt(i).setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + height);
        }
    }

    public final void setAppBarBehaviorListener(AppBarLayout appBarLayout, AppBarLayout.Behavior.DragCallback listener) {
        // The cast requires appBarLayout to sit in a CoordinatorLayout. If no behavior is set yet,
        // the callback is not attached.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(listener);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (defaultConfigurationChangedListener != null){
            defaultConfigurationChangedListener.onLayoutConfigurationChanged(getContext(), this);
        }
    }

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (null != initializer) {
            initializer.initialize(context, this);
        }
        // defStyleRes is 0, so defaults come only from the theme attribute passed as defStyleAttr.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout, defStyleAttr, 0);
        String errorText = null;
        Drawable errorDrawable = null;
        if (a != null) {

            inCoordinatorLayout = a.getBoolean(R.styleable.LoadingLayout_inCoordinatorLayout, false);

            noWifiLayoutId = a.getResourceId(R.styleable.LoadingLayout_layout_no_wifi, noWifiLayoutId);
            errorLayoutId = a.getResourceId(R.styleable.LoadingLayout_layout_error, errorLayoutId);
            loadingLayoutId = a.getResourceId(R.styleable.LoadingLayout_layout_loading, loadingLayoutId);

            tintColor = a.getColor(R.styleable.LoadingLayout_tint_color, 0);
            errorText = a.getString(R.styleable.LoadingLayout_error_text);
            errorDrawable = a.getDrawable(R.styleable.LoadingLayout_error_drawable);
            a.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The order of these three blocks fixes the slot indices 0, 1 and 2 that the rest of the
        // class relies on. Each inflated layout must add exactly one child for that to hold.
        if (noWifiLayoutId == -1) {
            addView(new View(context));
        } else {
            inflater.inflate(noWifiLayoutId, this, true);
        }

        if (errorLayoutId == -1) {
            addView(new View(context));
        } else {
            inflater.inflate(errorLayoutId, this, true);

        }

        if (loadingLayoutId == -1) {
            addView(new View(context));
        } else {
            inflater.inflate(loadingLayoutId, this, true);
        }

        // These lookups run before any XML children are added, so indices 0 and 1 are still the
        // noWifi and error slots.
        errorTextView = findFirstTextView(getChildAt(1));
        noWifiTextView = findFirstTextView(getChildAt(0));
        if (errorTextView == null) {
            // findViewWithTag searches this layout and all its descendants, so it reaches
            // TextViews nested deeper than findFirstTextView looks.
            errorTextView = findViewWithTag("tv_error");
        }
        if (noWifiTextView == null) {
            noWifiTextView = findViewWithTag("tv_no_wifi");
        }

        // 0 doubles as "no tint" here, so a fully transparent color is never applied at
        // construction.
        if (tintColor != 0) {
            DeviceUtils.tintTextView(noWifiTextView, tintColor);
            DeviceUtils.tintTextView(errorTextView, tintColor);
        }

        if (!TextUtils.isEmpty(errorText) && errorTextView != null) {
            errorTextView.setText(errorText);
        }

        // The error drawable goes above the error text; the other three slots keep theirs.
        if (errorDrawable != null && errorTextView != null) {
            // getCompoundDrawables returns left, top, right and bottom, and index 1 is the one
            // replaced.
            Drawable[] drawables = errorTextView.getCompoundDrawables();
            errorTextView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], errorDrawable, drawables[2], drawables[3]);
        }


    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Hides every child except the last. With three slots and one XML content child (4
        // children), indices 0 to 2 go GONE and the content shows. With no XML children, the
        // loading slot stays visible.
        for (int i = 0; i < this.getChildCount() - 1; i++) {
            this.getChildAt(i).setVisibility(View.GONE);
        }
    }

    /**
     * Wires only Buttons that are direct children of slots 0 and 1, and gives all of them index 2.
     * A null listener changes nothing.
     */
    public void setButtonRetryClickListener(View.OnClickListener retryClickListener) {
        if (retryClickListener != null) {
            for (int i = 0; i < 2; i++) {
                View view = getChildAt(i);
                if (view instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) view;
                    final int childCount = group.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        View child = group.getChildAt(j);
                        if (child instanceof Button) {
                            child.setOnClickListener(new RetryClickListener(this, retryClickListener, 2));
                        }
                    }
                }
            }
        }
    }

    public void setRetryClickListener(View.OnClickListener retryClickListener) {
        if (retryClickListener != null) {
            // Makes the whole noWifi and error slots clickable, giving each wrapper its own slot
            // index.
            getChildAt(0).setOnClickListener(new RetryClickListener(this, retryClickListener, 0));
            getChildAt(1).setOnClickListener(new RetryClickListener(this, retryClickListener, 1));
        }
    }

    /**
     * Unlike the constructor, this passes 0 to tinting too. Null text views are skipped.
     */
    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        if (noWifiTextView != null) {
            DeviceUtils.tintTextView(noWifiTextView, tintColor);
        }
        if (errorTextView != null) {
            DeviceUtils.tintTextView(errorTextView, tintColor);
        }
    }

}
