/*
 * Static state shared by the activities: the current picture and the store page link that the exit
 * screen opens.
 */
package beltatix.hddslrcamera.Subfile;

import android.graphics.Bitmap;

public class Glob {
    // The picture that MainActivity picks and shows, and that the editors replace on Next.
    public static Bitmap picture;
    public static String app_link = "https://play.google.com/store/apps/details?id=beltatix.hddslrcamera";
}
