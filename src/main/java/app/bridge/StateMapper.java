package app.bridge;

/** Maps a state, counted from 1, to its ordinal, counted from 0. */
public final class StateMapper {
    public static int ordinal(int state) {
        return state - 1;
    }
}
