/*
 * Forwards the database name and the write-ahead-logging flag to the delegate field, which must be
 * set before those calls. The close and getDatabase methods throw instead of returning.
 */
package app.ui.support;

public final class DelegatingDatabase implements storage.OpenHelper, DelegateProvider {
  public storage.OpenHelper delegate;

  public PlaceholderStatement statement;

  @Override
  public void close() {
    // Always fails with a NullPointerException.
    throw null;
  }

  @Override
  public String getDatabaseName() {
    return delegate.getDatabaseName();
  }

  @Override
  public void setWriteAheadLoggingEnabled(boolean enabled) {
    delegate.setWriteAheadLoggingEnabled(enabled);
  }

  @Override
  public storage.OpenHelper getDelegate() {
    return delegate;
  }

  @Override
  public androidx.sqlite.db.a_2 getDatabase() {
    // If statement is null this call throws; otherwise the next line throws, so the method never
    // returns.
    statement.getClass();
    throw null;
  }

  public static final class PlaceholderStatement implements androidx.sqlite.db.a_2 {
  }
}
