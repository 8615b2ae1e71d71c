/*
 * Small stand-in for the Firebase JobDispatcher library (com.firebase.jobdispatcher), written for this
 * project (stubs/): what a running job is told about itself (its tag).
 */
package com.firebase.jobdispatcher;

public final class JobParameters {

    private final String tag;

    JobParameters(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
