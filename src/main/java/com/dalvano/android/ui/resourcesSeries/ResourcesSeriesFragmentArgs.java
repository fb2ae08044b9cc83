/*
 * Reads the required "seriesId" string from a navigation argument Bundle into a small value holder
 * and rejects a missing key or a null value with IllegalArgumentException. The constructor is
 * private, so fromBundle is the only way to get an instance, and every instance it returns holds a
 * non-null id. equals, hashCode and toString all depend on that single value, so two holders read
 * from bundles with the same id are equal.
 */
package com.dalvano.android.ui.resourcesSeries;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ResourcesSeriesFragmentArgs implements NavArgs {
  private final HashMap values;

  private ResourcesSeriesFragmentArgs() {
    values = new HashMap();
  }

  @SuppressWarnings("unchecked")
  public static ResourcesSeriesFragmentArgs fromBundle(Bundle bundle) {
    ResourcesSeriesFragmentArgs __result = new ResourcesSeriesFragmentArgs();
    // The class loader is set on the bundle before any read so that its entries can be unparcelled
    // with this app's classes.
    bundle.setClassLoader(ResourcesSeriesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("seriesId")) {
      String seriesId;
      seriesId = bundle.getString("seriesId");
      // A key that is present but holds null fails the same way as a missing key, so getSeriesId
      // never returns null on a built instance.
      if (seriesId == null) {
        throw new IllegalArgumentException("Argument \"seriesId\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("seriesId", seriesId);
    } else {
      throw new IllegalArgumentException("Required argument \"seriesId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getSeriesId() {
    return (String) values.get("seriesId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ResourcesSeriesFragmentArgs that = (ResourcesSeriesFragmentArgs) object;
    if (values.containsKey("seriesId") != that.values.containsKey("seriesId")) {
      return false;
    }
    if (getSeriesId() != null ? !getSeriesId().equals(that.getSeriesId()) : that.getSeriesId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in the id's hash: an id hashing to 5 gives 31 * 1 + 5 = 36.
    result = 31 * result + (getSeriesId() != null ? getSeriesId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ResourcesSeriesFragmentArgs{"
        + "seriesId=" + getSeriesId()
        + "}";
  }
}
