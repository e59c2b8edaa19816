/*
 * Calls reviewFlow() on whatever thread runs this Runnable, usually the connector's handler, and
 * completes the source with the intent, which may be null.
 */
package playcore;

import review.ReviewService;
import tasks.TaskSource;

/**
 * Asks the review service for its review flow and completes the task source with the answer.
 */
public class ReviewRequest implements Runnable {

    private final ReviewService service;
    private final TaskSource source;

    public ReviewRequest(ReviewService service, TaskSource source, TaskSource failSource) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void run() {
        // setResult returns false if the source already completed; that outcome is ignored.
        source.setResult(service.reviewFlow());
    }
}
