/*
 * Orders Crashlytics custom attributes by the natural ordering of the value each returns from b().
 * Arguments of any other type fail with ClassCastException.
 */
package app.reporting;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.Comparator;

public final class CustomAttributeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        CrashlyticsReport.CustomAttribute customAttribute = (CrashlyticsReport.CustomAttribute) first;
        CrashlyticsReport.CustomAttribute otherAttribute = (CrashlyticsReport.CustomAttribute) second;
        return customAttribute.b().compareTo(otherAttribute.b());
    }
}
