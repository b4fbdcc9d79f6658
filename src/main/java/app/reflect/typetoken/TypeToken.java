package app.reflect.typetoken;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {

	/**
	 * Returns a type token for the given {@code Class} instance.
	 * 
	 * @param type
	 *            instance for which type token is needed
	 */
	public static <T> TypeToken<T> forClass(Class<T> type) {
		return new TypeToken<T>(type);
	}

	/**
	 * Returns a type token for the given {@link Type} instance.
	 * 
	 * @param type
	 *            instance for which type token is needed
	 */
	public static TypeToken<?> forType(Type type) {
		return new TypeToken<Object>(type);
	}

	public final Type type;
	public final Class<? super T> rawType;
	public final int cachedHash;

	@SuppressWarnings("unchecked")
	public TypeToken() {
		// Reads the type argument from the anonymous subclass declaration, so this constructor
		// only works when called as new TypeToken<X>() {} with a concrete argument.
		this.type = superTypeArgument(getClass());
		this.rawType = (Class) $Gson$Types.getRawType(type);
		// Hash is computed once from the canonical type; equals compares the same canonical type,
		// keeping equal tokens' hashes equal.
		this.cachedHash = type.hashCode();
	}

	@SuppressWarnings("unchecked")
	public TypeToken(Type type) {
		$Gson$Preconditions.checkNotNull(type);
		// Canonicalizing here makes tokens built from different Type implementations of the same
		// type compare equal.
		this.type = $Gson$Types.canonicalize(type);
		this.rawType = (Class) $Gson$Types.getRawType(this.type);
		this.cachedHash = this.type.hashCode();
	}

	public static Type superTypeArgument(Class<?> c) {
		Type type = c.getGenericSuperclass();
		if (type instanceof Class) {
			// A direct subclass with no type argument has a plain Class superclass, so there is
			// nothing to read.
			throw new RuntimeException("Missing type parameter.");
		}
		// Only the first type argument is taken; a subclass of a subclass whose superclass is not
		// parameterized fails here.
		return $Gson$Types.canonicalize(((ParameterizedType) type)
				.getActualTypeArguments()[0]);
	}

	/**
	 * Gets the raw type.
	 * 
	 * @return the raw type
	 */
	public final Class<? super T> getRawType() {
		return rawType;
	}

	/**
	 * Gets underlying {@code Type} instance.
	 */
	public final Type getType() {
		return type;
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof TypeToken<?>
				&& $Gson$Types
						.equals(type, ((TypeToken<?>) o).type);
	}

	@Override
	public final int hashCode() {
		return cachedHash;
	}

	@Override
	public final String toString() {
		return $Gson$Types.typeToString(type);
	}
}
