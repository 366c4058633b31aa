/*
 * Resolves resource package names and string resources. getResourcePackageName asks which package
 * holds a string from the Google Play services library, and falls back to the app's own package
 * name when that resource cannot be found.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;

public final class ResourceUtils {

   public static String getResourcePackageName(Context context) {
      try {
         return context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
      } catch (Resources.NotFoundException e) {
         return context.getPackageName();
      }
   }

   // Returns null when no string resource with that name can be read.
   public static final String getStringByName(String name, Resources resources, String packageName) {
      // getIdentifier returns 0 when nothing matches.
      int identifier = resources.getIdentifier(name, "string", packageName);
      String value = null;
      if(identifier != 0) {
         try {
            value = resources.getString(identifier);
         } catch (Resources.NotFoundException e) {
         }
      }

      return value;
   }
}
