// Stand-in for the unserved library lapism SearchBar-SearchView (com.lapism.search.internal.SearchLayout):
// a query field that submits on the keyboard's search action or Enter, a navigation icon button and
// a results list, with the members the app calls.
package com.lapism.search.internal;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds its views in code as a navigation button, a single-line query field and a results list;
 * it has no clear or microphone button, both of which the library's search layout provides.
 */
public abstract class SearchLayout extends FrameLayout {

    public interface OnNavigationClickListener {
        void onNavigationClick(boolean hasFocus);
    }

    public interface OnQueryTextListener {
        boolean onQueryTextChange(CharSequence newText);

        boolean onQueryTextSubmit(CharSequence query);
    }

    private final ImageButton navigationButton;
    private final EditText searchEditText;
    private final RecyclerView recyclerView;
    private OnNavigationClickListener onNavigationClickListener;
    private OnQueryTextListener onQueryTextListener;

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int size = (int) (48 * getResources().getDisplayMetrics().density);
        navigationButton = new ImageButton(context);
        navigationButton.setBackground(null);
        navigationButton.setVisibility(GONE);
        bar.addView(navigationButton, new LinearLayout.LayoutParams(size, size));

        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                onSubmitQuery();
                return true;
            }
            return false;
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        bar.addView(searchEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        navigationButton.setOnClickListener(v -> {
            if (onNavigationClickListener != null) {
                onNavigationClickListener.onNavigationClick(searchEditText.hasFocus());
            }
        });

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        column.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    private void onSubmitQuery() {
        CharSequence query = searchEditText.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0 && onQueryTextListener != null) {
            onQueryTextListener.onQueryTextSubmit(query);
        }
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * 0 none, 1 menu, 2 arrow back, 3 search.
     */
    public void setNavigationIconSupport(int support) {
        int icon;
        switch (support) {
            case 1:
                icon = androidx.appcompat.R.drawable.abc_ic_menu_overflow_material;
                break;
            case 2:
                icon = androidx.appcompat.R.drawable.abc_ic_ab_back_material;
                break;
            case 3:
                icon = androidx.appcompat.R.drawable.abc_ic_search_api_material;
                break;
            default:
                navigationButton.setVisibility(GONE);
                return;
        }
        navigationButton.setImageDrawable(AppCompatResources.getDrawable(getContext(), icon));
        navigationButton.setVisibility(VISIBLE);
    }

    public void setOnNavigationClickListener(OnNavigationClickListener listener) {
        onNavigationClickListener = listener;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    public CharSequence getTextQuery() {
        return searchEditText.getText();
    }
}
