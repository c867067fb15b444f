// Stand-in for the unserved library lapism SearchBar-SearchView (com.lapism.search.widget.MaterialSearchView):
// the search view inflated from the layout; all behaviour is in the SearchLayout stand-in.
package com.lapism.search.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lapism.search.internal.SearchLayout;

public class MaterialSearchView extends SearchLayout {
    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
