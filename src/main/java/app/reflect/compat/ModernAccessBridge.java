package app.reflect.compat;

import java.lang.reflect.AccessibleObject;

/**
 * The bridge for SDK 9 and later: sets the flag on the member itself.
 */
public class ModernAccessBridge extends AccessBridge {
  @Override
  public void makeAccessible(AccessibleObject ao) {
    // Has the same effect as the legacy bridge's array call, for one member.
    ao.setAccessible(true);
  }
}
