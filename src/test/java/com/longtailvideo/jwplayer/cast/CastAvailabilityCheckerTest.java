package com.longtailvideo.jwplayer.cast;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CastAvailabilityCheckerTest {
    @Test
    public void castingIsUnavailableWithoutTheCastFramework() {
        // The test runtime has no Cast framework, so this check must report false.
        assertFalse(new CastAvailabilityChecker().isAvailable(RuntimeEnvironment.getApplication()));
    }
}
