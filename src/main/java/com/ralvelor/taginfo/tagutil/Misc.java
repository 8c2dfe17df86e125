package com.ralvelor.taginfo.tagutil;

/**
 * Text pieces of the tag reports.
 */
public final class Misc {
    /** Bullet that starts a list line of a report. */
    public static final String bullet1 = "\u2022 ";

    private Misc() {
    }
}
