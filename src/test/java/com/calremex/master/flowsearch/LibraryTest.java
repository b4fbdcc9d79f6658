package com.calremex.master.flowsearch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.reflect.compat.AccessBridge;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private static class Secret {
        private final String value = "hidden";
    }

    @Test
    public void accessBridgeOpensPrivateFields() throws Exception {
        Field field = Secret.class.getDeclaredField("value");

        AccessBridge.getInstance().makeAccessible(field);

        assertEquals("hidden", field.get(new Secret()));
    }
}
