package app.ui.support;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ListAdapter;


import java.util.List;

import org.zalrivan.sheetviewer.ParagraphActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hands each list the LiveData delivers to the paragraph adapter; kind records the constructor used.
 */
public final class ObserverCallback implements androidx.lifecycle.Observer<Object> {
  public final int kind;
  public final Object target;

  @Override
  public void onChanged(Object t) {
    // Every kind goes to the default branch, which casts target to the adapter type.
    switch (kind) {
      default: {
        final ListAdapter adapter = (ListAdapter) this.target;
        final List cells = (List) t;
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        // The received list is handed to the adapter as is, after the non-null check on the
        // adapter.
        adapter.submitList(cells);
        break;
      }
    }
  }


  public ObserverCallback(ListAdapter target) {
    this.kind = 3;
    this.target = target;
  }
}
