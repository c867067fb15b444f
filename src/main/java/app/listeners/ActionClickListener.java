/*
 * One click listener covers five actions. The constructor overload used sets actionType and stores
 * its argument as target, and onClick switches on actionType and casts target back to that
 * argument's type. The actions are: pop the fragment back stack, forward a back press to the
 * activity, focus a label field and show the keyboard, close the label editor, or open the
 * paragraph editor with the paragraph passed along.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;

import org.zalrivan.db.entity.Paragraph;
import org.zalrivan.sheetviewer.BaseFragment;
import org.zalrivan.sheetviewer.BaseJumpFragment;
import org.zalrivan.sheetviewer.EditLabelFragment;
import org.zalrivan.sheetviewer.EditParagraphActivity;
import org.zalrivan.sheetviewer.databinding.ItemLabelBinding;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 back stack, 1 back press, 2 label field, 3 editor close, 4
     * paragraph. It is final, so it always matches the runtime type of target.
     */
    public final int actionType;

    public final Object target;

    public ActionClickListener(Paragraph paragraph) {
        actionType = 4;
        target = paragraph;
    }

    public ActionClickListener(BaseFragment fragment) {
        actionType = 0;
        target = fragment;
    }

    public ActionClickListener(BaseJumpFragment fragment) {
        actionType = 1;
        target = fragment;
    }

    public ActionClickListener(EditLabelFragment fragment) {
        actionType = 3;
        target = fragment;
    }

    public ActionClickListener(ItemLabelBinding binding) {
        actionType = 2;
        target = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                BaseFragment fragment = (BaseFragment) target;

                // Throws if the fragment given to the constructor was null, before any action
                // runs.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                // A fragment not attached to an activity has none, so the click is then ignored.
                if (activity != null) {
                    FragmentManager manager = activity.getSupportFragmentManager();
                    if (manager != null) {
                        manager.popBackStack();
                    }
                }
                return;
            }
            case 1: {
                BaseJumpFragment fragment = (BaseJumpFragment) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 2: {
                ItemLabelBinding binding = (ItemLabelBinding) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "$this_apply");
                binding.editText.requestFocus();
                com.blankj.utilcode.util.KeyboardUtils.showSoftInput(binding.editText);
                return;
            }
            case 3: {
                EditLabelFragment fragment = (EditLabelFragment) target;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.closeEditor();
                return;
            }
            // Reached only for actionType 4, which only the Paragraph constructor sets, so the
            // cast cannot fail.
            default: {
                Paragraph paragraph = (Paragraph) target;
                Bundle bundle = new Bundle();
                bundle.putParcelable("paragraph", paragraph);
                ActivityUtils.startActivity(bundle, EditParagraphActivity.class);
                return;
            }
        }
    }
}
