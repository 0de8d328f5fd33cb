// Stand-in for com.instabug.library:instabug-apm, which is not served here in a version that fits instabug 9.1.4: only the members this app calls.
package com.instabug.apm.model;

import androidx.annotation.Nullable;

/** One recorded network request. */
public class APMNetworkLog {
    private long id;
    private String method;
    private String url;
    private int responseCode;
    private long startTime;
    private long totalDuration;
    private boolean executedInBackground;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Nullable
    public String getMethod() {
        return method;
    }

    public void setMethod(@Nullable String method) {
        this.method = method;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public boolean executedInBackground() {
        return executedInBackground;
    }

    public void setExecutedInBackground(boolean executedInBackground) {
        this.executedInBackground = executedInBackground;
    }
}
