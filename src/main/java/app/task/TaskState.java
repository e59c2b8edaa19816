package app.task;

/**
 * A fresh task source that a default-kind holder carries until a success listener completes it.
 */
public class TaskState extends TaskSource<Void> {
}
