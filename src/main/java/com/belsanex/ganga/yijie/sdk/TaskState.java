/*
 * Lists the six states a task can report.
 */
package com.belsanex.ganga.yijie.sdk;

public enum TaskState
{
    Canceled,
    Started,
    Stopped,
    Finished,
    Error,
    Pending;
}
