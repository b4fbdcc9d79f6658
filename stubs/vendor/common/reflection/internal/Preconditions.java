/*
 * Replacement for the vendored reflection helpers that TypeToken calls; not served under this
 * name. It hands the work on to Gson's own internal helpers.
 */
package vendor.common.reflection.internal;

import com.google.gson.internal.$Gson$Preconditions;

public final class Preconditions {
	private Preconditions() {
	}

	public static <T> T checkNotNull(T obj) {
		return $Gson$Preconditions.checkNotNull(obj);
	}
}
