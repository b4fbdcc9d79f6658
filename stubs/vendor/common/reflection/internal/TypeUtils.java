/*
 * Replacement for the vendored reflection helpers that TypeToken calls; not served under this
 * name. It hands the work on to Gson's own internal helpers.
 */
package vendor.common.reflection.internal;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public final class TypeUtils {
	private TypeUtils() {
	}

	/** A serializable copy of the type, so that types of other implementations compare equal. */
	public static Type canonicalize(Type type) {
		return $Gson$Types.canonicalize(type);
	}

	public static Class<?> rawTypeOf(Type type) {
		return $Gson$Types.getRawType(type);
	}

	public static boolean equal(Type a, Type b) {
		return $Gson$Types.equals(a, b);
	}

	public static String typeToString(Type type) {
		return $Gson$Types.typeToString(type);
	}
}
