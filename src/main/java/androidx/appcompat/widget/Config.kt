package androidx.appcompat.widget

/**
 * Row helpers. Imported sheet rows are whole numbers (1, 2, 3, ...); a row the user inserts after
 * row 3 gets 3.01, then 3.02, and so on.
 */
object Config {

    /**
     * True for a row the user inserted, i.e. a row number with a fraction: 3.01 is, 3.0 is not.
     */
    fun isInsertedRow(theRow: Double): Boolean = theRow % 1.0 != 0.0

    /**
     * The row label in full, so that typing it into the search finds the row: "3" for 3.0 and
     * "3.01" for 3.01.
     */
    fun getMajorParticleString(theRow: Double): String =
        if (theRow % 1.0 == 0.0) theRow.toLong().toString() else theRow.toString()
}
