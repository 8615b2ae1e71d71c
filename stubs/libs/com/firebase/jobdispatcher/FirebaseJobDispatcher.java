/*
 * Small stand-in for the Firebase JobDispatcher library (com.firebase.jobdispatcher), written for this
 * project (stubs/): builds jobs and schedules them through its driver.
 */
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Returns 0 when the driver took the job. */
    public int schedule(Job job) {
        return driver.schedule(job);
    }
}
