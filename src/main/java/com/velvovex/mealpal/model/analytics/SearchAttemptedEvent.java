package com.velvovex.mealpal.model.analytics;

/**
 * Exposes a search's query text and result count as accessors.
 */
public class SearchAttemptedEvent {

    public String getQuery() {
        return null;
    }

    public int getNumResults() {
        return 0;
    }
}
