/*
 * Small stand-in for the Firebase JobDispatcher library (com.firebase.jobdispatcher), written for this
 * project (stubs/): how a scheduled job is handed to the system.
 */
package com.firebase.jobdispatcher;

public interface Driver {
    /** Hands the job over; returns 0 on success. */
    int schedule(Job job);
}
