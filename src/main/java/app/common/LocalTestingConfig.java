/*
 * Looks up the local testing directory named by the "local_testing_dir" meta-data entry of this
 * app's manifest; an instance only stores a context.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class LocalTestingConfig
{
  public final Context context;

  public LocalTestingConfig(Context context)
  {	
    this.context = context;    
  }
  
  /**
   * Returns null when the package is not found, when the app has no meta-data bundle, or when the
   * key is missing.
   */
  public static String getLocalTestingDir(Context context)
  {
    Bundle metaData;
    try {
      metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
    }
    catch (PackageManager.NameNotFoundException e) {
    	return null;
    }

   	if (metaData == null)
      	return null;
    
    return metaData.getString("local_testing_dir");
  }
}
