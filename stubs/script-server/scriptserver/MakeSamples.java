/*
 * Writes the sample workbooks the script server stand-in (ScriptServer) serves: single.xlsx, one
 * column (plain text, rich-text runs, a filled cell, a bold cell, an =IMAGE cell), and multi.xlsx,
 * three columns. Sheet links: https://docs.google.com/spreadsheets/d/single/edit (or /d/multi/…).
 * args: outDir.
 */
package scriptserver;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public final class MakeSamples {
    public static void main(String[] args) throws IOException {
        Path out = Files.createDirectories(Paths.get(args[0]));

        XSSFWorkbook single = new XSSFWorkbook();
        XSSFSheet s = single.createSheet("Reading");
        s.createRow(0).createCell(0).setCellValue("The first paragraph, plain text.");
        XSSFFont bold = single.createFont();
        bold.setBold(true);
        XSSFFont red = single.createFont();
        red.setColor(rgb(single, 0xC0, 0x00, 0x00));
        XSSFRichTextString rich = new XSSFRichTextString("Bold words, a red word and the rest.");
        rich.applyFont(0, 10, bold);
        rich.applyFont(14, 17, red);
        s.createRow(1).createCell(0).setCellValue(rich);
        XSSFCellStyle filled = single.createCellStyle();
        filled.setFillForegroundColor(rgb(single, 0xFF, 0xF2, 0xCC));
        filled.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        XSSFRow row = s.createRow(2);
        row.createCell(0).setCellValue("A paragraph on a yellow background.");
        row.getCell(0).setCellStyle(filled);
        XSSFCellStyle boldCell = single.createCellStyle();
        boldCell.setFont(bold);
        row = s.createRow(3);
        row.createCell(0).setCellValue("A bold heading");
        row.getCell(0).setCellStyle(boldCell);
        // Only the formula text is stored, with no image fetched and no value computed, whereas a
        // Google Sheets IMAGE cell shows the picture loaded from its URL.
        s.createRow(4).createCell(0).setCellFormula("IMAGE(\"http://127.0.0.1/sample.png\")");
        s.createRow(5).createCell(0).setCellValue("The last paragraph.");
        save(single, out.resolve("single.xlsx"));

        XSSFWorkbook multi = new XSSFWorkbook();
        XSSFSheet m = multi.createSheet("Lessons");
        String[][] cells = {
            {"Lesson one", "Leçon un", "Lektion eins"},
            {"Good morning.", "Bonjour.", "Guten Morgen."},
            {"Thank you.", "Merci.", null},
        };
        for (int r = 0; r < cells.length; r++) {
            row = m.createRow(r);
            for (int c = 0; c < cells[r].length; c++) {
                if (cells[r][c] != null) row.createCell(c).setCellValue(cells[r][c]);
            }
        }
        save(multi, out.resolve("multi.xlsx"));
    }

    private static XSSFColor rgb(XSSFWorkbook wb, int r, int g, int b) {
        return new XSSFColor(new byte[] {(byte) r, (byte) g, (byte) b}, wb.getStylesSource().getIndexedColors());
    }

    private static void save(XSSFWorkbook wb, Path file) throws IOException {
        try (OutputStream os = Files.newOutputStream(file)) {
            wb.write(os);
        }
        wb.close();
    }
}
