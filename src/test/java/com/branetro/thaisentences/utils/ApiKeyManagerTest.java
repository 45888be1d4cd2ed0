/*
 * Checks that ApiKeyManager.getApiKey returns the same key on two calls. Once ServerTokenStore
 * holds a token that does not decrypt, the next call must throw IllegalStateException instead of
 * returning a key.
 */
package com.branetro.thaisentences.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiKeyManagerTest {

    /** App starts Koin for each test; the next test's App starts it again. */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theKeyIsMadeOnceAndAStoredTokenThatDoesNotDecryptIsNotHandedOut() {
        Context context = RuntimeEnvironment.getApplication();
        String key = ApiKeyManager.getApiKey(context);
        assertEquals(key, ApiKeyManager.getApiKey(context));

        new ServerTokenStore(context).saveToken("bm90IGEgdG9rZW4=");
        assertThrows(IllegalStateException.class, () -> ApiKeyManager.getApiKey(context));
    }
}
