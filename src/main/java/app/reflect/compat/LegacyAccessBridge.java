package app.reflect.compat;

import java.lang.reflect.AccessibleObject;

/**
 * The bridge for platforms below SDK 9: sets the flag through the static array form, which every
 * version has.
 */
public class LegacyAccessBridge extends AccessBridge {
  @Override
  public void makeAccessible(AccessibleObject ao) {
    // The static form takes an array, so the single member is wrapped in one.
    AccessibleObject.setAccessible(new AccessibleObject[] {ao}, true);
  }
}
