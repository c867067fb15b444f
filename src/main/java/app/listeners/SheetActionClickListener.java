/*
 * Click listener that acts on one captured Sheet in one of two ways, chosen by the type code given
 * at construction. Type 0 asks for confirmation in a dialog whose positive button runs a
 * DeleteSheetAction for the sheet and activity. Any other type opens the sheet's URL at its stored
 * column through the activity.
 */
package app.listeners;

import android.view.View;

import org.zalrivan.db.entity.Sheet;
import org.zalrivan.sheetviewer.MainActivity;
import org.zalrivan.sheetviewer.DeleteSheetAction;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SheetActionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Sheet sheet;
    /**
     * Selects the branch in onClick: 0 for the delete confirmation, every other value for opening
     * the sheet.
     */
    public final int type;
    public SheetActionClickListener(final MainActivity activity, final Sheet sheet, final int type) {
        this.type = type;
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                final MainActivity activity = this.activity;
                final Sheet sheet = this.sheet;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final MaterialDialog builder = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                builder.message(2131689509, null, null);
                builder.positiveButton(2131689507, null, new DeleteSheetAction(sheet, activity));
                // The negative button gets no callback, so cancelling runs no delete.
                builder.negativeButton(2131689503, null, null);
                builder.show();
                return;
            }
            default: {
                final MainActivity activity2 = this.activity;
                final Sheet sheet2 = this.sheet;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                final String url = sheet2.getUrl();
                final int theColumn = sheet2.getTheColumn();
                activity2.openSheet(url, theColumn);
                return;
            }
        }
    }
}
