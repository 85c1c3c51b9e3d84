package recording;

/** An event of the recording pipeline. */
public class Event {
}
