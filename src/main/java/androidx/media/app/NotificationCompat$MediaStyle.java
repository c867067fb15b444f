/*
 * Declares a public subclass of NotificationCompat.Style that adds no fields or methods of its
 * own.
 */
package androidx.media.app;

import androidx.core.app.NotificationCompat.Style;

public class NotificationCompat$MediaStyle extends Style {

}
