/*
 * Replacement for the vendored platform check that AccessBridge calls; not served under this
 * name. It reads the SDK level of the device it runs on.
 */
package vendor.common.reflection.internal;

import android.os.Build;

public final class PlatformVersion {
	private PlatformVersion() {
	}

	public static int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}
}
