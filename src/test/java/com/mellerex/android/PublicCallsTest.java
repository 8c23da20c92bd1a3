/*
 * Checks three entry points under Robolectric. The job service is started with a "sync" tag and
 * must stop itself and decline a stop. The d.RequestMultiplePermissions contract must put the
 * requested permissions into its intent and answer synchronously only when every permission is
 * already granted. It must also turn a result intent into a permission-to-granted map.
 * OpenActivity.md5 must give lowercase hex.
 */
package com.mellerex.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.firebase.jobdispatcher.JobParameters;
import com.mellerex.android.fcm.MyJobService;

import java.util.Collections;
import java.util.Map;

import d.RequestMultiplePermissions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    static final String CAMERA = Manifest.permission.CAMERA;
    static final String READ = Manifest.permission.READ_MEDIA_IMAGES;
    /**
     * These are the extra keys under which the contract keeps the permissions and the grant
     * results; the test writes them itself to imitate the system's answer.
     */
    static final String PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    static final String RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    @Test
    public void aScheduledJobRunsAndReportsNoWorkLeft() {
        // The tag extra reaches onStartJob through JobService.onStartCommand, which calls stopSelf
        // when onStartJob returns false, so being stopped by itself shows the job reported no work
        // left.
        MyJobService service = Robolectric.buildService(MyJobService.class, new Intent().putExtra("tag", "sync"))
                .create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(service.onStopJob(new JobParameters("sync")));
    }

    @Test
    public void multiplePermissionsAreRequestedAnsweredAtOnceWhenAllAreGrantedAndParsed() {
        Application app = RuntimeEnvironment.getApplication();
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        String[] both = {CAMERA, READ};
        assertArrayEquals(both, contract.createIntent(app, both).getStringArrayExtra(PERMISSIONS));

        // Asking for nothing is answered at once with an empty map.
        assertEquals(Collections.emptyMap(), contract.getSynchronousResult(app, new String[0]).getValue());
        shadowOf(app).grantPermissions(CAMERA);
        // Only CAMERA is granted so far, so there is no synchronous answer and the request would
        // have to go to the system.
        assertNull(contract.getSynchronousResult(app, both));
        shadowOf(app).grantPermissions(READ);
        Map<String, Boolean> granted = contract.getSynchronousResult(app, both).getValue();
        assertEquals(2, granted.size());
        assertTrue(granted.get(CAMERA) && granted.get(READ));

        // Grant results pair with permissions by index, so CAMERA gets GRANTED and READ gets
        // DENIED.
        Intent answer = new Intent().putExtra(PERMISSIONS, both)
                .putExtra(RESULTS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Map<String, Boolean> parsed = contract.parseResult(Activity.RESULT_OK, answer);
        assertTrue(parsed.get(CAMERA));
        assertFalse(parsed.get(READ));
        // A cancelled result, a null intent and an intent without grant results each give an empty
        // map.
        assertEquals(Collections.emptyMap(), contract.parseResult(Activity.RESULT_CANCELED, answer));
        assertEquals(Collections.emptyMap(), contract.parseResult(Activity.RESULT_OK, null));
        assertEquals(Collections.emptyMap(), contract.parseResult(Activity.RESULT_OK, new Intent().putExtra(PERMISSIONS, both)));
    }

    @Test
    public void md5IsLowercaseHexWithTwoDigitsAByte() {
        // This is the well-known MD5 of empty input; its bytes 00, 04 and 09 show that each byte
        // is written as two lowercase digits, keeping the leading zero.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", OpenActivity.md5(""));
    }
}
