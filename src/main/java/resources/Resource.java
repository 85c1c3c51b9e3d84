package resources;

/** Something that is released; handed in by the caller. */
public interface Resource {
    void release();
}
