/*
 * Plain mutable holder pairing a name string with a Uri, with no logic.
 */
package app.billing;

import android.net.Uri;

public class MediaItem {
    public String name;
    public Uri uri;
}
