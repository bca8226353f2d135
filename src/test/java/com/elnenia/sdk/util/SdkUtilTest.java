/*
 * Robolectric tests for DeviceInfo.collect and for writing and reading back a file through
 * FileUtil.
 */
package com.elnenia.sdk.util;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void collectFillsBuildAndScreenFields() {
        // The result is turned into a Gson tree, so the fields are checked by their serialized
        // names.
        JsonObject info = new Gson().toJsonTree(DeviceInfo.collect(RuntimeEnvironment.getApplication())).getAsJsonObject();
        assertEquals(Build.MODEL, info.get("buildModel").getAsString());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), info.get("buildSdkInt").getAsString());
        // Only positive sizes are checked, since the exact numbers come from Robolectric's
        // emulated display.
        assertTrue(info.get("screenWidth").getAsInt() > 0);
        assertTrue(info.get("screenHeight").getAsInt() > 0);
    }

    @Test
    public void fileWrittenIsReadBack() {
        // The parent folders a/b do not exist yet, so the write only succeeds if FileUtil creates
        // them.
        String path = new File(folder.getRoot(), "a/b/note.txt").getPath();
        assertTrue(FileUtil.writeFileByPath(path, "line one\nline two"));
        // The test expects the two lines to come back joined by the system line separator rather
        // than by the written newline.
        assertEquals("line one" + System.getProperty("line.separator") + "line two", FileUtil.readFileByPath(path));
    }
}
