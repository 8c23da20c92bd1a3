/* Stand-in for Firebase JobDispatcher's JobParameters (not served here): the parameters of one job run. */
package com.firebase.jobdispatcher;

/**
 * Holds only a tag; the library's parameters also carry extras, a trigger and constraints.
 */
public class JobParameters {
    public final String tag;

    public JobParameters(String tag) {
        this.tag = tag;
    }
}
