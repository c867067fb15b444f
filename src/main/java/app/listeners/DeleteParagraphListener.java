/*
 * Dialog button listener that deletes its captured Paragraph through the app-wide database's
 * paragraph DAO, whatever button index it is given.
 */
package app.listeners;

import android.content.DialogInterface;

import app.db.dao.ParagraphDao;

import org.zalrivan.db.AppDatabase;
import org.zalrivan.db.entity.Paragraph;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteParagraphListener implements DialogInterface.OnClickListener {
    public final Paragraph paragraph;
    public DeleteParagraphListener(final Paragraph paragraph) {
        this.paragraph = paragraph;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final Paragraph paragraph = this.paragraph;
        final ParagraphDao paragraphDao = AppDatabase.instance.paragraphDao();
        // Throws if the captured paragraph is null, so a null item never reaches the DAO.
        Intrinsics.checkNotNullExpressionValue(paragraph, "item");
        paragraphDao.deleteParagraph(paragraph);
    }
}
