/*
 * Click listener for one captured Sheet whose type code picks the action. Type 0 pushes an
 * EditLabelFragment built from the sheet's id, passing true to addFragmentToActivity. Any other
 * type starts ParagraphActivity with the sheet's data in its extras.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;


import app.navigation.ActivityUtils;

import org.zalrivan.db.entity.Sheet;
import org.zalrivan.sheetviewer.EditLabelFragment;
import org.zalrivan.sheetviewer.ParagraphActivity;

public final class SheetItemClickListener implements View.OnClickListener {
    public final Sheet sheet;
    public final int type;
    public SheetItemClickListener(final Sheet sheet, final int type) {
        this.type = type;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                final Sheet sheet = this.sheet;
                ActivityUtils.addFragmentToActivity(new EditLabelFragment(sheet.getId()), true);
                return;
            }
            default: {
                final Sheet sheet2 = this.sheet;
                // Keys sheet_url, column and sheet_name carry the URL, column and name as String,
                // int and String; a reader must use the same keys and types.
                final Bundle bundle = new Bundle();
                bundle.putString("sheet_url", sheet2.getUrl());
                bundle.putInt("column", sheet2.getTheColumn());
                bundle.putString("sheet_name", sheet2.getName());
                com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, ParagraphActivity.class);
                return;
            }
        }
    }
}
