package scheduling;

/** A job of the scheduler. */
public class Job {
}
