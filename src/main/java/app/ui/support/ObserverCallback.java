package app.ui.support;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ListAdapter;

import com.hi.dhl.binding.LifecycleObserver;
import com.hi.dhl.binding.base.FragmentDelegate;
import com.hi.dhl.binding.base.FragmentDelegate$1$1$1;

import java.util.List;

import org.zalrivan.sheetviewer.ParagraphActivity;
import org.zalrivan.sheetviewer.ParagraphActivity$initView$adapter$1;
import reflect.PropertyRef;
import runtime.ArgChecks;

/**
 * One callback type for several targets: the constructor used sets kind, and a() branches on it.
 */
public final class ObserverCallback implements androidx.lifecycle.k_2, okhttp3.i_2.b_2 {
  public final int kind;
  public final Object target;

  @Override
  public void a(Object t) {
    // Only kind 1 takes the first branch; every other kind goes to the default branch, which casts
    // target to the adapter type.
    switch (kind) {
      case 1: {
        final FragmentDelegate delegate = (FragmentDelegate) this.target;

        // The observer is added to the lifecycle of the owner passed in, not to the delegate's
        // own.
        final LifecycleOwner viewOwner = (LifecycleOwner) t;

        final Lifecycle lifecycle = viewOwner.getLifecycle();
        final FragmentDelegate$1$1$1 callback = new FragmentDelegate$1$1$1(delegate);
        lifecycle.a(new LifecycleObserver(lifecycle, callback, null, 4));
        break;
      }
      default: {
        final ListAdapter adapter = (ParagraphActivity$initView$adapter$1) this.target;
        final List cells = (List) t;
        final PropertyRef[] kProperties = ParagraphActivity.properties;
        ArgChecks.checkNotNullParameter(adapter, "$adapter");
        // The received list is handed to the adapter as is, after the non-null check on the
        // adapter.
        adapter.submitList(cells);
        break;
      }
    }
  }

  public ObserverCallback(FragmentDelegate target) {
    this.kind = 1;
    this.target = target;
  }

  public ObserverCallback(okhttp3.i_2 target) {
    this.kind = 2;
    this.target = target;
  }

  public ObserverCallback(ParagraphActivity$initView$adapter$1 target) {
    this.kind = 3;
    this.target = target;
  }
}
