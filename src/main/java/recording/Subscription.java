package recording;

/** A subscription held by a registry. */
public class Subscription {
}
