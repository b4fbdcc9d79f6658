/*
 * Checks the reflection helpers. AccessBridge lets a private field be read. TypeToken gives equal
 * tokens, hash codes and names for one generic type whether it is built from an anonymous
 * subclass, a Field's generic type or a Class. A raw subclass fails at construction.
 */
package com.calremex.master.flowsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import app.reflect.compat.AccessBridge;
import app.reflect.typetoken.TypeToken;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private static class Secret {
        private final String value = "hidden";
    }

    /**
     * Never assigned; read only through reflection for its declared generic type.
     */
    private List<HashMap<String, String>> history;

    /**
     * Extends TypeToken raw, with no type argument, so its constructor has none to capture.
     */
    @SuppressWarnings("rawtypes")
    private static class Untyped extends TypeToken {
    }

    @Test
    public void accessBridgeOpensPrivateFields() throws Exception {
        Field field = Secret.class.getDeclaredField("value");

        AccessBridge.getInstance().makeAccessible(field);

        assertEquals("hidden", field.get(new Secret()));
    }

    @Test
    public void tokensOfOneTypeAreEqualHoweverMade() throws Exception {
        TypeToken<List<HashMap<String, String>>> fromSubclass = new TypeToken<List<HashMap<String, String>>>() {};
        TypeToken<?> fromType = TypeToken.forType(LibraryTest.class.getDeclaredField("history").getGenericType());

        assertEquals(fromSubclass, fromType);
        // Equal tokens must also hash equally, or they would land apart in hash maps.
        assertEquals(fromSubclass.hashCode(), fromType.hashCode());
        assertEquals(List.class, fromType.getRawType());
        assertEquals("java.util.List<java.util.HashMap<java.lang.String, java.lang.String>>", fromType.toString());
        assertEquals(TypeToken.forClass(String.class), new TypeToken<String>() {});
    }

    @Test
    public void subclassWithoutATypeArgumentThrows() {
        assertEquals("Missing type parameter.", assertThrows(RuntimeException.class, Untyped::new).getMessage());
    }
}
