// Stand-in for GameAnalytics com.gameanalytics.sdk.GAProgressionStatus (not served here).
package com.gameanalytics.sdk;

public enum GAProgressionStatus {
    /**
     * GameAnalytics also has Complete and Fail.
     */
    Start
}
