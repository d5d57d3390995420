// Stand-in for net.sqlcipher.Cursor of SQLCipher for Android (native-only on the JVM): a stand-in that is Android's own Cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
