package app.reflect.compat;

import android.os.Build;

import java.lang.reflect.AccessibleObject;

/**
 * A bridge for making reflected members accessible.
 */
public abstract class AccessBridge {
  public static AccessBridge getInstance() {
    return instance;
  }
  
  /**
   * Chosen once in the static initializer from the platform SDK level, so every caller shares one
   * bridge for the life of the class loader.
   */
  public static final AccessBridge instance;
  static {
    // Versions below 9 use the legacy bridge
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
      instance = new LegacyAccessBridge();
    } else {
      instance = new ModernAccessBridge();
    }
  }
  
  /**
   * Signifies that the reflected method or field need not adhere to normal Java language access
   * controls.
   */
  public abstract void makeAccessible(AccessibleObject ao);
}
