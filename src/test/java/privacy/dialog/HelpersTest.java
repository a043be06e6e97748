/*
 * Exercises the preference, resource and asset helpers against the Robolectric application
 * context: stored values read back with their type, names resolve to ids or to 0, assets are read
 * or give null, and screen size matches the display metrics.
 */
package privacy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sharedPrefsGiveBackEachSimpleType() {
        // Each pair is a stored value and a default of the same type; all go under one key, so
        // each put overwrites the last, and assertEquals on boxed values also checks the type,
        // since 7 and 7L are not equal.
        Object[][] valuesAndDefaults = {{"text", ""}, {7, 0}, {true, false}, {1.5F, 0F}, {9L, 0L}};
        for (Object[] pair : valuesAndDefaults) {
            SharedPrefsUtils.putValue(context, "prefs", "key", pair[0]);
            assertEquals(pair[0], SharedPrefsUtils.getValue(context, "prefs", "key", pair[1]));
        }
        SharedPrefsUtils.putValue(context, "prefs", "flag", true);
        assertTrue(SharedPrefsUtils.getBoolean(context, "prefs", "flag"));
        // A key that was never stored reads back as false.
        assertFalse(SharedPrefsUtils.getBoolean(context, "prefs", "missing"));
    }

    @Test
    public void resourcesAndAssetsAreFoundByName() {
        assertNotEquals(0, ResourceUtils.getResourceId(context, "layout", "nbx_dialog_protect"));
        assertNotEquals(0, ResourceUtils.getResourceId(context, "id", "nbx_iv_back"));
        // An unknown name resolves to 0 rather than throwing.
        assertEquals(0, ResourceUtils.getResourceId(context, "id", "missing"));

        assertTrue(ResourceUtils.assetExists(context, "nbx_protect_content.txt"));
        assertTrue(ResourceUtils.readAssetText(context, "nbx_protect_content.txt").contains("《用户隐私协议》"));
        assertFalse(ResourceUtils.assetExists(context, "missing.txt"));
        assertNull(ResourceUtils.readAssetText(context, "missing.txt"));
    }

    @Test
    public void screenSizeIsTheDisplaySize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, ResourceUtils.getScreenWidth(context));
        assertEquals(metrics.heightPixels, ResourceUtils.getScreenHeight(context));
    }
}
