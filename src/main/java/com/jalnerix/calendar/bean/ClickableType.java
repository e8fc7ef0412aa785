/*
 * Three click states, with their constants also exposed as a Kotlin EnumEntries list.
 */
package com.jalnerix.calendar.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClickableType {
    CLICKABLE, UN_CLICKABLE, NORMAL;

    /**
     * Built once from values() when the enum class initializes.
     */
    private static final EnumEntries<ClickableType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ClickableType> getEntries() {
        return entries;
    }
}
