/*
 * Handles dotted numeric versions held as lists of Long: parseVersion splits a string into parts,
 * isNewerThan compares two parsed lists part by part, and toVersionString joins them back with
 * dots.
 */
package com.velvovex.mealpal.manager.feature

class AppVersion {
    companion object {
        /**
         * The comparison returns at the first differing part, and positions past the end of
         * otherVersion are skipped. So [1,3] against [1,2,9] is true, while [1,2,1] against [1,2]
         * and equal lists are false.
         */
        fun isNewerThan(version: ArrayList<Long>, otherVersion: ArrayList<Long>): Boolean {
            version.forEachIndexed { index, part ->
                if (index >= otherVersion.count()) {
                    return@forEachIndexed
                }
                val otherPart = otherVersion[index]
                if (part > otherPart) {
                    return true;
                }
                if (part < otherPart) {
                    return false;
                }
            }
            return false;
        }

        fun toVersionString(version: List<Long>): String {
            return version.joinToString(".")
        }

        /**
         * Non-numeric parts invalidate the whole string: "1.2.3" gives [1,2,3], but "1.x.3" keeps
         * two parts against two periods, and "" keeps none, so both give null.
         */
        fun parseVersion(version: String?): ArrayList<Long>? {
            if (version == null) {
                return null
            }
            var parts = ArrayList<Long>();
            for (part in version.split('.')) {
                val value = part.toLongOrNull()
                if (value != null) {
                    parts.add(value)
                }
            }

            // Non-numeric parts are skipped above, so the counts no longer match
            val countOfPeriods = version.count { c -> c == '.' }
            val countOfParts = parts.count()
            if (countOfPeriods != countOfParts-1) {
                return null
            }
            return parts
        }
    }
}
