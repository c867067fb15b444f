/*
 * Exposes the open helper that an implementing class forwards its work to.
 */
package app.ui.support;

public interface DelegateProvider {
  androidx.sqlite.db.SupportSQLiteOpenHelper getDelegate();
}
