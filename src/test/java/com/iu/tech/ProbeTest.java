package com.iu.tech;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ProbeTest {
    @Test
    public void readsAppName() {
        assertEquals("IU", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
