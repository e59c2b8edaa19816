package app.task;

/**
 * The task-completion source of tasks.TaskSource, under the name the holders use.
 */
public class TaskSource<T> extends tasks.TaskSource<T> {
}
