/* Stand-in for Firebase JobDispatcher's JobParameters (not served here): the parameters of one job run. */
package com.firebase.jobdispatcher;

public class q_2 {
    public final String tag;

    public q_2(String tag) {
        this.tag = tag;
    }
}
