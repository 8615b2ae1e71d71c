package com.zalvevo.e_startup.services;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * A placeholder job that only logs; it performs no work.
 */
public class MyJobService extends JobService {

    private static final String tag = MyJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters job) {
        Log.d(tag, "Performing long running task in scheduled job");
        // Returning false marks the job as finished at once, so onStopJob is not expected to be
        // called.
        return false; // Answers the question: "Is there still work going on?"
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false; // Answers the question: "Should this job be retried?"
    }

}
