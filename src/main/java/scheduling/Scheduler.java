package scheduling;

import java.util.HashSet;
import java.util.Set;

/** Keeps the jobs that are not yet complete. */
public final class Scheduler {
    public final Set<Job> jobs = new HashSet<>();

    public void completeJob(Job job) {
        jobs.remove(job);
    }
}
