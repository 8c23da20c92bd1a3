/*
 * A Firebase JobDispatcher job that only writes a debug log line when it runs.
 */
package com.mellerex.android.fcm;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class MyJobService extends JobService {

    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters job) {
        Log.d(TAG, "Performing long running task in scheduled job");
        // Returning false reports that the job is already finished, with no work left running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Returning false asks the dispatcher not to reschedule the job after it is stopped.
        return false;
    }
}
