package me.ele.rc;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ele.youcai.restaurant.external.ExternalScheme;

@RunWith(RobolectricTestRunner.class)
public class RegistryCentralTest {

    @Test
    public void assetAndBuiltInTablesLeadToTheSameClasses() {
        // downgrade starts true: the tables come from the registry_central.json asset
        Map<Object, Class> fromAsset = RegistryCentral.map("router");
        assertEquals(ExternalScheme.class, fromAsset.get("youcai://external"));

        // After this call the next map lookup reads the built-in table instead of the asset.
        RegistryCentral.initCache();
        Map<Object, Class> builtIn = RegistryCentral.map("router");
        assertEquals(fromAsset, builtIn);
    }
}
