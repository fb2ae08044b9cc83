/*
 * Two constants naming where a program flow was entered from.
 */
package com.dalvano.android.models.program;

public enum ProgramSource {
    DASHBOARD,
    PROGRAM_COURSE
}
